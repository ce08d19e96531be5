/*
 * Shows the star emoji section from a HomeStarListBean as a three-column grid plus a "more" link.
 * One StarAdapter created in the constructor is reused, and each bind replaces its data with
 * getStarEmojsBeanList(). "More" logs an analytics event and opens EmojMoreActivity with type 2
 * and a fixed title. On a staggered grid the section spans the full width.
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
import com.valberex.tomato.bean.home.HomeStarListBean;
import com.valberex.tomato.ui.emoj.EmojMoreActivity;
import com.valberex.tomato.ui.fragment.adapter.StarAdapter;
import com.wenld.multitypeadapter.base.MultiItemView;
import com.wenld.multitypeadapter.base.ViewHolder;

import java.util.ArrayList;

public class StarListItem extends MultiItemView<HomeStarListBean> {
    private Context context;
    /**
     * Shared by every holder this item binds, so it always shows the list from the most recent
     * bind.
     */
    private StarAdapter adapter;

    public StarListItem(Context context) {
        this.context = context;
        adapter = new StarAdapter(new ArrayList<>());
    }

    private void onMoreClick(View v) {
        AnalyticsHelper.getInstance().trackEvent("home_starmoreclick");
        // The event name is the same one LocalEmojItem and StarTaskItem log for their "more"
        // clicks; type 2 goes to the list screen along with a fixed title.
        EmojMoreActivity.startWithTitle(context, 2, "明星大合集");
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
        return R.layout.item_home_star;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeStarListBean item, int position) {
        RecyclerView recyclerView = holder.getView(R.id.recycle_view);
        // Three columns in a vertical grid; a new manager is set on each bind.
        LinearLayoutManager manager = new GridLayoutManager(context, 3);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // Replaces the shared adapter's whole list with this bean's star emojis.
        adapter.setNewInstance(item.getStarEmojsBeanList());
        View tvMore = holder.getView(R.id.tv_more);
        tvMore.setOnClickListener(v -> onMoreClick(v));
    }
}
