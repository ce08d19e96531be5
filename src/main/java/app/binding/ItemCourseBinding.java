/*
 * Inflates the item_course layout and binds its LinearLayout root with an ImageView and a TextView
 * found by id. Both inflate methods end in bind, which looks up iv_course, then tv_title. The
 * binding is built only when both are found, so callers never see a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valberex.tomato.R;

public final class ItemCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView courseImage;

  @NonNull
  public final TextView titleText;

  private ItemCourseBinding(@NonNull LinearLayout rootView, @NonNull ImageView courseImage,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.courseImage = courseImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup decides the reported id, so a missing iv_course hides whether
    // tv_title is also missing.
    missingId: {
      ImageView ivCourse = ViewBindings.findChildViewById(rootView, R.id.iv_course);
      if (ivCourse == null) {
        id = R.id.iv_course;
        break missingId;
      }
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }
      // The root view is cast to LinearLayout, so a layout with a different root type throws
      // ClassCastException.
      return new ItemCourseBinding((LinearLayout) rootView, ivCourse, tvTitle);
    }
    // getResourceName yields text such as "com.valberex.tomato:id/tv_title" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
