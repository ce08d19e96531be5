/*
 * Binds dialog_jiaocheng_view, whose RelativeLayout root is exposed twice: privately as rootView
 * for getRoot and publicly as rootLayout. The other fields hold close controls, a translucent
 * LinearLayout, a SlidingTabLayout2 and a ViewPager2, each found by id in bind. The first id not
 * found is reported in a NullPointerException. The inflate overloads build the tree and then call
 * bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valberex.tomato.R;
import com.flyco.tablayout.SlidingTabLayout2;

/**
 * A view binding for the resource dialog_jiaocheng_view.xml.
 */
public final class JiaochengViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout ivClose;

  @NonNull
  public final View ivClose2;

  /**
   * This is the same object as the root returned by getRoot. It is not found by id but taken from
   * the root cast in bind.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout rvTranslucent;

  @NonNull
  public final SlidingTabLayout2 tabSearch;

  @NonNull
  public final ViewPager2 viewPager;

  private JiaochengViewBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout ivClose,
      @NonNull View ivClose2, @NonNull RelativeLayout rootLayout,
      @NonNull LinearLayout rvTranslucent, @NonNull SlidingTabLayout2 tabSearch,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivClose2 = ivClose2;
    this.rootLayout = rootLayout;
    this.rvTranslucent = rvTranslucent;
    this.tabSearch = tabSearch;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JiaochengViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JiaochengViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_jiaocheng_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JiaochengViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      RelativeLayout ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_close2;
      View ivClose2 = ViewBindings.findChildViewById(rootView, id);
      if (ivClose2 == null) {
        break missingId;
      }

      // Needs no lookup or null check because it is the root itself. A root that is not a
      // RelativeLayout throws a ClassCastException here, before the remaining ids are searched.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.rv_translucent;
      LinearLayout rvTranslucent = ViewBindings.findChildViewById(rootView, id);
      if (rvTranslucent == null) {
        break missingId;
      }

      id = R.id.tab_search;
      SlidingTabLayout2 tabSearch = ViewBindings.findChildViewById(rootView, id);
      if (tabSearch == null) {
        break missingId;
      }

      // The id is view_pager2 while the field is viewPager, so renaming either side must keep this
      // pairing.
      id = R.id.view_pager2;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new JiaochengViewBinding((RelativeLayout) rootView, ivClose, ivClose2, rootLayout,
          rvTranslucent, tabSearch, viewPager);
    }
    // id still holds whichever of the five searched ids failed. rootLayout can never be the cause,
    // since it needs no search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
