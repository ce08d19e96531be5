/*
 * Binds home-page emoji entries into R.layout.adapter_star rows that show only the image, with the
 * content text hidden. Tapping a row logs "home_starclick" and opens EmojMadeActivity with that
 * entry. Apart from its layout and event name, it binds the same way as RecommendAdapter.
 */
package com.valberex.tomato.ui.fragment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valberex.tomato.R;
import com.valberex.tomato.bean.HomePageResponse;
import com.valberex.tomato.AnalyticsHelper;
import com.valberex.tomato.ui.emoj.EmojMadeActivity;
import com.valberex.tomato.utils.GlideImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public class StarAdapter extends BaseQuickAdapter<HomePageResponse.HotEmojsBean, BaseViewHolder> {
    public StarAdapter(@Nullable List<HomePageResponse.HotEmojsBean> data) {
        super(R.layout.adapter_star, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, HomePageResponse.HotEmojsBean item) {
        ImageView imageView = helper.getView(R.id.iv_img);
        TextView tv_content = helper.getView(R.id.tv_content);
        GlideImageLoader.load(getContext(), item.getImageUrl(), 10, imageView);
        // The text view is hidden on every bind, so recycled rows never show content text.
        tv_content.setVisibility(View.GONE);
        helper.getView(R.id.itemView).setOnClickListener(v -> onItemClick(item, v));
    }

    /**
     * InterestTaskAdapter and VajraAdapter log this same event name.
     */
    private void onItemClick(HomePageResponse.HotEmojsBean item, View v) {
        AnalyticsHelper.getInstance().trackEvent("home_starclick");
        EmojMadeActivity.launchWithDetail(getContext(), item);
    }
}
