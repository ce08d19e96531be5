/*
 * Ties the inflated activity_main layout to typed fields. Both inflate overloads end in bind,
 * which looks up the tab RecyclerView and wraps the root. So a layout without rv_tab fails the
 * same way however the binding was made: with a NullPointerException that names the missing
 * resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valberex.tomato.R;

/**
 * Binding for activity_main: the bottom tab bar under a LinearLayout root. The fragment container
 * main_content in the same layout is reached by id through the fragment manager.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * The root after bind has cast it to LinearLayout; getRoot hands back this same instance on
   * every call.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvTab;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvTab) {
    this.rootView = rootView;
    this.rvTab = rvTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's own layout attributes get no parent to apply them against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached here; the parent, if any, only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // If the flag is true the parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Any break lands on the throw below, with id still set to the view that was missing.
    missingId: {
      id = R.id.rv_tab;
      // Searches the root's descendants for rv_tab; a view with that id but of another class fails
      // the assignment with a ClassCastException.
      RecyclerView rvTab = ViewBindings.findChildViewById(rootView, id);
      if (rvTab == null) {
        break missingId;
      }

      // This cast throws a ClassCastException if the root is not a LinearLayout.
      return new ActivityMainBinding((LinearLayout) rootView, rvTab);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
