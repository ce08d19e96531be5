/*
 * Wraps the activity_sp_view layout, exposing only its LinearLayout root through getRoot, with no
 * child lookups. inflate creates the layout, optionally adds it to a parent, and passes the root
 * to bind, which just casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valberex.tomato.R;

import androidx.viewbinding.ViewBinding;

public final class SpViewBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout root;

  private SpViewBinding(@androidx.annotation.NonNull LinearLayout root) {
    this.root = root;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static SpViewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static SpViewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToRoot) {
    // parent must be non-null when attachToRoot is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_sp_view, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static SpViewBinding bind(@androidx.annotation.NonNull View rootView) {
    // The NonNull annotation is not checked at run time, so this explicit check makes a null
    // argument fail with a message naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new SpViewBinding((LinearLayout) rootView);
  }
}
