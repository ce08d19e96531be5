/*
 * Inflates or wraps the item_top_view layout: a RelativeLayout root with two TextViews, tvCheck
 * and tvTitle. Each inflate overload hands the new root to bind. bind casts it, checks both
 * children and builds the binding with the root passed twice, so getRoot() and rootContainer are
 * the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valberex.tomato.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * ItemTopView 对应的 ViewBinding
 */
public final class ItemTopViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final RelativeLayout rootContainer;

    @NonNull
    public final TextView tvCheck;

    @NonNull
    public final TextView tvTitle;

    private ItemTopViewBinding(@NonNull RelativeLayout rootLayout,
                               @NonNull RelativeLayout rootContainer,
                               @NonNull TextView tvCheck,
                               @NonNull TextView tvTitle) {
        this.rootLayout = rootLayout;
        this.rootContainer = rootContainer;
        this.tvCheck = tvCheck;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemTopViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root is detached and its XML layout params are not resolved against
        // any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTopViewBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // attachToRoot is false so that the RelativeLayout root is returned instead of the parent.
        View root = inflater.inflate(R.layout.item_top_view, parent, false);
        // The single-line form still needs a non-null parent whenever attachToParent is true.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * The cast runs first, so a wrong root type throws ClassCastException before lookups. tv_check
     * is then checked before tv_title, and the first absent one throws NullPointerException naming
     * its id.
     */
    @NonNull
    public static ItemTopViewBinding bind(@NonNull View rootView) {
        RelativeLayout root = (RelativeLayout) rootView;

        TextView tvCheck = ViewBindings.findChildViewById(rootView, R.id.tv_check);
        if (tvCheck == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_check)
            );
        }

        TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
        if (tvTitle == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_title)
            );
        }

        // rootLayout and rootContainer receive the same RelativeLayout here, so changes through
        // either field affect one view.
        return new ItemTopViewBinding(root, root, tvCheck, tvTitle);
    }
}
