/*
 * Inflates the dialog_course layout and holds its LinearLayout root, an ImageView and a ViewPager
 * from it. The two inflate overloads share one path into bind. bind looks up both children by id
 * and builds the binding only if both exist; otherwise it throws with the missing id's resource
 * name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.valberex.tomato.R;

public final class DialogCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dismissImage;

  @NonNull
  public final ViewPager viewPager;

  private DialogCourseBinding(@NonNull LinearLayout rootView, @NonNull ImageView dismissImage,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.dismissImage = dismissImage;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root rather than the
    // parent. Attaching is done by hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCourseBinding bind(@NonNull View rootView) {
    int id;
    // Checking stops at the first absent view: if iv_dismiss is missing, viewpager is never looked
    // up.
    missingId: {
      ImageView ivDismiss = ViewBindings.findChildViewById(rootView, R.id.iv_dismiss);
      if (ivDismiss == null) {
        id = R.id.iv_dismiss;
        break missingId;
      }
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, R.id.viewpager);
      if (viewpager == null) {
        id = R.id.viewpager;
        break missingId;
      }
      return new DialogCourseBinding((LinearLayout) rootView, ivDismiss, viewpager);
    }
    // This line is reached only through a break, so id always holds the id of the view that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
