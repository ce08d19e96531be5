/*
 * Inflates or wraps the main_page_mainvajirs_item layout: a RelativeLayout root holding one
 * RecyclerView, exposed as classifyRecycler. Inflation hands the root to bind. bind finds and
 * checks the RecyclerView among the root's children before casting the root, then builds the
 * binding through the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.valberex.tomato.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * MainPageMainvajirsItem 的 ViewBinding
 */
public final class MainPageMainvajirsItemBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final RecyclerView classifyRecycler;

    private MainPageMainvajirsItemBinding(@NonNull RelativeLayout rootLayout,
                                          @NonNull RecyclerView classifyRecycler) {
        this.rootLayout = rootLayout;
        this.classifyRecycler = classifyRecycler;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MainPageMainvajirsItemBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent yields a detached root whose XML layout params are not resolved against
        // any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainPageMainvajirsItemBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // attachToRoot is false so that the RelativeLayout root is returned rather than the
        // parent; manual addView covers attachToParent and needs a non-null parent.
        View root = inflater.inflate(R.layout.main_page_mainvajirs_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainPageMainvajirsItemBinding bind(@NonNull View rootView) {
        // The id main_page_classify_rv fills classifyRecycler. It must be found below the root and
        // must be a RecyclerView, otherwise the assignment throws ClassCastException.
        RecyclerView classifyRecycler = ViewBindings.findChildViewById(rootView, R.id.main_page_classify_rv);
        if (classifyRecycler == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.main_page_classify_rv)
            );
        }
        // The root cast comes after the lookup, so a missing RecyclerView is reported before a
        // wrong root type.
        return new MainPageMainvajirsItemBinding((RelativeLayout) rootView, classifyRecycler);
    }
}
