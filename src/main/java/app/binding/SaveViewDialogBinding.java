/*
 * Gives typed access to the save_view_dialog layout: inflate creates the view tree and passes it
 * to bind. bind looks up tv_back and then tv_save and wraps the LinearLayout root. Because the
 * lookups run in that order, a layout missing both views reports tv_back. The fields are final and
 * set once in the private constructor, so any binding returned holds both text views.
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

/**
 * Binding for save_view_dialog, which requires the back and save buttons under a LinearLayout
 * root.
 */
public final class SaveViewDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from R.id.tv_back; any TextView subclass with that id fits.
   */
  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvSave;

  private SaveViewDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBack,
      @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.tvBack = tvBack;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaveViewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and false, so the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaveViewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached here; the parent, if any, only supplies layout parameters.
    View root = inflater.inflate(R.layout.save_view_dialog, parent, false);
    // If the flag is true the parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaveViewDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Any break lands on the throw below, with id still set to the view that was missing.
    missingId: {
      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_save;
      // Reached only once tv_back was found, so a failure here leaves id on tv_save and the error
      // names it.
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // This cast throws a ClassCastException if the root is not a LinearLayout.
      return new SaveViewDialogBinding((LinearLayout) rootView, tvBack, tvSave);
    }
    // Turns the id of the first missing view into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
