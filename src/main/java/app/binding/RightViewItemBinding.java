/*
 * Inflates or wraps the item_right_view layout, rooted in a LinearLayout, and keeps typed
 * references to two images, an inner RelativeLayout and three text views, all found by ID. bind
 * looks them up in a fixed order and calls the private constructor only when all six exist, so
 * every field of an instance is non-null. Only the private rootView, returned by getRoot, refers
 * to the root itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valberex.tomato.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RightViewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cai;

  @NonNull
  public final ImageView head;

  @NonNull
  public final ImageView messageRight;

  /**
   * This is the RelativeLayout found under ID iv_root. It is a descendant of the root, not the
   * LinearLayout returned by getRoot.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView shoucang;

  @NonNull
  public final TextView zan;

  /**
   * cai, shoucang and zan are all TextView, so their order here and in the call from bind must
   * agree. Otherwise the views are bound to the wrong fields without any compile error.
   */
  private RightViewItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView head,
      @NonNull ImageView messageRight, @NonNull RelativeLayout rootLayout, @NonNull TextView cai,
      @NonNull TextView shoucang, @NonNull TextView zan) {
    this.rootView = rootView;
    this.cai = cai;
    this.head = head;
    this.messageRight = messageRight;
    this.rootLayout = rootLayout;
    this.shoucang = shoucang;
    this.zan = zan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RightViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RightViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_right_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RightViewItemBinding bind(@NonNull View rootView) {
    // Throws naming the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_head;
      ImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.iv_message_right;
      ImageView messageRight = ViewBindings.findChildViewById(rootView, id);
      if (messageRight == null) {
        break missingId;
      }

      id = R.id.iv_root;
      RelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.tv_cai_right;
      TextView cai = ViewBindings.findChildViewById(rootView, id);
      if (cai == null) {
        break missingId;
      }

      id = R.id.tv_shoucang_right;
      TextView shoucang = ViewBindings.findChildViewById(rootView, id);
      if (shoucang == null) {
        break missingId;
      }

      id = R.id.tv_zan_right;
      TextView zan = ViewBindings.findChildViewById(rootView, id);
      if (zan == null) {
        break missingId;
      }

      return new RightViewItemBinding((LinearLayout) rootView, head, messageRight, rootLayout,
          cai, shoucang, zan);
    }
    // Suppose head and messageRight are found but iv_root is absent. Then id still equals
    // R.id.iv_root, so the message names that ID and the three text lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
