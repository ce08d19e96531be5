/*
 * Gives typed access to the appraise_dialog layout: inflate builds the view tree and passes it to
 * bind. bind finds appraise_view and then cancel_view and wraps the LinearLayout root. The lookups
 * run in that order, so when both views are absent the error names appraise_view, the first one
 * checked. The public fields are final and set once in the private constructor, so a binding that
 * exists always holds both views.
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
 * Binding for appraise_dialog, which requires the cancel and appraise buttons under a
 * LinearLayout root.
 */
public final class AppraiseDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from R.id.appraise_view; any TextView subclass with that id fits.
   */
  @NonNull
  public final TextView appraiseView;

  @NonNull
  public final TextView cancelView;

  private AppraiseDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView appraiseView,
      @NonNull TextView cancelView) {
    this.rootView = rootView;
    this.appraiseView = appraiseView;
    this.cancelView = cancelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppraiseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppraiseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached here; the parent, if any, only supplies layout parameters.
    View root = inflater.inflate(R.layout.appraise_dialog, parent, false);
    // If the flag is true the parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppraiseDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Any break lands on the throw below, with id still set to the view that was missing.
    missingId: {
      id = R.id.appraise_view;
      TextView appraiseView = ViewBindings.findChildViewById(rootView, id);
      if (appraiseView == null) {
        break missingId;
      }

      id = R.id.cancel_view;
      // Reached only after appraise_view was found, so a failure here leaves id on cancel_view and
      // the message names that view.
      TextView cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      // This cast throws a ClassCastException if the root is not a LinearLayout.
      return new AppraiseDialogBinding((LinearLayout) rootView, appraiseView, cancelView);
    }
    // Turns the id of the first missing view into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
