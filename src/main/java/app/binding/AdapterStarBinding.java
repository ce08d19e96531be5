/*
 * Gives typed access to the views of the adapter_star layout: its ConstraintLayout root, one
 * ImageView and one TextView. The inflate methods create the tree and pass its root to bind. bind
 * finds both children, throws on the first one missing, and otherwise returns an instance whose
 * fields all point into that single tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valberex.tomato.R;

public final class AdapterStarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, cast once in bind.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvContent;

  private AdapterStarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView ivImg,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.container = container;
    this.ivImg = ivImg;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterStarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root rather than parent, because attaching is done
    // separately just below.
    View root = inflater.inflate(R.layout.adapter_star, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null; the one-argument inflate avoids this by passing false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterStarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below, naming its id.
    int id;
    missingId: {
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_img;
      // The lookup covers rootView's descendants, so iv_img may sit at any depth inside the root.
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new AdapterStarBinding((ConstraintLayout) rootView, container, ivImg, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
