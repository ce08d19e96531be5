/*
 * Binds dialog_jiaocheng_view2: a LinearLayout root with a RelativeLayout ivClose, a plain View
 * ivClose2 and two RecyclerViews, rvTop and rvBottom. bind resolves them in the order iv_close,
 * iv_close2, rv_bottom, rv_top. It stops at the first missing one and throws with its resource
 * name. The inflate overloads only build the tree and call bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valberex.tomato.R;

/**
 * A view binding for the resource dialog_jiaocheng_view2.xml.
 */
public final class JiaochengView2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout ivClose;

  /**
   * Typed as View, so callers get no widget-specific methods without a cast of their own.
   */
  @NonNull
  public final View ivClose2;

  @NonNull
  public final RecyclerView rvBottom;

  @NonNull
  public final RecyclerView rvTop;

  private JiaochengView2Binding(@NonNull LinearLayout rootView, @NonNull RelativeLayout ivClose,
      @NonNull View ivClose2, @NonNull RecyclerView rvBottom, @NonNull RecyclerView rvTop) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivClose2 = ivClose2;
    this.rvBottom = rvBottom;
    this.rvTop = rvTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JiaochengView2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JiaochengView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_jiaocheng_view2, parent, false);
    // parent is needed only on this branch; passing null with attachToParent true fails at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JiaochengView2Binding bind(@NonNull View rootView) {
    int id;
    // id is assigned just before each search, so a missing rv_bottom, for instance, is the one
    // reported even if rv_top is also absent.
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

      id = R.id.rv_bottom;
      RecyclerView rvBottom = ViewBindings.findChildViewById(rootView, id);
      if (rvBottom == null) {
        break missingId;
      }

      id = R.id.rv_top;
      RecyclerView rvTop = ViewBindings.findChildViewById(rootView, id);
      if (rvTop == null) {
        break missingId;
      }

      // The root is only cast, not looked up by id, so it must be a LinearLayout.
      return new JiaochengView2Binding((LinearLayout) rootView, ivClose, ivClose2, rvBottom, rvTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
