/*
 * Inflates or wraps the adapter_hot layout and holds typed references to its image, content and
 * hot-number views, which it finds by ID. Both inflate overloads end in bind, which is the only
 * caller of the private constructor, so an instance exists only once every view has been found.
 * The ConstraintLayout root is both the value getRoot returns and the public container field.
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

public final class HotAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView hotNum;

  /**
   * Arguments arrive in a different order from the fields. content and hotNum are both TextView,
   * so swapping them in bind would still compile but would bind the wrong views.
   */
  private HotAdapterBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull ImageView image, @NonNull TextView content, @NonNull TextView hotNum) {
    this.rootView = rootView;
    this.container = container;
    this.content = content;
    this.image = image;
    this.hotNum = hotNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach off only lets the inflater build layout params from it. The view
    // is added in the next step, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotAdapterBinding bind(@NonNull View rootView) {
    // Throws naming the first required view that is missing.
    int id;
    missingId: {
      // The root itself is the container, so a root that is not a ConstraintLayout fails this cast
      // with ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_img;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_hot_num;
      TextView hotNum = ViewBindings.findChildViewById(rootView, id);
      if (hotNum == null) {
        break missingId;
      }

      return new HotAdapterBinding(container, container, image, content, hotNum);
    }
    // id still holds the ID whose lookup failed. For example, if iv_img is found but tv_content is
    // absent, the break leaves id equal to R.id.tv_content, and tv_hot_num is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
