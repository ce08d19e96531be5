/*
 * Holds typed references to the views of the item_left_view layout: a LinearLayout root, two
 * ImageViews and four TextViews, plus itemContent, which is the root itself. inflate creates the
 * layout unattached, optionally adds it to a parent, and passes the root to bind. bind looks up
 * the six children by id in order and builds the binding only when all are present. If any is
 * missing, it throws a NullPointerException with the resource name of the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valberex.tomato.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LeftViewBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout root;

  @androidx.annotation.NonNull
  public final ImageView ivHead;

  @androidx.annotation.NonNull
  public final ImageView ivMessageLeft;

  /**
   * Not found by id; bind assigns the root view here, so it is the same object that getRoot
   * returns.
   */
  @androidx.annotation.NonNull
  public final LinearLayout itemContent;

  @androidx.annotation.NonNull
  public final TextView tvCaiLeft;

  @androidx.annotation.NonNull
  public final TextView tvName;

  @androidx.annotation.NonNull
  public final TextView tvShoucangLeft;

  @androidx.annotation.NonNull
  public final TextView tvZanLeft;

  private LeftViewBinding(@androidx.annotation.NonNull LinearLayout root,
      @androidx.annotation.NonNull ImageView ivHead, @androidx.annotation.NonNull ImageView ivMessageLeft,
      @androidx.annotation.NonNull LinearLayout itemContent,
      @androidx.annotation.NonNull TextView tvCaiLeft, @androidx.annotation.NonNull TextView tvName,
      @androidx.annotation.NonNull TextView tvShoucangLeft,
      @androidx.annotation.NonNull TextView tvZanLeft) {
    this.root = root;
    this.ivHead = ivHead;
    this.ivMessageLeft = ivMessageLeft;
    this.itemContent = itemContent;
    this.tvCaiLeft = tvCaiLeft;
    this.tvName = tvName;
    this.tvShoucangLeft = tvShoucangLeft;
    this.tvZanLeft = tvZanLeft;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static LeftViewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static LeftViewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToRoot) {
    // attachToRoot is passed as false so the inflater returns this layout's root rather than the
    // parent; parent must be non-null when attachToRoot is true, because addView is then called on
    // it.
    View root = inflater.inflate(R.layout.item_left_view, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static LeftViewBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A break leaves id at the lookup that failed; for example, if iv_head is found but
    // iv_message_left is not, the message names iv_message_left and the four TextViews are not
    // searched.
    missingId: {
      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_message_left;
      ImageView ivMessageLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageLeft == null) {
        break missingId;
      }

      // Cast without a lookup, so it cannot be missing, but a root that is not a LinearLayout
      // throws ClassCastException here, after both image lookups and before tv_cai_left.
      LinearLayout itemContent = (LinearLayout) rootView;

      id = R.id.tv_cai_left;
      TextView tvCaiLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvCaiLeft == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_shoucang_left;
      TextView tvShoucangLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvShoucangLeft == null) {
        break missingId;
      }

      id = R.id.tv_zan_left;
      TextView tvZanLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvZanLeft == null) {
        break missingId;
      }

      // root and itemContent receive the same instance.
      return new LeftViewBinding((LinearLayout) rootView, ivHead, ivMessageLeft, itemContent,
          tvCaiLeft, tvName, tvShoucangLeft, tvZanLeft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
