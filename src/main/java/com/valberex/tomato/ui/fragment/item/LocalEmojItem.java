/*
 * Shows the user's local emojis from a HomeLocalEmojBean in a horizontal strip, with a "more" link
 * to LocalEmojMoreActivity. A single LocalEmojAdapter from the constructor is reused, and it holds
 * whichever list came last, from a bind or from setEmojs. A child click at position 0 is passed to
 * the host's VoidCallback. Any other position wraps that emoji in a HotEmojsBean and opens
 * EmojMadeActivity, and on a staggered grid the strip spans the full width.
 */
package com.valberex.tomato.ui.fragment.item;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.valberex.tomato.AnalyticsHelper;
import com.valberex.tomato.R;
import com.valberex.tomato.bean.HomePageResponse;
import com.valberex.tomato.bean.emoj.Emoj;
import com.valberex.tomato.bean.home.HomeLocalEmojBean;
import com.valberex.tomato.callback.VoidCallback;
import com.valberex.tomato.ui.emoj.EmojMadeActivity;
import com.valberex.tomato.ui.emoj.LocalEmojMoreActivity;
import com.valberex.tomato.ui.fragment.adapter.LocalEmojAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wenld.multitypeadapter.base.MultiItemView;
import com.wenld.multitypeadapter.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class LocalEmojItem extends MultiItemView<HomeLocalEmojBean> {
    private Context context;
    private LocalEmojAdapter adapter;

    /**
     * Supplied by the host and run when the first cell is tapped; when it is null, that tap does
     * nothing.
     */
    private VoidCallback callback;


    public LocalEmojItem(Context context, VoidCallback callback) {
        this.context = context;
        adapter = new LocalEmojAdapter(new ArrayList<>());
        this.callback = callback;
    }

    /**
     * The adapter parameter shadows the field; it is the adapter that raised the click, which is
     * this item's shared adapter.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (context == null) return;
        // Position 0 is handled as a special entry and is never cast to Emoj, so the first list
        // element never opens the editor.
        if (position == 0) {
            if (callback != null) {
                callback.onInvoke();
            }
            return;
        }
        //转为热门合集的资源类
        HomePageResponse.HotEmojsBean detailBean = new HomePageResponse.HotEmojsBean();
        // The cast relies on the adapter's data holding Emoj objects, as supplied by getEmojList()
        // or setEmojs.
        Emoj emoj = (Emoj) adapter.getData().get(position);
        String filePath = emoj.getFilePath();
        // A local file wins over the remote image: a null or "" filePath falls back to
        // getImageUrl(), and any other path is used as is.
        detailBean.setImageUrl(TextUtils.isEmpty(filePath) ? emoj.getImageUrl() : filePath);
        EmojMadeActivity.launchWithDetail(context, detailBean);

    }

    private void onMoreClick(View v) {
        AnalyticsHelper.getInstance().trackEvent("home_starmoreclick");
        // Explicit intent with no extras; the target screen loads its own data.
        Intent intent = new Intent(context, LocalEmojMoreActivity.class);
        context.startActivity(intent);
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
        return R.layout.item_home_local_item;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeLocalEmojBean item, int position) {
        RecyclerView recyclerView = holder.getView(R.id.recycle_view);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        // Horizontal orientation turns the list into a single scrolling row.
        manager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.setNewInstance(item.getEmojList());
        // A child-click listener rather than an item-click listener, so only views the adapter
        // registers as clickable children trigger onItemClick.
        adapter.setOnItemChildClickListener((adapter, childView, childPosition) -> onItemClick(adapter, childView, childPosition));
        View tvMore = holder.getView(R.id.tv_more);
        tvMore.setOnClickListener(v -> onMoreClick(v));
    }

    /**
     * Replaces the shown list directly without a rebind; a later onBindViewHolder overwrites it
     * with the bean's list.
     */
    public void setEmojs(List<Emoj> list) {
        adapter.setNewInstance(list);
    }
}
