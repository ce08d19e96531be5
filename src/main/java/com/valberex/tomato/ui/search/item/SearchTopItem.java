/*
 * Binds a SearchTopBean into a full-width row by writing its getItem() text into the hint view of
 * item_search_top.
 */
package com.valberex.tomato.ui.search.item;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.valberex.tomato.R;
import com.valberex.tomato.bean.search.SearchTopBean;
import com.wenld.multitypeadapter.base.MultiItemView;
import com.wenld.multitypeadapter.base.ViewHolder;

public class SearchTopItem extends MultiItemView<SearchTopBean> {

    private Context context;

    public SearchTopItem(Context context) {
        this.context = context;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {

        // Only StaggeredGridLayoutManager layout params get the full-span flag; any other layout
        // parameters are left as they are.
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            // 占满
            p.setFullSpan(true);

        }
    }

    @Override
    @NonNull
    public int getLayoutId() {
        // This layout must contain R.id.hint, which onBindViewHolder() writes into.
        return R.layout.item_search_top;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder helper, @NonNull SearchTopBean searchTopBean, int pos) {
        // This runs on every bind, so a recycled row shows the text of the bean at its current
        // position rather than an earlier one.
        helper.setText(R.id.hint,searchTopBean.getItem());
    }
}
