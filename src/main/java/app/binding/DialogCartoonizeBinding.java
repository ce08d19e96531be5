/*
 * Inflates the dialog_cartoonize layout and binds its LinearLayout root plus two TextViews, found
 * by id, into one immutable holder. Both inflate overloads go through bind, and bind is the only
 * caller of the private constructor, so a returned binding has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valberex.tomato.R;

public final class DialogCartoonizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView signText;

  private DialogCartoonizeBinding(@NonNull LinearLayout rootView, @NonNull TextView commentText,
      @NonNull TextView signText) {
    this.rootView = rootView;
    this.commentText = commentText;
    this.signText = signText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCartoonizeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes, which need a container, are not
    // applied during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCartoonizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_cartoonize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCartoonizeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, comment then sign. The first null sets id and leaves the
    // block, skipping the rest.
    missingId: {
      TextView tvComment = ViewBindings.findChildViewById(rootView, R.id.tv_comment);
      if (tvComment == null) {
        id = R.id.tv_comment;
        break missingId;
      }
      TextView tvSign = ViewBindings.findChildViewById(rootView, R.id.tv_sign);
      if (tvSign == null) {
        id = R.id.tv_sign;
        break missingId;
      }
      // The cast assumes the layout's top element is a LinearLayout; otherwise this throws
      // ClassCastException.
      return new DialogCartoonizeBinding((LinearLayout) rootView, tvComment, tvSign);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
