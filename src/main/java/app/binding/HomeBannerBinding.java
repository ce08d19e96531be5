/*
 * Inflates or wraps the home_banner layout, a FrameLayout root holding a Banner widget from the
 * com.youth.banner library. Inflation always ends in bind. bind finds the Banner among the root's
 * children, fails fast if it is absent, and then casts the root. Both references are final.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valberex.tomato.R;
import com.youth.banner.Banner;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * HomeBanner 的 ViewBinding
 */
public final class HomeBannerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootFrame;

    @NonNull
    public final Banner banner;

    private HomeBannerBinding(@NonNull FrameLayout rootFrame, @NonNull Banner banner) {
        this.rootFrame = rootFrame;
        this.banner = banner;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootFrame;
    }

    @NonNull
    public static HomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent gives a detached root whose XML layout params are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeBannerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the FrameLayout root as the return value; addView then handles
        // attachToParent, which requires a non-null parent.
        View root = inflater.inflate(R.layout.home_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookup runs before the FrameLayout cast. A missing banner id throws NullPointerException
     * with its resource name, while a wrong root type with the banner present fails with
     * ClassCastException. The Banner must sit below the root, since the root itself is not
     * searched.
     */
    @NonNull
    public static HomeBannerBinding bind(@NonNull View rootView) {
        Banner banner = ViewBindings.findChildViewById(rootView, R.id.banner);
        if (banner == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.banner)
            );
        }

        return new HomeBannerBinding((FrameLayout) rootView, banner);
    }
}
