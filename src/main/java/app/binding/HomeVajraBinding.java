/*
 * Inflates the home_vajra layout and exposes its FrameLayout root and the RecyclerView under it
 * with id recycle_view. Either inflate overload ends in bind, which throws instead of returning a
 * binding when that view is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valberex.tomato.R;

public final class HomeVajraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recycleView;

  private HomeVajraBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeVajraBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes that depend on a container are dropped during
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeVajraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_vajra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeVajraBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block holds a single check: a missing recycle_view breaks out and reaches the
    // throw below.
    missingId: {
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, R.id.recycle_view);
      if (recycleView == null) {
        id = R.id.recycle_view;
        break missingId;
      }
      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new HomeVajraBinding((FrameLayout) rootView, recycleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
