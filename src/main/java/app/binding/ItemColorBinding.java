/*
 * Inflates the item_color layout and holds its FrameLayout root and a CircleImageView looked up by
 * id iv_color. inflate hands its new root to bind, which checks that this view exists before
 * calling the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valberex.tomato.R;
import com.valberex.tomato.view.CircleImageView;

public final class ItemColorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView colorImage;

  private ItemColorBinding(@NonNull FrameLayout rootView, @NonNull CircleImageView colorImage) {
    this.rootView = rootView;
    this.colorImage = colorImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflating with attachToRoot false, so the result is the item's own
    // root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColorBinding bind(@NonNull View rootView) {
    int id;
    // If iv_color is absent, its id is kept and the break skips the return, ending in the
    // exception below.
    missingId: {
      CircleImageView ivColor = ViewBindings.findChildViewById(rootView, R.id.iv_color);
      if (ivColor == null) {
        id = R.id.iv_color;
        break missingId;
      }
      return new ItemColorBinding((FrameLayout) rootView, ivColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
