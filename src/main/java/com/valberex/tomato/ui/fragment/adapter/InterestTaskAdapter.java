/*
 * Binds recommended interest tasks from the home-page response into R.layout.adapter_interest_task
 * rows. Each row shows the first image, the task content and the same button label. Tapping a row
 * logs an event and opens the task's detail URL in WebActivity under a fixed title.
 */
package com.valberex.tomato.ui.fragment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valberex.tomato.R;
import com.valberex.tomato.bean.HomePageResponse;
import com.valberex.tomato.AnalyticsHelper;
import com.valberex.tomato.ui.web.WebActivity;
import com.valberex.tomato.utils.GlideImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public class InterestTaskAdapter extends BaseQuickAdapter<HomePageResponse.RecommendInterestTasksBean, BaseViewHolder> {
    public InterestTaskAdapter(@Nullable List<HomePageResponse.RecommendInterestTasksBean> data) {
        super(R.layout.adapter_interest_task, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, HomePageResponse.RecommendInterestTasksBean item) {
        ImageView imageView = helper.getView(R.id.iv_img);
        TextView tv_content = helper.getView(R.id.tv_content);
        TextView tv_task = helper.getView(R.id.tv_task);
        // Only the first image is shown. A null or empty list clears what a recycled view showed.
        if (item.getImageList() != null && item.getImageList().size() > 0) {
            GlideImageLoader.load(getContext(), item.getImageList().get(0), 10, imageView);
        } else {
            Glide.with(getContext()).clear(imageView);
        }
        tv_content.setText(item.getContent());
        // The label is a constant and does not depend on the task's data.
        tv_task.setText("提交任务");
        // The listener is replaced on each bind, so a recycled row always points at the task it
        // now holds.
        helper.getView(R.id.itemView).setOnClickListener(v -> onItemClick(item, v));
    }

    private void onItemClick(HomePageResponse.RecommendInterestTasksBean item, View v) {
        // StarAdapter and VajraAdapter log this same event name, so their taps are counted
        // together with these.
        AnalyticsHelper.getInstance().trackEvent("home_starclick");
        // The value from getDetailUrl() is passed on unchanged, and this adapter does not check it
        // for null or emptiness.
        WebActivity.start(getContext(), item.getDetailUrl(), "详情页");
    }
}
