/*
 * Wraps the activity_cartoonize layout: a root LinearLayout plus twelve child views, each looked
 * up by id and kept in a final field so callers need no findViewById calls of their own. The
 * static inflate methods create the view tree and pass it to bind. bind resolves every child in a
 * fixed order and either builds the binding or throws, naming the first id it could not find. All
 * fields are set once in the private constructor.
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
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * A view binding for the resource activity_cartoonize.xml.
 */
public final class CartoonizeActivityBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. Its type matches the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView afterImage;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout itemHead;

  @NonNull
  public final RoundedImageView originImage;

  @NonNull
  public final LinearLayout resultFrame;

  @NonNull
  public final RoundedImageView resultImage;

  @NonNull
  public final LinearLayout sampleFrame;

  @NonNull
  public final TextView saveImage;

  @NonNull
  public final TextView shareImage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView uploadImage;

  @NonNull
  public final TextView uploadOtherImage;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private CartoonizeActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView afterImage, @NonNull ImageView back,
      @NonNull RelativeLayout itemHead, @NonNull RoundedImageView originImage,
      @NonNull LinearLayout resultFrame, @NonNull RoundedImageView resultImage,
      @NonNull LinearLayout sampleFrame, @NonNull TextView saveImage,
      @NonNull TextView shareImage, @NonNull TextView tvTitle, @NonNull TextView uploadImage,
      @NonNull TextView uploadOtherImage) {
    this.rootView = rootView;
    this.afterImage = afterImage;
    this.back = back;
    this.itemHead = itemHead;
    this.originImage = originImage;
    this.resultFrame = resultFrame;
    this.resultImage = resultImage;
    this.sampleFrame = sampleFrame;
    this.saveImage = saveImage;
    this.shareImage = shareImage;
    this.tvTitle = tvTitle;
    this.uploadImage = uploadImage;
    this.uploadOtherImage = uploadOtherImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartoonizeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no parent layout params are generated and the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartoonizeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so inflate returns the layout's own root rather than parent.
    // bind casts that root to LinearLayout, which would fail if parent came back instead. parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.activity_cartoonize, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartoonizeActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break out of this block leaves id naming the first view
    // that was missing. For example, if after_image is found but back is not, the message carries
    // the resource name of R.id.back and the later ids are never checked.
    missingId: {
      id = R.id.after_image;
      RoundedImageView afterImage = ViewBindings.findChildViewById(rootView, id);
      if (afterImage == null) {
        break missingId;
      }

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

      id = R.id.origin_image;
      RoundedImageView originImage = ViewBindings.findChildViewById(rootView, id);
      if (originImage == null) {
        break missingId;
      }

      id = R.id.result_frame;
      LinearLayout resultFrame = ViewBindings.findChildViewById(rootView, id);
      if (resultFrame == null) {
        break missingId;
      }

      id = R.id.result_image;
      RoundedImageView resultImage = ViewBindings.findChildViewById(rootView, id);
      if (resultImage == null) {
        break missingId;
      }

      id = R.id.sample_frame;
      LinearLayout sampleFrame = ViewBindings.findChildViewById(rootView, id);
      if (sampleFrame == null) {
        break missingId;
      }

      id = R.id.save_image;
      TextView saveImage = ViewBindings.findChildViewById(rootView, id);
      if (saveImage == null) {
        break missingId;
      }

      id = R.id.share_image;
      TextView shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.upload_image;
      TextView uploadImage = ViewBindings.findChildViewById(rootView, id);
      if (uploadImage == null) {
        break missingId;
      }

      id = R.id.upload_other_image;
      TextView uploadOtherImage = ViewBindings.findChildViewById(rootView, id);
      if (uploadOtherImage == null) {
        break missingId;
      }

      // The cast succeeds only when the layout's root element is a LinearLayout; otherwise a
      // ClassCastException is thrown here.
      return new CartoonizeActivityBinding((LinearLayout) rootView, afterImage, back, itemHead,
          originImage, resultFrame, resultImage, sampleFrame, saveImage, shareImage, tvTitle,
          uploadImage, uploadOtherImage);
    }
    // This is reached only through a break, so id is always the failed lookup's id.
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
