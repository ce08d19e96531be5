/*
 * Binds hot emoji entries from the home-page response into R.layout.adapter_hot rows. Each row
 * loads the entry's image through GlideImageLoader, shows its heat value shortened to 亿 or 万
 * units, and hides the content text. Tapping a row logs "home_hotclick" and opens EmojMadeActivity
 * with that entry.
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

public class HotEmojAdapter extends BaseQuickAdapter<HomePageResponse.HotEmojsBean, BaseViewHolder> {
    public HotEmojAdapter(@Nullable List<HomePageResponse.HotEmojsBean> data) {
        super(R.layout.adapter_hot, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, HomePageResponse.HotEmojsBean item) {
        ImageView imageView = helper.getView(R.id.iv_img);
        TextView tv_hot_num = helper.getView(R.id.tv_hot_num);
        TextView tv_content = helper.getView(R.id.tv_content);
        GlideImageLoader.load(getContext(), item.getImageUrl(), 10, imageView);
        // Both thresholds are strict and the division is integer, so the number is cut off rather
        // than rounded: 250000000 gives "2亿", 123456 gives "12万", and exactly 10000 stays "10000".
        long longValue = item.getHeatPower().longValue();
        String s = String.valueOf(longValue);
        if (longValue > 100000000) {
            s = longValue / 100000000 + "亿";
        } else if (longValue > 10000) {
            s = longValue / 10000 + "万";
        }
        tv_hot_num.setText(String.format("%s", s));
        tv_content.setVisibility(View.GONE);
        // The listener is replaced on every bind, so a recycled row opens the item it currently
        // shows.
        helper.getView(R.id.itemView).setOnClickListener(v -> onItemClick(item, v));
    }

    private void onItemClick(HomePageResponse.HotEmojsBean item, View v) {
        AnalyticsHelper.getInstance().trackEvent("home_hotclick");
        EmojMadeActivity.launchWithDetail(getContext(), item);
    }
}
