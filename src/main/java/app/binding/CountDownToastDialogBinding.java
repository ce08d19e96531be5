/*
 * Inflates or wraps the count_down_toast_dialog layout: a ConstraintLayout root with two
 * TextViews, stored as tvProgress and tvToast. Both inflate overloads delegate to bind, which
 * finds and checks the two children before casting the root. The constructor is private, so a
 * binding only comes from bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valberex.tomato.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * CountDownToastDialog 对应的 ViewBinding
 */
public final class CountDownToastDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextView tvProgress;

    @NonNull
    public final TextView tvToast;

    private CountDownToastDialogBinding(@NonNull ConstraintLayout rootLayout,
                                        @NonNull TextView tvProgress,
                                        @NonNull TextView tvToast) {
        this.rootLayout = rootLayout;
        this.tvProgress = tvProgress;
        this.tvToast = tvToast;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CountDownToastDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root detached, with XML layout params not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CountDownToastDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Returning the layout's own root depends on attachToRoot being false here; attachToParent
        // is handled afterwards by addView, so parent must be non-null when it is true.
        View root = inflater.inflate(R.layout.count_down_toast_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Order matters for which error surfaces. Both lookups run first and throw
     * NullPointerException naming the missing id. Only then is the root cast, so a wrong root type
     * with both children present ends in ClassCastException.
     */
    @NonNull
    public static CountDownToastDialogBinding bind(@NonNull View rootView) {
        // The ids differ from the field names: progress_text fills tvProgress and toast_content
        // fills tvToast.
        TextView tvProgress = ViewBindings.findChildViewById(rootView, R.id.progress_text);
        if (tvProgress == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progress_text)
            );
        }

        TextView tvToast = ViewBindings.findChildViewById(rootView, R.id.toast_content);
        if (tvToast == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toast_content)
            );
        }

        // 根 View 必须是 ConstraintLayout
        return new CountDownToastDialogBinding((ConstraintLayout) rootView, tvProgress, tvToast);
    }
}
