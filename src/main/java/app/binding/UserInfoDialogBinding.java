/*
 * Inflates the user_info_dialog layout and binds its ConstraintLayout root to seven child views,
 * each found by id: four TextViews, two ImageViews and a RelativeLayout. The inflate overloads
 * produce the root and pass it to bind. bind resolves every child in a fixed order and only then
 * calls the private constructor, so each public field is non-null. When a child is absent, bind
 * throws a NullPointerException naming that child's resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valberex.tomato.R;

public final class UserInfoDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelAccountText;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final ImageView wxCloseImage;

  @NonNull
  public final TextView wxLogoutButton;

  @NonNull
  public final RelativeLayout wxLogoutLayout;

  @NonNull
  public final TextView wxLogoutPrivacyText;

  private UserInfoDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelAccountText, @NonNull ImageView userAvatar,
      @NonNull TextView userNameText, @NonNull ImageView wxCloseImage,
      @NonNull TextView wxLogoutButton, @NonNull RelativeLayout wxLogoutLayout,
      @NonNull TextView wxLogoutPrivacyText) {
    this.rootView = rootView;
    this.cancelAccountText = cancelAccountText;
    this.userAvatar = userAvatar;
    this.userNameText = userNameText;
    this.wxCloseImage = wxCloseImage;
    this.wxLogoutButton = wxLogoutButton;
    this.wxLogoutLayout = wxLogoutLayout;
    this.wxLogoutPrivacyText = wxLogoutPrivacyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root. The optional addView below
    // attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.user_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: cancel_account, user_avator, user_name, wx_close,
    // wx_logout_button, wx_logout_ly, wx_logout_pri. The first one that returns null sets id and
    // breaks out, so a missing user_name is reported even if wx_close is missing too.
    missingId: {
      TextView cancelAccount = ViewBindings.findChildViewById(rootView, R.id.cancel_account);
      if (cancelAccount == null) {
        id = R.id.cancel_account;
        break missingId;
      }
      ImageView userAvator = ViewBindings.findChildViewById(rootView, R.id.user_avator);
      if (userAvator == null) {
        id = R.id.user_avator;
        break missingId;
      }
      TextView userName = ViewBindings.findChildViewById(rootView, R.id.user_name);
      if (userName == null) {
        id = R.id.user_name;
        break missingId;
      }
      ImageView wxClose = ViewBindings.findChildViewById(rootView, R.id.wx_close);
      if (wxClose == null) {
        id = R.id.wx_close;
        break missingId;
      }
      TextView wxLogoutButton = ViewBindings.findChildViewById(rootView, R.id.wx_logout_button);
      if (wxLogoutButton == null) {
        id = R.id.wx_logout_button;
        break missingId;
      }
      RelativeLayout wxLogoutLy = ViewBindings.findChildViewById(rootView, R.id.wx_logout_ly);
      if (wxLogoutLy == null) {
        id = R.id.wx_logout_ly;
        break missingId;
      }
      TextView wxLogoutPri = ViewBindings.findChildViewById(rootView, R.id.wx_logout_pri);
      if (wxLogoutPri == null) {
        id = R.id.wx_logout_pri;
        break missingId;
      }
      // Argument order must match the constructor's parameters, and the ids map to fields with
      // other names, such as user_avator to userAvatar and wx_logout_pri to wxLogoutPrivacyText.
      return new UserInfoDialogBinding((ConstraintLayout) rootView, cancelAccount, userAvator,
          userName, wxClose, wxLogoutButton, wxLogoutLy, wxLogoutPri);
    }
    // This line is reached only after a break, so id is always assigned here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
