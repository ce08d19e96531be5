/*
 * Renders hot emoji entries as grid cells showing an image and a shortened heat count, with the
 * caption hidden, and routes a tap to one of three destinations. The route depends on the
 * fromDetail flag fixed at construction and on the "isDoutu" integer read from the default MMKV
 * store at tap time. A detail-screen host is finished and an EventEmojDetails is posted. A
 * positive "isDoutu" posts a SearchEvent and then a SearchFinshEvent. Otherwise EmojMadeActivity
 * is opened with the item.
 */
package com.valberex.tomato.ui.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valberex.tomato.AnalyticsHelper;
import com.valberex.tomato.R;
import com.valberex.tomato.base.BaseActivity;
import com.valberex.tomato.bean.HomePageResponse;
import com.valberex.tomato.bean.event.EventEmojDetails;
import com.valberex.tomato.bean.event.SearchEvent;
import com.valberex.tomato.bean.event.SearchFinshEvent;
import com.valberex.tomato.ui.emoj.EmojMadeActivity;
import com.valberex.tomato.utils.GlideImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.mmkv.MMKV;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 热门搜索
 */
public class SearchHotAdapter extends BaseQuickAdapter<HomePageResponse.HotEmojsBean, BaseViewHolder> {

    /**
     * Stays false with the one-argument constructor, so taps never take the finish-and-post path.
     */
    private boolean fromDetail;

    public SearchHotAdapter(@Nullable List<HomePageResponse.HotEmojsBean> data) {
        super(R.layout.adapter_hot, data);
    }

    public SearchHotAdapter(@Nullable List<HomePageResponse.HotEmojsBean> data,boolean fromDetail) {
        super(R.layout.adapter_hot, data);
        this.fromDetail = fromDetail;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final HomePageResponse.HotEmojsBean item) {
        ImageView img = helper.getView(R.id.iv_img);
        TextView hot = helper.getView(R.id.tv_hot_num);
        TextView content = helper.getView(R.id.tv_content);
        GlideImageLoader.loadImage(getContext(), item.getImageUrl(), 10, img);
        // Long division truncates the shortened count: above 100000000 it is whole 亿 and above
        // 10000 whole 万. So 250000000 shows "2亿" and 15999 shows "1万". Exactly 10000 stays "10000"
        // because both tests are strict.
        long num = item.getHeatPower().longValue();
        String s = String.valueOf(num);
        if (num > 100000000) {
            s = num / 100000000 + "亿";
        }
        else if (num > 10000) {
            s = num / 10000 + "万";
        }
        hot.setText(String.format("%s", s));
        content.setVisibility(View.GONE);
        helper.itemView.setOnClickListener(v -> onHotItemClick(item, v));
    }

    private void onHotItemClick(HomePageResponse.HotEmojsBean item, View v) {
        //跳转表情制作页面
        AnalyticsHelper.getInstance().trackEvent("search_goonclick");
        // This is checked first, so fromDetail takes priority over the stored "isDoutu" value. If
        // the context is not a BaseActivity, the later branches run even when fromDetail is true.
        if (fromDetail && getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).finish();
            EventBus.getDefault().post(new EventEmojDetails(item));
        }
        else if (MMKV.defaultMMKV().getInt("isDoutu", -1) > 0) {
            SearchEvent event = new SearchEvent();
            event.setHotEmojsBean(item);
            // The SearchEvent carrying the item is posted before SearchFinshEvent.
            EventBus.getDefault().post(event);
            EventBus.getDefault().post(new SearchFinshEvent());
        }
        else {
            EmojMadeActivity.launchWithDetail(getContext(), item);
        }
    }
}
