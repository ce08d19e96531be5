/*
 * Shows a hot emoji section as a three-column vertical grid of the bean's hot emoji list plus a
 * "more" link. One HotEmojAdapter is created in the constructor and reused by every bind, which
 * swaps its data with setNewInstance instead of building a new adapter. Tapping "more" logs an
 * analytics event and opens EmojMoreActivity with type 1 and a fixed title. On a staggered grid
 * the section spans the full width.
 */
package com.valberex.tomato.ui.fragment.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.valberex.tomato.AnalyticsHelper;
import com.valberex.tomato.R;
import com.valberex.tomato.bean.home.HomeHotListBean;
import com.valberex.tomato.ui.emoj.EmojMoreActivity;
import com.valberex.tomato.ui.fragment.adapter.HotEmojAdapter;
import com.wenld.multitypeadapter.base.MultiItemView;
import com.wenld.multitypeadapter.base.ViewHolder;

import java.util.ArrayList;

public class HotEmojItem extends MultiItemView<HomeHotListBean> {
    private Context context;
    /**
     * Shared by every holder this item binds, so it always shows the list from the most recent
     * bind.
     */
    private HotEmojAdapter adapter;

    public HotEmojItem(Context context) {
        this.context = context;
        // Starts empty; real data only arrives in onBindViewHolder.
        adapter = new HotEmojAdapter(new ArrayList<>());
    }

    private void onMoreClick(View v) {
        AnalyticsHelper.getInstance().trackEvent("home_hotmoreclick");
        // Passes type 1 with a fixed title; the analytics event is recorded before the screen is
        // opened.
        EmojMoreActivity.startWithTitle(context, 1, "热门表情包");
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();

        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(true);
        }
    }

    @Override
    @NonNull
    public int getLayoutId() {
        return R.layout.item_home_hot;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeHotListBean item, int position) {
        RecyclerView recyclerView = holder.getView(R.id.recycle_view);
        // GridLayoutManager extends LinearLayoutManager, so the broader declared type is enough
        // for setOrientation; 3 is the column count, and a new manager is set on every bind.
        LinearLayoutManager manager = new GridLayoutManager(context, 3);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // Replaces the shared adapter's whole list with this bean's list.
        adapter.setNewInstance(item.getHotEmojsBeanList());
        View tvMore = holder.getView(R.id.tv_more);
        tvMore.setOnClickListener(v -> onMoreClick(v));
    }
}
