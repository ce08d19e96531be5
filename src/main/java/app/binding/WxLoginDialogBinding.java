/*
 * Binds wx_login_dialog, whose root is a ConstraintLayout holding a CheckBox, an ImageView, three
 * TextViews and a RelativeLayout. bind finds each by id in a fixed order and builds the binding
 * once all six are present. Otherwise it throws a NullPointerException naming the first id it
 * failed to find. The inflate overloads create the tree, attach it only on request and pass it to
 * bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valberex.tomato.R;

/**
 * A view binding for the resource wx_login_dialog.xml.
 */
public final class WxLoginDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox wxCheck;

  @NonNull
  public final ImageView wxClose;

  @NonNull
  public final TextView wxLoginButton;

  @NonNull
  public final TextView wxLoginContent;

  /**
   * Filled from the id wx_login_ly, which does not match the field name.
   */
  @NonNull
  public final RelativeLayout wxLoginLayout;

  @NonNull
  public final TextView wxLoginPri;

  private WxLoginDialogBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox wxCheck,
      @NonNull ImageView wxClose, @NonNull TextView wxLoginButton,
      @NonNull TextView wxLoginContent, @NonNull RelativeLayout wxLoginLayout,
      @NonNull TextView wxLoginPri) {
    this.rootView = rootView;
    this.wxCheck = wxCheck;
    this.wxClose = wxClose;
    this.wxLoginButton = wxLoginButton;
    this.wxLoginContent = wxLoginContent;
    this.wxLoginLayout = wxLoginLayout;
    this.wxLoginPri = wxLoginPri;
  }

  /**
   * Returns the ConstraintLayout type rather than View, narrowing the ViewBinding return type so
   * callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxLoginDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxLoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns this layout's root, not parent. Attachment, when
    // wanted, happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.wx_login_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxLoginDialogBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. A missing wx_check stops the search at once, so later ids such
    // as wx_login_pri are neither checked nor reported.
    missingId: {
      id = R.id.wx_check;
      CheckBox wxCheck = ViewBindings.findChildViewById(rootView, id);
      if (wxCheck == null) {
        break missingId;
      }

      id = R.id.wx_close;
      ImageView wxClose = ViewBindings.findChildViewById(rootView, id);
      if (wxClose == null) {
        break missingId;
      }

      id = R.id.wx_login_button;
      TextView wxLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (wxLoginButton == null) {
        break missingId;
      }

      id = R.id.wx_login_content;
      TextView wxLoginContent = ViewBindings.findChildViewById(rootView, id);
      if (wxLoginContent == null) {
        break missingId;
      }

      id = R.id.wx_login_ly;
      RelativeLayout wxLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (wxLoginLayout == null) {
        break missingId;
      }

      id = R.id.wx_login_pri;
      TextView wxLoginPri = ViewBindings.findChildViewById(rootView, id);
      if (wxLoginPri == null) {
        break missingId;
      }

      // Unlike the children, the root is checked only by this cast, so a layout whose root is not
      // a ConstraintLayout fails here with a ClassCastException.
      return new WxLoginDialogBinding((ConstraintLayout) rootView, wxCheck, wxClose, wxLoginButton,
          wxLoginContent, wxLoginLayout, wxLoginPri);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
