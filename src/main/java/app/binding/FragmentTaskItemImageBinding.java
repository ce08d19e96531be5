/*
 * Wraps the fragment_task_item_image layout, whose root is itself a single ImageView. No children
 * are looked up. bind casts the root and passes the same object as both the root and the image
 * field, so getRoot() and image always refer to one view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valberex.tomato.R;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

/**
 * FragmentTaskItemImage 对应的 ViewBinding
 */
public final class FragmentTaskItemImageBinding implements ViewBinding {
    @NonNull
    private final ImageView rootImage;

    @NonNull
    public final ImageView image;

    private FragmentTaskItemImageBinding(@NonNull ImageView rootImage, @NonNull ImageView image) {
        this.rootImage = rootImage;
        this.image = image;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return this.rootImage;
    }

    @NonNull
    public static FragmentTaskItemImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the ImageView root is detached and its XML layout params
        // are not resolved against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTaskItemImageBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the ImageView as the return value instead of the parent; attaching is done
        // by addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_task_item_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * No findChildViewById here: the image is the root, and that helper searches only below the
     * root. A root that is not an ImageView raises ClassCastException at the cast.
     */
    @NonNull
    public static FragmentTaskItemImageBinding bind(@NonNull View rootView) {
        // This is the only null guard. Casting null would succeed, and the constructor would store
        // it, so without this check a null root would surface only on later use.
        Objects.requireNonNull(rootView, "rootView");

        // 根节点为 ImageView，同时也是 image
        ImageView root = (ImageView) rootView;

        return new FragmentTaskItemImageBinding(root, root);
    }
}
