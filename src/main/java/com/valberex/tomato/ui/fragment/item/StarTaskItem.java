/*
 * Shows interest tasks from a HomeInterestTasksBean in the item_home_star layout, replacing its
 * header with a fixed title text and the home_fav_item image. One InterestTaskAdapter is reused,
 * and each bind replaces its data with getRecommendInterestTasks(). Unlike the sibling items,
 * "more" opens no activity itself: it posts the bound bean on the default EventBus. Whatever
 * subscriber is registered for HomeInterestTasksBean decides what happens next.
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
import com.valberex.tomato.bean.home.HomeInterestTasksBean;
import com.valberex.tomato.ui.fragment.adapter.InterestTaskAdapter;
import com.wenld.multitypeadapter.base.MultiItemView;
import com.wenld.multitypeadapter.base.ViewHolder;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class StarTaskItem extends MultiItemView<HomeInterestTasksBean> {
    private Context context;
    private InterestTaskAdapter adapter;

    public StarTaskItem(Context context) {
        this.context = context;
        adapter = new InterestTaskAdapter(new ArrayList<>());
    }

    /**
     * Static because the posted bean carries everything a subscriber needs; if no subscriber is
     * registered for this type, the post reaches no handler.
     */
    private static void onMoreClick(HomeInterestTasksBean bean, View v) {
        AnalyticsHelper.getInstance().trackEvent("home_starmoreclick");
        EventBus.getDefault().post(bean);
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
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeInterestTasksBean item, int position) {
        RecyclerView recyclerView = holder.getView(R.id.recycle_view);

        // The header text and icon are set on every bind, so this section looks different from
        // StarListItem even though both use the same layout.
        holder.setText(R.id.tv_item_title, "P图赚金币，成为大神");
        ImageView iv_item_title = holder.getView(R.id.iv_item_title);
        iv_item_title.setImageResource(R.mipmap.home_fav_item);

        // Three columns in a vertical grid; a new manager is set on each bind.
        LinearLayoutManager manager = new GridLayoutManager(context, 3);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.setNewInstance(item.getRecommendInterestTasks());
        View tvMore = holder.getView(R.id.tv_more);
        // The lambda captures this bind's item, so the posted event carries the bean currently
        // shown.
        tvMore.setOnClickListener(v -> onMoreClick(item, v));
    }
}
