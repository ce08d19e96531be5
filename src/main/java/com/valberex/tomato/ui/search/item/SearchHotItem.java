/*
 * Acts as a full-width multi-type row that hosts a nested three-column grid of hot emojis. The
 * constructor creates one SearchHotAdapter with the fromDetail flag, and every bind reuses it.
 * Each bind gives the nested RecyclerView a fresh vertical GridLayoutManager, attaches that
 * adapter and replaces its data with the bean's hot list. refreshHotList only asks the adapter to
 * redraw the data it already holds.
 */
package com.valberex.tomato.ui.search.item;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.valberex.tomato.R;
import com.valberex.tomato.bean.home.HomeHotListBean;
import com.valberex.tomato.ui.search.adapter.SearchHotAdapter;
import com.wenld.multitypeadapter.base.MultiItemView;
import com.wenld.multitypeadapter.base.ViewHolder;

import java.util.ArrayList;

public class SearchHotItem extends MultiItemView<HomeHotListBean> {

    private Context context;

    private SearchHotAdapter hotAdapter;

    public SearchHotItem(Context context, boolean fromDetail) {
        this.context = context;
        hotAdapter = new SearchHotAdapter(new ArrayList<>(), fromDetail);

    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {

        // Only rows in a StaggeredGridLayoutManager are stretched across all spans. Other layout
        // managers leave the params untouched.
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(true);

        }
    }

    @Override
    @NonNull
    public int getLayoutId() {
        return R.layout.item_search_hot;
    }

    public void refreshHotList() {

        if (hotAdapter != null) {
            hotAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder helper, @NonNull HomeHotListBean homeHotListBean, int pos) {
        RecyclerView recyclerView = helper.getView(R.id.recycle_view);
        // The variable is typed as LinearLayoutManager, but GridLayoutManager extends it, so
        // setOrientation applies to the three-column grid.
        LinearLayoutManager layoutManager = new GridLayoutManager(context, 3);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(hotAdapter);
        hotAdapter.setNewInstance(homeHotListBean.getHotEmojsBeanList());
    }

}
