/*
 * Inflates or wraps the layout_refresh_list layout, whose root is a SmartRefreshLayout holding a
 * RecyclerView. bind first finds the RecyclerView among the root's children, then casts the root.
 * It passes that single SmartRefreshLayout as both the private root and the public refreshLayout,
 * so getRoot() and refreshLayout are one object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.valberex.tomato.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * LayoutRefreshList 对应的 ViewBinding
 */
public final class LayoutRefreshListBinding implements ViewBinding {
    @NonNull
    private final SmartRefreshLayout rootRefresh;

    @NonNull
    public final RecyclerView recycleView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    private LayoutRefreshListBinding(@NonNull SmartRefreshLayout rootRefresh,
                                     @NonNull RecyclerView recycleView,
                                     @NonNull SmartRefreshLayout refreshLayout) {
        this.rootRefresh = rootRefresh;
        this.recycleView = recycleView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootRefresh;
    }

    @NonNull
    public static LayoutRefreshListBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the SmartRefreshLayout root detached, with its XML layout params
        // unresolved.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRefreshListBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // false makes the inflater return the SmartRefreshLayout root rather than the parent;
        // attachToParent is then served by addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_refresh_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRefreshListBinding bind(@NonNull View rootView) {
        // recycle_view must be a descendant of the refresh layout, not the root itself. A missing
        // id throws NullPointerException before the root type is checked.
        RecyclerView recycleView = ViewBindings.findChildViewById(rootView, R.id.recycle_view);
        if (recycleView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.recycle_view));
        }

        // The cast follows the lookup, so a root of another type that still contains recycle_view
        // passes the first check and fails here with ClassCastException.
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

        // 注意：这里传入的 SmartRefreshLayout 既是 rootRefresh，也是 refreshLayout
        return new LayoutRefreshListBinding(refreshLayout, recycleView, refreshLayout);
    }
}
