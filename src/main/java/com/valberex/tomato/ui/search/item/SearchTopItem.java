package com.valberex.tomato.ui.search.item;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.valberex.tomato.R;
import com.valberex.tomato.bean.search.SearchTopBean;
import com.wenld.multitypeadapter.base.b_2;
import com.wenld.multitypeadapter.base.e_2;

/**
 * Binds only getItem() of the bean into R.id.hint.
 */
public class SearchTopItem extends b_2<SearchTopBean> {

    private Context context;

    public SearchTopItem(Context context) {
        this.context = context;
    }

    @Override
    public void h(RecyclerView.ViewHolder holder) {

        // Under StaggeredGridLayoutManager the row takes every column; any other layout manager
        // keeps its own params.
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            // 占满
            p.setFullSpan(true);

        }
    }

    @Override
    @NonNull
    public int c() {
        // This layout must contain R.id.hint, which g() writes into.
        return R.layout.item_search_top;
    }

    @Override
    public void g(@NonNull e_2 helper, @NonNull SearchTopBean searchTopBean, int pos) {
        helper.x(R.id.hint,searchTopBean.getItem());
    }
}
