/*
 * Inflates the toast_dialog layout and binds its ConstraintLayout root and the TextView with id
 * toast_content. inflate passes the new root to bind, which returns a binding only once that view
 * is found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valberex.tomato.R;

public final class ToastDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView toastContent;

  private ToastDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView toastContent) {
    this.rootView = rootView;
    this.toastContent = toastContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the layout root itself. The manual addView
    // below then attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.toast_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastDialogBinding bind(@NonNull View rootView) {
    int id;
    // A missing toast_content sets id and breaks out, skipping the constructor.
    missingId: {
      TextView toastContent = ViewBindings.findChildViewById(rootView, R.id.toast_content);
      if (toastContent == null) {
        id = R.id.toast_content;
        break missingId;
      }
      // Requires the layout's root to be a ConstraintLayout, or the cast throws.
      return new ToastDialogBinding((ConstraintLayout) rootView, toastContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
