/*
 * Wraps the fragment_my layout in one object with a typed field per view: a RelativeLayout root
 * holding image views, a CircleImageView, RelativeLayout rows and text views. inflate creates the
 * tree and calls bind. bind resolves the sixteen child ids in a fixed order and builds the
 * instance only when every one is found. Because bind reports just the first id it fails on, a
 * layout missing several views shows one error at a time, in the order the lookups run.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valberex.tomato.R;
import com.valberex.tomato.view.CircleImageView;

public final class FragmentMyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivEvaluateArrow;

  /**
   * bind assigns the lookup result to this type, so if iv_head is some other view class, the
   * assignment throws ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final RelativeLayout rlArgument;

  @NonNull
  public final RelativeLayout rlCancel;

  @NonNull
  public final RelativeLayout rlEvaluate;

  @NonNull
  public final RelativeLayout rlLogout;

  @NonNull
  public final RelativeLayout rlPriArgument;

  @NonNull
  public final RelativeLayout rlTeenagers;

  @NonNull
  public final RelativeLayout rlTeenagersPlus;

  @NonNull
  public final RelativeLayout rlVersion;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvYouthMode;

  @NonNull
  public final TextView tvYouthModePlus;

  /**
   * Private, so instances come only from bind, which has already checked every child argument for
   * null.
   */
  private FragmentMyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivEvaluateArrow, @NonNull CircleImageView ivHead,
      @NonNull RelativeLayout rlArgument, @NonNull RelativeLayout rlCancel,
      @NonNull RelativeLayout rlEvaluate, @NonNull RelativeLayout rlLogout,
      @NonNull RelativeLayout rlPriArgument, @NonNull RelativeLayout rlTeenagers,
      @NonNull RelativeLayout rlTeenagersPlus, @NonNull RelativeLayout rlVersion,
      @NonNull TextView tvCoins, @NonNull TextView tvName, @NonNull TextView tvVersion,
      @NonNull TextView tvYouthMode, @NonNull TextView tvYouthModePlus) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivEvaluateArrow = ivEvaluateArrow;
    this.ivHead = ivHead;
    this.rlArgument = rlArgument;
    this.rlCancel = rlCancel;
    this.rlEvaluate = rlEvaluate;
    this.rlLogout = rlLogout;
    this.rlPriArgument = rlPriArgument;
    this.rlTeenagers = rlTeenagers;
    this.rlTeenagersPlus = rlTeenagersPlus;
    this.rlVersion = rlVersion;
    this.tvCoins = tvCoins;
    this.tvName = tvName;
    this.tvVersion = tvVersion;
    this.tvYouthMode = tvYouthMode;
    this.tvYouthModePlus = tvYouthModePlus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind received, the top of the inflated tree.
    return rootView;
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container until
    // something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root, which bind needs;
    // parent, if present, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null here, so callers passing true must supply a
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below, naming its id.
    int id;
    missingId: {
      // Lookups run in this order and the first null stops them, so id holds the failing id when
      // the block is left.
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_evaluate_arrow;
      ImageView ivEvaluateArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivEvaluateArrow == null) {
        break missingId;
      }

      id = R.id.iv_head;
      CircleImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.rl_argument;
      RelativeLayout rlArgument = ViewBindings.findChildViewById(rootView, id);
      if (rlArgument == null) {
        break missingId;
      }

      id = R.id.rl_cancel;
      RelativeLayout rlCancel = ViewBindings.findChildViewById(rootView, id);
      if (rlCancel == null) {
        break missingId;
      }

      id = R.id.rl_evaluate;
      RelativeLayout rlEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (rlEvaluate == null) {
        break missingId;
      }

      id = R.id.rl_logout;
      RelativeLayout rlLogout = ViewBindings.findChildViewById(rootView, id);
      if (rlLogout == null) {
        break missingId;
      }

      id = R.id.rl_pri_argument;
      RelativeLayout rlPriArgument = ViewBindings.findChildViewById(rootView, id);
      if (rlPriArgument == null) {
        break missingId;
      }

      id = R.id.rl_teenagers;
      RelativeLayout rlTeenagers = ViewBindings.findChildViewById(rootView, id);
      if (rlTeenagers == null) {
        break missingId;
      }

      id = R.id.rl_teenagers_plus;
      RelativeLayout rlTeenagersPlus = ViewBindings.findChildViewById(rootView, id);
      if (rlTeenagersPlus == null) {
        break missingId;
      }

      id = R.id.rl_version;
      RelativeLayout rlVersion = ViewBindings.findChildViewById(rootView, id);
      if (rlVersion == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      // These text views are searched under the same root as the rows, so with duplicate ids in
      // the layout, findViewById would return the first match it meets.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_youth_mode;
      TextView tvYouthMode = ViewBindings.findChildViewById(rootView, id);
      if (tvYouthMode == null) {
        break missingId;
      }

      id = R.id.tv_youth_mode_plus;
      TextView tvYouthModePlus = ViewBindings.findChildViewById(rootView, id);
      if (tvYouthModePlus == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only here, after all lookups, so a root of another type
      // passes every id check and then fails at this point with ClassCastException.
      return new FragmentMyBinding((RelativeLayout) rootView, ivBg, ivEvaluateArrow, ivHead,
          rlArgument, rlCancel, rlEvaluate, rlLogout, rlPriArgument, rlTeenagers, rlTeenagersPlus,
          rlVersion, tvCoins, tvName, tvVersion, tvYouthMode, tvYouthModePlus);
    }
    // getResourceName gives the full name in package:type/entry form, such as ...:id/tv_coins, so
    // the message points at the exact layout element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
