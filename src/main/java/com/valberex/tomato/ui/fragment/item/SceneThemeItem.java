/*
 * Renders one scene-theme section from a SceneThemeEmojsBean: a header with the bean's title and
 * icon, a four-column grid of its emoji items, and a "more" link. Unlike the sibling items, no
 * adapter exists until the first bind. Each bind then creates a new RecommendAdapter and stores it
 * in the field, so refreshData only reaches the adapter of the most recent bind. "More" logs an
 * analytics event and opens EmojMoreActivity with the bean's own type and title.
 */
package com.valberex.tomato.ui.fragment.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.valberex.tomato.AnalyticsHelper;
import com.valberex.tomato.R;
import com.valberex.tomato.bean.HomePageResponse;
import com.valberex.tomato.ui.emoj.EmojMoreActivity;
import com.valberex.tomato.ui.fragment.adapter.RecommendAdapter;
import com.valberex.tomato.utils.GlideImageLoader;
import com.wenld.multitypeadapter.base.MultiItemView;
import com.wenld.multitypeadapter.base.ViewHolder;

import java.util.ArrayList;

public class SceneThemeItem extends MultiItemView<HomePageResponse.SceneThemeEmojsBean> {
    private Context context;
    /**
     * Null until onBindViewHolder first runs; after that it holds the adapter created by the
     * latest bind.
     */
    private RecommendAdapter adapter;

    public SceneThemeItem(Context context) {
        this.context = context;

    }

    /**
     * bean is the item captured at bind time, so each section's button opens its own type and
     * title.
     */
    private void onMoreClick(HomePageResponse.SceneThemeEmojsBean bean, View v) {
        AnalyticsHelper.getInstance().trackEvent("home_recmoreclick");
        EmojMoreActivity.startWithTitle(context, bean.getType(), bean.getTitle());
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
        return R.layout.item_home_recommond2;
    }

    public void refreshData() {

        // The null check matters here because the field stays null until the first bind.
        if (adapter != null) adapter.notifyDataSetChanged();

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomePageResponse.SceneThemeEmojsBean item, int position) {
        RecyclerView recyclerView = holder.getView(R.id.recycle_view);
        ImageView iv_img = holder.getView(R.id.iv_img);
        holder.setText(R.id.tv_name, item.getTitle());
        // The header icon is loaded from the bean's icon URL into the holder's image view on every
        // bind.
        GlideImageLoader.loadImage(context, item.getIcon(), 0, iv_img);

        // Four columns in a vertical grid, one more than the other grid sections.
        LinearLayoutManager manager = new GridLayoutManager(context, 4);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // A fresh adapter per bind gives each bound section its own data, where the sibling items
        // share one list between all their holders.
        adapter = new RecommendAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setNewInstance(item.getEmojItems());


        View tvMore = holder.getView(R.id.tv_more);
        // The lambda captures this bind's item, so a recycled holder's button uses the latest
        // bean.
        tvMore.setOnClickListener(v -> onMoreClick(item, v));
    }
}
