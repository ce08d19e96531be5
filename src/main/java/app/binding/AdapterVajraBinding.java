/*
 * Inflates or wraps the adapter_vajra layout and exposes its ConstraintLayout root, one ImageView
 * and two TextViews as final fields. Both inflate overloads end in bind. bind is the only place
 * where child views are looked up and checked, so a binding exists only when every required child
 * was found. The private constructor just stores what bind passes in.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valberex.tomato.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * AdapterVajra 对应的 ViewBinding
 */
public final class AdapterVajraBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout rootContainer;

    @NonNull
    public final ImageView ivSrc;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    private AdapterVajraBinding(@NonNull ConstraintLayout rootLayout,
                                @NonNull ConstraintLayout rootContainer,
                                @NonNull ImageView ivSrc,
                                @NonNull TextView tvContent,
                                @NonNull TextView tvTitle) {
        this.rootLayout = rootLayout;
        this.rootContainer = rootContainer;
        this.ivSrc = ivSrc;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static AdapterVajraBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has nothing to resolve the XML root's layout params
        // against, so the returned root is detached and carries no parent-specific params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterVajraBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // attachToRoot is passed as false so that inflate returns the layout's own root rather
        // than the parent; attaching is then done by hand, which means parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.adapter_vajra, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The cast comes first, so a root that is not a ConstraintLayout fails with ClassCastException
     * before any lookup. Lookups then run in the order iv_src, tv_content, tv_title, and the first
     * missing one throws NullPointerException carrying that id's resource name.
     */
    @NonNull
    public static AdapterVajraBinding bind(@NonNull View rootView) {
        // 根布局
        ConstraintLayout root = (ConstraintLayout) rootView;

        // findChildViewById searches only the root's children and their subtrees, not the root
        // itself, and returns the first match in child order.
        ImageView ivSrc = ViewBindings.findChildViewById(rootView, R.id.iv_src);
        if (ivSrc == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_src)
            );
        }

        TextView tvContent = ViewBindings.findChildViewById(rootView, R.id.tv_content);
        if (tvContent == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_content)
            );
        }

        TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
        if (tvTitle == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_title)
            );
        }

        // 注意：rootContainer 和 rootLayout 都指向同一个 ConstraintLayout
        return new AdapterVajraBinding(root, root, ivSrc, tvContent, tvTitle);
    }
}
