/*
 * Holds typed references to the views of the fragment_home layout: a ConstraintLayout root with a
 * Button, an ImageView, a TextView, a RecyclerView, a LinearLayout and a SmartRefreshLayout. The
 * inflate overloads create the layout without attaching it, optionally add it to a parent, and
 * then pass the root to bind. bind finds every child by id in a fixed order and builds the binding
 * only when all six are present. Otherwise it throws a NullPointerException carrying the resource
 * name of the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valberex.tomato.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout root;

  @androidx.annotation.NonNull
  public final Button btnSearch;

  @androidx.annotation.NonNull
  public final ImageView ivTopItem;

  @androidx.annotation.NonNull
  public final TextView mainPageSearch;

  @androidx.annotation.NonNull
  public final RecyclerView recycleView;

  @androidx.annotation.NonNull
  public final LinearLayout searchLy;

  /**
   * Bound from the id smart, not from an id that matches the field name.
   */
  @androidx.annotation.NonNull
  public final SmartRefreshLayout smartRefresh;

  private HomeBinding(@androidx.annotation.NonNull ConstraintLayout root,
      @androidx.annotation.NonNull Button btnSearch, @androidx.annotation.NonNull ImageView ivTopItem,
      @androidx.annotation.NonNull TextView mainPageSearch,
      @androidx.annotation.NonNull RecyclerView recycleView,
      @androidx.annotation.NonNull LinearLayout searchLy,
      @androidx.annotation.NonNull SmartRefreshLayout smartRefresh) {
    this.root = root;
    this.btnSearch = btnSearch;
    this.ivTopItem = ivTopItem;
    this.mainPageSearch = mainPageSearch;
    this.recycleView = recycleView;
    this.searchLy = searchLy;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static HomeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static HomeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToRoot) {
    // attachToRoot is false here so the inflater returns the layout's own root and not the parent;
    // the parent still supplies layout params. With attachToRoot true, parent must not be null,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static HomeBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Lookups run in field order, and the first null breaks out with id set to that lookup; for
    // example, if btn_search is found but iv_top_item is not, the exception names iv_top_item and
    // the remaining four ids are never searched.
    missingId: {
      id = R.id.btn_search;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.iv_top_item;
      ImageView ivTopItem = ViewBindings.findChildViewById(rootView, id);
      if (ivTopItem == null) {
        break missingId;
      }

      id = R.id.main_page_search;
      TextView mainPageSearch = ViewBindings.findChildViewById(rootView, id);
      if (mainPageSearch == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.search_ly;
      LinearLayout searchLy = ViewBindings.findChildViewById(rootView, id);
      if (searchLy == null) {
        break missingId;
      }

      // The id here is smart, so renaming the field does not change which view is bound.
      id = R.id.smart;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new HomeBinding((ConstraintLayout) rootView, btnSearch, ivTopItem, mainPageSearch,
          recycleView, searchLy, smartRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
