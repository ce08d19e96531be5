/*
 * Inflates or wraps the fragment_jiaocheng_view2 layout, rooted in a LinearLayout, and keeps typed
 * references to a RecyclerView, an ExoPlayer PlayerView and two text views found by ID. bind
 * checks them in the order recycler list, video, content, name. It constructs the binding only
 * when all four exist and otherwise reports the first absent one. The root also serves as the
 * public container field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.valberex.tomato.R;
import com.google.android.exoplayer2.ui.PlayerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class JiaochengView2FragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView name;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PlayerView video;

  /**
   * Parameters follow lookup order rather than field order. content and name are both TextView, so
   * swapping them would still compile.
   */
  private JiaochengView2FragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull RecyclerView recyclerView,
      @NonNull PlayerView video, @NonNull TextView content, @NonNull TextView name) {
    this.rootView = rootView;
    this.container = container;
    this.content = content;
    this.name = name;
    this.recyclerView = recyclerView;
    this.video = video;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JiaochengView2FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater has no container from which to build layout params for
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JiaochengView2FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_jiaocheng_view2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JiaochengView2FragmentBinding bind(@NonNull View rootView) {
    // Throws naming the first required view that is missing.
    int id;
    missingId: {
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.rv_recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rv_video;
      PlayerView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The name field is bound from the ID tv_nam1e, so the layout must declare exactly that ID.
      id = R.id.tv_nam1e;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new JiaochengView2FragmentBinding(container, container, recyclerView, video,
          content, name);
    }
    // Suppose rv_recyclerView and rv_video are found but tv_content is not. Then id holds
    // R.id.tv_content here, getResourceName turns it into the full resource name for the message,
    // and tv_nam1e is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
