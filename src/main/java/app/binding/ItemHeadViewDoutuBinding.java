/*
 * Binds the item_head_view_doutu layout, which exposes no child views: the binding only holds its
 * RelativeLayout root. inflate builds the tree, and bind wraps it without any id lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valberex.tomato.R;

/**
 * A view binding for the resource item_head_view_doutu.xml.
 */
public final class ItemHeadViewDoutuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ItemHeadViewDoutuBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeadViewDoutuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeadViewDoutuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_head_view_doutu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeadViewDoutuBinding bind(@NonNull View rootView) {
    // The cast below lets null through, so without this check a null root would be stored. A root
    // that is not a RelativeLayout still fails the cast with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemHeadViewDoutuBinding((RelativeLayout) rootView);
  }
}
