/*
 * Inflates or wraps the fragment_task_list_view layout. Under a RelativeLayout root it exposes a
 * RecyclerView, a RelativeLayout tab area, a SmartRefreshLayout, three TextViews and a plain View
 * named v_line. bind casts the root and then checks the seven children one by one. The first
 * missing child aborts with NullPointerException, so a binding is built only when all seven were
 * found. The root is also exposed as rootContainer.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.valberex.tomato.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * FragmentTaskListView 对应的 ViewBinding
 */
public final class FragmentTaskListViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final RelativeLayout rootContainer;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final RelativeLayout rvTab;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    @NonNull
    public final TextView tvFatie;

    @NonNull
    public final TextView tvRight;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View vLine;

    /**
     * Private, so every instance comes through bind, which has already verified each argument is
     * present.
     */
    private FragmentTaskListViewBinding(@NonNull RelativeLayout rootLayout,
                                        @NonNull RelativeLayout rootContainer,
                                        @NonNull RecyclerView rvList,
                                        @NonNull RelativeLayout rvTab,
                                        @NonNull SmartRefreshLayout smartRefreshLayout,
                                        @NonNull TextView tvFatie,
                                        @NonNull TextView tvRight,
                                        @NonNull TextView tvTitle,
                                        @NonNull View vLine) {
        this.rootLayout = rootLayout;
        this.rootContainer = rootContainer;
        this.rvList = rvList;
        this.rvTab = rvTab;
        this.smartRefreshLayout = smartRefreshLayout;
        this.tvFatie = tvFatie;
        this.tvRight = tvRight;
        this.tvTitle = tvTitle;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentTaskListViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root is detached and its XML layout params are not resolved
        // against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTaskListViewBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // attachToRoot is false so that the inflater returns the RelativeLayout root; with
        // attachToParent true the root is added manually, and parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_task_list_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root cast comes before every lookup. A non-RelativeLayout root therefore throws
     * ClassCastException before any missing child is reported. Lookups then run in the fixed order
     * rv_list, rv_tab, smart_refresh_layout, tv_fatie, tv_right, tv_title, v_line.
     */
    @NonNull
    public static FragmentTaskListViewBinding bind(@NonNull View rootView) {
        // 根布局
        RelativeLayout root = (RelativeLayout) rootView;

        // findChildViewById walks the root's direct children in order and returns the first
        // subtree match, so if two children both contain rv_list the earlier child wins; the
        // root's own id is never matched.
        RecyclerView rvList = ViewBindings.findChildViewById(rootView, R.id.rv_list);
        if (rvList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rv_list));
        }

        // The field type decides what is accepted: the view with id rv_tab must be a
        // RelativeLayout, whatever its prefix suggests.
        RelativeLayout rvTab = ViewBindings.findChildViewById(rootView, R.id.rv_tab);
        if (rvTab == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rv_tab));
        }

        // The view under smart_refresh_layout must really be a SmartRefreshLayout. Another type
        // throws ClassCastException at this assignment, before the null check runs.
        SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, R.id.smart_refresh_layout);
        if (smartRefreshLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.smart_refresh_layout));
        }

        TextView tvFatie = ViewBindings.findChildViewById(rootView, R.id.tv_fatie);
        if (tvFatie == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_fatie));
        }

        TextView tvRight = ViewBindings.findChildViewById(rootView, R.id.tv_right);
        if (tvRight == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_right));
        }

        TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_title));
        }

        // v_line is assigned to a plain View, so any widget type carrying that id passes; only its
        // absence fails.
        View vLine = ViewBindings.findChildViewById(rootView, R.id.v_line);
        if (vLine == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.v_line));
        }

        // 注意：这里 rootContainer 和 rootLayout 都是同一个 RelativeLayout
        return new FragmentTaskListViewBinding(root, root,
                rvList, rvTab, smartRefreshLayout,
                tvFatie, tvRight, tvTitle, vLine);
    }
}
