/*
 * Inflates or wraps the anylayer_common_text layout, whose root is a LinearLayout holding three
 * TextViews. Each inflate overload ends in bind, which finds and checks the three views, casts the
 * root and hands everything to the private constructor. Fields are final and set once, so a
 * binding always points at the views present when bind ran.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valberex.tomato.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * AnylayerCommonText 对应的 ViewBinding
 */
public final class AnylayerCommonTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView tvText;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvYes;

    private AnylayerCommonTextBinding(@NonNull LinearLayout rootLayout,
                                      @NonNull TextView tvText,
                                      @NonNull TextView tvTitle,
                                      @NonNull TextView tvYes) {
        this.rootLayout = rootLayout;
        this.tvText = tvText;
        this.tvTitle = tvTitle;
        this.tvYes = tvYes;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static AnylayerCommonTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is detached and its XML layout params are not
        // resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AnylayerCommonTextBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // attachToRoot stays false so that the call returns the layout's root instead of the
        // parent; when attachToParent is true the root is added by hand, and parent must then be
        // non-null.
        View root = inflater.inflate(R.layout.anylayer_common_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * All three lookups run before the root cast. A layout with a non-LinearLayout root but all
     * three ids present passes every check and fails only at the final cast with
     * ClassCastException. A missing id fails earlier with NullPointerException.
     */
    @NonNull
    public static AnylayerCommonTextBinding bind(@NonNull View rootView) {
        // The ids carry the anylayer_common_tip prefix while the fields use short names:
        // anylayer_common_tip_tv_text fills tvText, and the title and yes ids fill tvTitle and
        // tvYes. Renaming an id means changing the R.id reference here, not the field.
        TextView tvText = ViewBindings.findChildViewById(rootView, R.id.anylayer_common_tip_tv_text);
        if (tvText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.anylayer_common_tip_tv_text)
            );
        }

        TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.anylayer_common_tip_tv_title);
        if (tvTitle == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.anylayer_common_tip_tv_title)
            );
        }

        TextView tvYes = ViewBindings.findChildViewById(rootView, R.id.anylayer_common_tip_tv_yes);
        if (tvYes == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.anylayer_common_tip_tv_yes)
            );
        }

        // 根布局
        return new AnylayerCommonTextBinding((LinearLayout) rootView, tvText, tvTitle, tvYes);
    }
}
