/*
 * Binds dialog_next_view: a LinearLayout root with two ImageViews, two RelativeLayouts and two
 * TextViews as public final fields. bind searches the six ids in field order and constructs the
 * binding only when all are present. Otherwise it throws with the resource name of the first one
 * missing. The two inflate overloads create the view tree, optionally attach it, and delegate to
 * bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valberex.tomato.R;

/**
 * A view binding for the resource dialog_next_view.xml.
 */
public final class NextDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final RelativeLayout rvSendIm;

  @NonNull
  public final RelativeLayout rvSendTask;

  @NonNull
  public final TextView tvShareQq;

  @NonNull
  public final TextView tvShareWx;

  /**
   * Private; bind is the only caller and passes views it has already null-checked.
   */
  private NextDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivImg, @NonNull RelativeLayout rvSendIm,
      @NonNull RelativeLayout rvSendTask, @NonNull TextView tvShareQq,
      @NonNull TextView tvShareWx) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivImg = ivImg;
    this.rvSendIm = rvSendIm;
    this.rvSendTask = rvSendTask;
    this.tvShareQq = tvShareQq;
    this.tvShareWx = tvShareWx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NextDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NextDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false whatever attachToParent is. The returned view is therefore
    // always the dialog_next_view root and never parent, and bind relies on that for its cast.
    View root = inflater.inflate(R.layout.dialog_next_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NextDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from iv_close to tv_share_wx. If, say, iv_img and tv_share_qq are both absent,
    // only iv_img is named, because the block is left at the first failure.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.rv_send_im;
      RelativeLayout rvSendIm = ViewBindings.findChildViewById(rootView, id);
      if (rvSendIm == null) {
        break missingId;
      }

      id = R.id.rv_send_task;
      RelativeLayout rvSendTask = ViewBindings.findChildViewById(rootView, id);
      if (rvSendTask == null) {
        break missingId;
      }

      id = R.id.tv_share_qq;
      TextView tvShareQq = ViewBindings.findChildViewById(rootView, id);
      if (tvShareQq == null) {
        break missingId;
      }

      id = R.id.tv_share_wx;
      TextView tvShareWx = ViewBindings.findChildViewById(rootView, id);
      if (tvShareWx == null) {
        break missingId;
      }

      return new NextDialogBinding((LinearLayout) rootView, ivClose, ivImg, rvSendIm, rvSendTask,
          tvShareQq, tvShareWx);
    }
    // Resource names are resolved only on this failure path, so a successful bind does no string
    // work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
