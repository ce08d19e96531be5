/*
 * Wraps the list_head_view layout, exposing only its ConstraintLayout root with no child fields.
 * Both inflate overloads end in bind, which checks for null, casts the root and stores it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valberex.tomato.R;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

/**
 * ListHeadView 对应的 ViewBinding
 */
public final class ListHeadViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    private ListHeadViewBinding(@NonNull ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ListHeadViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root is detached and its XML layout params are not resolved against
        // any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListHeadViewBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // false keeps the ConstraintLayout root as the return value; with attachToParent true it
        // is added by hand and parent must be non-null.
        View root = inflater.inflate(R.layout.list_head_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListHeadViewBinding bind(@NonNull View rootView) {
        // This is the only guard against null. A null root would pass the cast unchanged, so
        // without this check it would reach the constructor.
        Objects.requireNonNull(rootView, "rootView");
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
        return new ListHeadViewBinding(rootLayout);
    }
}
