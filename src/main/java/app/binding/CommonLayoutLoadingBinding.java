/*
 * Inflates or wraps the common_layout_loading layout, a LinearLayout root holding a ProgressBar
 * and a TextView. Inflation always flows into bind, which looks up both children and fails fast if
 * either is absent, then casts the root. The resulting binding holds final references to these
 * three views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valberex.tomato.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * CommonLayoutLoading 对应的 ViewBinding
 */
public final class CommonLayoutLoadingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final TextView tvContent;

    private CommonLayoutLoadingBinding(@NonNull LinearLayout rootLayout,
                                       @NonNull ProgressBar loadingBar,
                                       @NonNull TextView tvContent) {
        this.rootLayout = rootLayout;
        this.loadingBar = loadingBar;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CommonLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, giving a detached root whose XML layout params are not resolved
        // against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // false is passed so that the inflater returns the layout root rather than the parent;
        // manual addView then covers attachToParent, which requires a non-null parent.
        View root = inflater.inflate(R.layout.common_layout_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups come before the root cast, so a missing child reports NullPointerException even when
     * the root type is also wrong. The view with id loading must be a ProgressBar; any other type
     * raises ClassCastException at the assignment. tv_content is then found the same way.
     */
    @NonNull
    public static CommonLayoutLoadingBinding bind(@NonNull View rootView) {
        ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, R.id.loading);
        if (loadingBar == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loading)
            );
        }

        TextView tvContent = ViewBindings.findChildViewById(rootView, R.id.tv_content);
        if (tvContent == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_content)
            );
        }

        // rootView 已经是根布局
        return new CommonLayoutLoadingBinding((LinearLayout) rootView, loadingBar, tvContent);
    }
}
