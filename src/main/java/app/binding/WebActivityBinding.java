/*
 * Inflates or wraps the activity_web layout, rooted in a LinearLayout. It keeps typed references
 * to the back image, the RelativeLayout under ID item_head, the FrameLayout under ID ll_web_item
 * and the title text view. bind resolves these four in that order and builds the binding only when
 * all are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valberex.tomato.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WebActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout itemHead;

  @NonNull
  public final FrameLayout llWebItem;

  @NonNull
  public final TextView title;

  private WebActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull RelativeLayout itemHead, @NonNull FrameLayout llWebItem, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.itemHead = itemHead;
    this.llWebItem = llWebItem;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. Attaching happens on the next lines and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebActivityBinding bind(@NonNull View rootView) {
    // Throws naming the first required view that is missing.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.item_head;
      RelativeLayout itemHead = ViewBindings.findChildViewById(rootView, id);
      if (itemHead == null) {
        break missingId;
      }

      id = R.id.ll_web_item;
      // The result is cast to FrameLayout through the generic return type. A view of another class
      // under ll_web_item therefore throws ClassCastException rather than the missing-view
      // exception.
      FrameLayout llWebItem = ViewBindings.findChildViewById(rootView, id);
      if (llWebItem == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast here, after every lookup, so a missing child is always reported before a
      // wrong root type.
      return new WebActivityBinding((LinearLayout) rootView, back, itemHead, llWebItem, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
