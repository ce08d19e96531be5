/*
 * Lays out the entries of a HomeBannerBean's getBanner() list as a two-column grid through a
 * VajraAdapter created once in the constructor and reused by every bind. Each bind sets a new grid
 * manager, attaches the adapter and replaces its data. A 10 dp spacing decoration is created and
 * added only on the first bind. On a staggered grid the block spans the full width.
 */
package com.valberex.tomato.ui.fragment.item;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.valberex.tomato.R;
import com.valberex.tomato.bean.home.HomeBannerBean;
import com.valberex.tomato.ui.fragment.adapter.VajraAdapter;
import com.valberex.tomato.utils.DisplayUtils;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.wenld.multitypeadapter.base.MultiItemView;
import com.wenld.multitypeadapter.base.ViewHolder;

import java.util.ArrayList;

public class VajraItem extends MultiItemView<HomeBannerBean> {
    private Context context;
    private VajraAdapter adapter;

    public VajraItem(Context context) {
        this.context = context;
        adapter = new VajraAdapter(context,new ArrayList<>());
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
        return R.layout.home_vajra;
    }

    /**
     * Non-null once any bind has run; the null check on it is the only thing that keeps spacing
     * from being added again.
     */
    GridSpacingItemDecoration decoration;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeBannerBean item, int position) {
        RecyclerView recyclerView = holder.getView(R.id.recycle_view);
        LinearLayoutManager manager = new GridLayoutManager(context, 2);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // Item decorations accumulate on a RecyclerView, so adding one per bind would stack the
        // spacing; only the RecyclerView of the first bind receives it.
        if (decoration == null) {
            // The span count of 2 matches the grid's columns; 10 dp is converted to pixels with
            // the view's context, and false means no spacing on the outer edges.
            decoration = new GridSpacingItemDecoration(2, DisplayUtils.dp2px(recyclerView.getContext(), 10.0F), false);
            recyclerView.addItemDecoration(decoration);
        }
        // The same getBanner() list that BannerItem shows as a carousel is shown here as grid
        // cells.
        adapter.setNewInstance(item.getBanner());
    }

}
