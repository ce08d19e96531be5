/*
 * Shows recommended emojis from a HomeRecommondResponse as a three-column grid with a "more" link.
 * The constructor creates one RecommendAdapter that each bind reuses, replacing its data with
 * getRecords(). refreshData lets the host redraw that adapter's current list without a rebind.
 * "More" logs an analytics event and opens EmojMoreActivity with -1, and on a staggered grid the
 * section spans the full width.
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
import com.valberex.tomato.bean.HomeRecommondResponse;
import com.valberex.tomato.ui.emoj.EmojMoreActivity;
import com.valberex.tomato.ui.fragment.adapter.RecommendAdapter;
import com.wenld.multitypeadapter.base.MultiItemView;
import com.wenld.multitypeadapter.base.ViewHolder;

import java.util.ArrayList;

public class RecommondItem extends MultiItemView<HomeRecommondResponse> {
    private Context context;
    private RecommendAdapter adapter;

    public RecommondItem(Context context) {
        this.context = context;
        adapter = new RecommendAdapter(new ArrayList<>());
    }


    private void onMoreClick(View v) {
        AnalyticsHelper.getInstance().trackEvent("home_recmoreclick");
        // Passes -1 as the second argument and no title, unlike the sibling items that call
        // startWithTitle.
        EmojMoreActivity.start(context, -1);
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
        return R.layout.item_home_recommond;
    }

    /**
     * Redraws the adapter's current list, for example after items in it change; it does not fetch
     * or replace the records.
     */
    public void refreshData() {

        if (adapter != null) adapter.notifyDataSetChanged();

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeRecommondResponse item, int position) {
        RecyclerView recyclerView = holder.getView(R.id.recycle_view);

        // Three columns in a vertical grid; a new manager is set on each bind.
        LinearLayoutManager manager = new GridLayoutManager(context, 3);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // Each bind replaces the shared adapter's list with this response's records.
        adapter.setNewInstance(item.getRecords());
        View tvMore = holder.getView(R.id.tv_more);
        tvMore.setOnClickListener(v -> onMoreClick(v));
    }
}
