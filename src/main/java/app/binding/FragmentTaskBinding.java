/*
 * Binds the fragment_task layout, a FrameLayout root with a single FrameLayout child under the id
 * ll_web_item. inflate builds the tree and calls bind. bind finds that child, throws naming the id
 * when it is absent, and otherwise returns the pair of references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valberex.tomato.R;

public final class FragmentTaskBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout llWebItem;

  private FragmentTaskBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout llWebItem) {
    this.rootView = rootView;
    this.llWebItem = llWebItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root, not parent, since attachToRoot is false; parent only lends layout
    // params.
    View root = inflater.inflate(R.layout.fragment_task, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below, naming its id.
    int id;
    missingId: {
      id = R.id.ll_web_item;
      FrameLayout llWebItem = ViewBindings.findChildViewById(rootView, id);
      if (llWebItem == null) {
        break missingId;
      }

      // The root cast comes after the lookup, so a non-FrameLayout root still finds its child
      // before failing with ClassCastException.
      return new FragmentTaskBinding((FrameLayout) rootView, llWebItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
