/*
 * Holds typed references to the 22 required child views of the activity_emoj_made layout, whose
 * root is a ConstraintLayout, so callers use fields instead of repeated id lookups. The two
 * inflate methods build the view tree from the layout resource and hand its root to bind. bind is
 * also the entry point when the tree already exists. It checks every required id in a fixed order
 * and either builds the object or throws an exception naming the first id it could not find. All
 * fields are final and set once in the private constructor, so an instance never changes which
 * views it points to.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.valberex.tomato.R;
import com.valberex.tomato.view.expandablelayout.ExpandableLayout;
import com.xinlan.imageeditlibrary.editimage.view.Sticker2View;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityEmojMadeBinding implements ViewBinding {
  /**
   * Top of the inflated tree. It is private, so it is reached only through getRoot, which returns
   * it already typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is filled by bind from the matching R.id. It is non-null once
   * construction succeeds, because bind throws rather than pass on a missing view.
   */
  @NonNull
  public final ExpandableLayout expandableLayout;

  @NonNull
  public final FrameLayout flExpand;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llItemBottom;

  @NonNull
  public final ImageView mainImage;

  @NonNull
  public final LinearLayout redoUodoPanel;

  @NonNull
  public final FrameLayout rlEmojBg;

  @NonNull
  public final LinearLayout rlTittle;

  @NonNull
  public final Sticker2View sticker;

  @NonNull
  public final MagicIndicator tabLayout;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvCourse;

  @NonNull
  public final TextView tvExpand;

  @NonNull
  public final TextView tvJiaocheng;

  @NonNull
  public final AppCompatTextView tvMat;

  @NonNull
  public final AppCompatTextView tvMy;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPre;

  @NonNull
  public final AppCompatTextView tvSearch;

  @NonNull
  public final AppCompatTextView tvSticker;

  @NonNull
  public final TextView tvWord;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null. The arguments are stored as given, with no further checks.
   */
  private ActivityEmojMadeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExpandableLayout expandableLayout, @NonNull FrameLayout flExpand,
      @NonNull ImageView ivBack, @NonNull LinearLayout llItemBottom, @NonNull ImageView mainImage,
      @NonNull LinearLayout redoUodoPanel, @NonNull FrameLayout rlEmojBg,
      @NonNull LinearLayout rlTittle, @NonNull Sticker2View sticker,
      @NonNull MagicIndicator tabLayout, @NonNull TextView tvClose, @NonNull TextView tvCourse,
      @NonNull TextView tvExpand, @NonNull TextView tvJiaocheng, @NonNull AppCompatTextView tvMat,
      @NonNull AppCompatTextView tvMy, @NonNull TextView tvNext, @NonNull TextView tvPre,
      @NonNull AppCompatTextView tvSearch, @NonNull AppCompatTextView tvSticker,
      @NonNull TextView tvWord, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.expandableLayout = expandableLayout;
    this.flExpand = flExpand;
    this.ivBack = ivBack;
    this.llItemBottom = llItemBottom;
    this.mainImage = mainImage;
    this.redoUodoPanel = redoUodoPanel;
    this.rlEmojBg = rlEmojBg;
    this.rlTittle = rlTittle;
    this.sticker = sticker;
    this.tabLayout = tabLayout;
    this.tvClose = tvClose;
    this.tvCourse = tvCourse;
    this.tvExpand = tvExpand;
    this.tvJiaocheng = tvJiaocheng;
    this.tvMat = tvMat;
    this.tvMy = tvMy;
    this.tvNext = tvNext;
    this.tvPre = tvPre;
    this.tvSearch = tvSearch;
    this.tvSticker = tvSticker;
    this.tvWord = tvWord;
    this.viewpager = viewpager;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout, so callers can use
   * constraint-specific API without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static ActivityEmojMadeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmojMadeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root, not parent.
    // When parent is given, it only supplies layout params for that root. Attaching is done
    // separately below, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.activity_emoj_made, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, since addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a tree that already exists. rootView must be a ConstraintLayout, or the cast at
   * construction throws ClassCastException.
   */
  @NonNull
  public static ActivityEmojMadeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each successful lookup falls through to the next. The first null breaks out of this block
    // with id still set to that view's id, and all later lookups are skipped. For example, if
    // tv_close is absent, the ten views before it are found, the sequence stops at tv_close, and
    // the error names only tv_close even if later ids are also missing.
    missingId: {
      id = R.id.expandable_layout;
      // findChildViewById searches the views under rootView and returns null when the id is not
      // among them. The result is cast to the variable's type, so a view with this id but of
      // another class fails with ClassCastException.
      ExpandableLayout expandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandableLayout == null) {
        break missingId;
      }

      id = R.id.fl_expand;
      FrameLayout flExpand = ViewBindings.findChildViewById(rootView, id);
      if (flExpand == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_item_bottom;
      LinearLayout llItemBottom = ViewBindings.findChildViewById(rootView, id);
      if (llItemBottom == null) {
        break missingId;
      }

      id = R.id.main_image;
      ImageView mainImage = ViewBindings.findChildViewById(rootView, id);
      if (mainImage == null) {
        break missingId;
      }

      id = R.id.redo_uodo_panel;
      LinearLayout redoUodoPanel = ViewBindings.findChildViewById(rootView, id);
      if (redoUodoPanel == null) {
        break missingId;
      }

      id = R.id.rl_emoj_bg;
      FrameLayout rlEmojBg = ViewBindings.findChildViewById(rootView, id);
      if (rlEmojBg == null) {
        break missingId;
      }

      id = R.id.rl_tittle;
      LinearLayout rlTittle = ViewBindings.findChildViewById(rootView, id);
      if (rlTittle == null) {
        break missingId;
      }

      id = R.id.sticker;
      Sticker2View sticker = ViewBindings.findChildViewById(rootView, id);
      if (sticker == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      MagicIndicator tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_course;
      TextView tvCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvCourse == null) {
        break missingId;
      }

      id = R.id.tv_expand;
      TextView tvExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvExpand == null) {
        break missingId;
      }

      id = R.id.tv_jiaocheng;
      TextView tvJiaocheng = ViewBindings.findChildViewById(rootView, id);
      if (tvJiaocheng == null) {
        break missingId;
      }

      id = R.id.tv_mat;
      AppCompatTextView tvMat = ViewBindings.findChildViewById(rootView, id);
      if (tvMat == null) {
        break missingId;
      }

      id = R.id.tv_my;
      AppCompatTextView tvMy = ViewBindings.findChildViewById(rootView, id);
      if (tvMy == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_pre;
      TextView tvPre = ViewBindings.findChildViewById(rootView, id);
      if (tvPre == null) {
        break missingId;
      }

      id = R.id.tv_search;
      AppCompatTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_sticker;
      AppCompatTextView tvSticker = ViewBindings.findChildViewById(rootView, id);
      if (tvSticker == null) {
        break missingId;
      }

      id = R.id.tv_word;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      // Last check. Passing it means every value handed to the constructor is non-null.
      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all 22 lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ActivityEmojMadeBinding((ConstraintLayout) rootView, expandableLayout, flExpand,
          ivBack, llItemBottom, mainImage, redoUodoPanel, rlEmojBg, rlTittle, sticker, tabLayout,
          tvClose, tvCourse, tvExpand, tvJiaocheng, tvMat, tvMy, tvNext, tvPre, tvSearch, tvSticker,
          tvWord, viewpager);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message. It
    // throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view surfaces as this NullPointerException, and no partly
    // built binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
