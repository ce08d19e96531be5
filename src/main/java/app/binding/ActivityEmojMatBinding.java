/*
 * Binds the 14 required child views of the activity_emoj_mat layout, whose root is a LinearLayout,
 * to final public fields. inflate builds the tree from the layout resource and passes its root to
 * bind. bind looks up each required id in turn and throws on the first one that is absent;
 * otherwise it constructs the binding through the private constructor. The lookups do not depend
 * on each other, so their order only decides which missing id gets reported.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valberex.tomato.R;
import com.xinlan.imageeditlibrary.editimage.view.CustomPaintView;
import com.xinlan.imageeditlibrary.editimage.view.PaintModeView;

public final class ActivityEmojMatBinding implements ViewBinding {
  /**
   * Outermost view of the layout. It is exposed only through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final CustomPaintView customPaintView;

  @NonNull
  public final SeekBar eraserProgress;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout itemHead;

  @NonNull
  public final LinearLayout llEraserItem;

  @NonNull
  public final LinearLayout llItemBottom;

  @NonNull
  public final PaintModeView paintEraser;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvEraser;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvSelPic;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind after all 14 views have been found. The arguments
   * are stored unchanged.
   */
  private ActivityEmojMatBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull CustomPaintView customPaintView, @NonNull SeekBar eraserProgress,
      @NonNull ImageView image, @NonNull RelativeLayout itemHead,
      @NonNull LinearLayout llEraserItem, @NonNull LinearLayout llItemBottom,
      @NonNull PaintModeView paintEraser, @NonNull TextView tvComplete, @NonNull TextView tvEraser,
      @NonNull TextView tvOk, @NonNull TextView tvReset, @NonNull TextView tvSelPic,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.back = back;
    this.customPaintView = customPaintView;
    this.eraserProgress = eraserProgress;
    this.image = image;
    this.itemHead = itemHead;
    this.llEraserItem = llEraserItem;
    this.llItemBottom = llItemBottom;
    this.paintEraser = paintEraser;
    this.tvComplete = tvComplete;
    this.tvEraser = tvEraser;
    this.tvOk = tvOk;
    this.tvReset = tvReset;
    this.tvSelPic = tvSelPic;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns LinearLayout rather than View, so callers need no cast to use the root as a
   * LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root's layout_ attributes are not applied and nothing is attached.
   */
  @NonNull
  public static ActivityEmojMatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmojMatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root itself, which is what bind
    // expects. parent, if present, only provides layout params.
    View root = inflater.inflate(R.layout.activity_emoj_mat, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmojMatBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The first null lookup leaves this block with id naming that view. For example, if
    // paint_eraser is absent, the seven lookups before it succeed, the block exits there, and the
    // later ids are never checked.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.custom_paint_view;
      CustomPaintView customPaintView = ViewBindings.findChildViewById(rootView, id);
      if (customPaintView == null) {
        break missingId;
      }

      id = R.id.eraser_progress;
      SeekBar eraserProgress = ViewBindings.findChildViewById(rootView, id);
      if (eraserProgress == null) {
        break missingId;
      }

      // Unlike the other ids, this one is read from the R class of the com.umeng.cconfig package
      // rather than com.valberex.tomato.R. The lookup still just matches that integer against the
      // views under rootView.
      id = com.umeng.cconfig.R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.item_head;
      RelativeLayout itemHead = ViewBindings.findChildViewById(rootView, id);
      if (itemHead == null) {
        break missingId;
      }

      id = R.id.ll_eraser_item;
      LinearLayout llEraserItem = ViewBindings.findChildViewById(rootView, id);
      if (llEraserItem == null) {
        break missingId;
      }

      id = R.id.ll_item_bottom;
      LinearLayout llItemBottom = ViewBindings.findChildViewById(rootView, id);
      if (llItemBottom == null) {
        break missingId;
      }

      id = R.id.paint_eraser;
      PaintModeView paintEraser = ViewBindings.findChildViewById(rootView, id);
      if (paintEraser == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_eraser;
      TextView tvEraser = ViewBindings.findChildViewById(rootView, id);
      if (tvEraser == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_sel_pic;
      TextView tvSelPic = ViewBindings.findChildViewById(rootView, id);
      if (tvSelPic == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after every lookup succeeded. The cast throws ClassCastException if the layout
      // root is not a LinearLayout.
      return new ActivityEmojMatBinding((LinearLayout) rootView, back, customPaintView,
          eraserProgress, image, itemHead, llEraserItem, llItemBottom, paintEraser, tvComplete,
          tvEraser, tvOk, tvReset, tvSelPic, tvTitle);
    }
    // Converts the failing id into its resource name for the message, so the error shows which
    // view the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
