/*
 * Binds the item_home_star layout, a LinearLayout root with four required views: a title image, a
 * RecyclerView and two text views. inflate builds the tree and hands its root to bind. bind checks
 * iv_item_title, recycle_view, tv_item_title and tv_more in that order. It stops at the first
 * missing one and throws an exception naming it; otherwise it builds the binding through the
 * private constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valberex.tomato.R;

public final class ItemHomeStarBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is kept private and returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivItemTitle;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvItemTitle;

  @NonNull
  public final TextView tvMore;

  /**
   * Private, so only bind creates instances, and only after all four views were found.
   */
  private ItemHomeStarBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivItemTitle,
      @NonNull RecyclerView recycleView, @NonNull TextView tvItemTitle, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.ivItemTitle = ivItemTitle;
    this.recycleView = recycleView;
    this.tvItemTitle = tvItemTitle;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeStarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false, so inflate returns the layout root rather than parent. When
   * attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static ItemHomeStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_star, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeStarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Example: if tv_item_title is absent, iv_item_title and recycle_view are found, the block
    // exits with id set to tv_item_title, and tv_more is not checked.
    missingId: {
      id = R.id.iv_item_title;
      ImageView ivItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivItemTitle == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // Runs only when every lookup succeeded. The cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new ItemHomeStarBinding((LinearLayout) rootView, ivItemTitle, recycleView, tvItemTitle,
          tvMore);
    }
    // Converts the failing id to its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
