/*
 * Renders a home-list row as an auto-playing image carousel built from a HomeBannerBean. Each bind
 * copies the image URLs from getBanner() into a fresh list, configures the Banner widget with a
 * MyImageLoader and starts it. Taps on a slide are routed to findBanner with the tapped slide's
 * index. When the host list uses a StaggeredGridLayoutManager, the row is stretched across all
 * spans as it is attached.
 */
package com.valberex.tomato.ui.fragment.item;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.valberex.tomato.R;
import com.valberex.tomato.bean.HomePageResponse;
import com.valberex.tomato.bean.home.HomeBannerBean;
import com.valberex.tomato.utils.MyImageLoader;
import com.wenld.multitypeadapter.base.MultiItemView;
import com.wenld.multitypeadapter.base.ViewHolder;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class BannerItem extends MultiItemView<HomeBannerBean> {
    private Context context;


    public BannerItem(Context context) {
        this.context = context;
    }


    /**
     * bannerPosition is the carousel's own slide index, which matches the getBanner() order the
     * image list was built in, while position is the row's adapter position.
     */
    private static void findBanner(HomeBannerBean item, int position, int bannerPosition) {
        HomePageResponse.BannerBean bannerBean = item.getBanner().get(bannerPosition);

    }


    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Only staggered-grid children carry span settings; full span makes the carousel take the
        // whole row width instead of a single column.
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(true);
        }
    }

    @Override
    @NonNull
    public int getLayoutId() {
        return R.layout.home_banner;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeBannerBean item, int position) {
        Banner banner = holder.getView(R.id.banner);
        List<String> imageList = new ArrayList<>();
        MyImageLoader myImageLoader = new MyImageLoader(); //图片加载器
        // An empty list yields no images. The URLs keep the getBanner() order.
        for (int i = 0; i < item.getBanner().size(); i++) {
            imageList.add(item.getBanner().get(i).getImageUrl());
        }
        // Every carousel setting is applied before start() so it takes effect on this run,
        // including the 2000 delay between automatic page changes.
        banner.setBannerStyle(1);
        banner.setImageLoader(myImageLoader);
        banner.setBannerAnimation(com.youth.banner.Transformer.Default);
        banner.setDelayTime(2000);
        banner.isAutoPlay(true);
        // setImages must come before start() so the carousel has its pages when it begins cycling.
        banner.setImages(imageList).start();
        // The lambda captures this bind's item and position, so a recycled holder reports the data
        // it was last bound with.
        banner.setOnBannerListener(p -> findBanner(item, position, p));
    }

}
