/*
 * Inflates or wraps the fragment_jiaocheng_view layout. Its root is an ObservableNestedScrollView
 * holding a LinearLayout with ID rootView, a RecyclerView, a PlayerView and two text views. bind
 * looks up the inner LinearLayout first, then the others, and builds the binding only when all
 * five are present. The scroll root is stored twice: as the private rootView returned by getRoot
 * and as the public scrollContainer. The public rootView1 is the inner LinearLayout, not the root.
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
import com.valberex.tomato.view.ObservableNestedScrollView;
import com.google.android.exoplayer2.ui.PlayerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class JiaochengViewFragmentBinding implements ViewBinding {
  @NonNull
  private final ObservableNestedScrollView rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView name;

  @NonNull
  public final ObservableNestedScrollView scrollContainer;

  @NonNull
  public final LinearLayout rootView1;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PlayerView video;

  /**
   * The first and third arguments receive the same scroll view. The two TextViews, content and
   * name, must stay in this order, or they would swap without any compile error.
   */
  private JiaochengViewFragmentBinding(@NonNull ObservableNestedScrollView rootView,
      @NonNull LinearLayout rootView1, @NonNull ObservableNestedScrollView scrollContainer,
      @NonNull RecyclerView recyclerView, @NonNull PlayerView video, @NonNull TextView content,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.content = content;
    this.name = name;
    this.scrollContainer = scrollContainer;
    this.rootView1 = rootView1;
    this.recyclerView = recyclerView;
    this.video = video;
  }

  @Override
  @NonNull
  public ObservableNestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static JiaochengViewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JiaochengViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates fragment_jiaocheng_view, the layout whose root must be the custom scroll view that
    // bind casts to.
    View root = inflater.inflate(R.layout.fragment_jiaocheng_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JiaochengViewFragmentBinding bind(@NonNull View rootView) {
    // Throws naming the first required view that is missing.
    int id;
    missingId: {
      // This lookup comes before the cast below. A layout lacking the rootView child therefore
      // reports that ID before a root of the wrong type could raise ClassCastException.
      id = R.id.rootView;
      LinearLayout rootView1 = ViewBindings.findChildViewById(rootView, id);
      if (rootView1 == null) {
        break missingId;
      }

      ObservableNestedScrollView scrollContainer = (ObservableNestedScrollView) rootView;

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

      id = R.id.tv_nam1e;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new JiaochengViewFragmentBinding(scrollContainer, rootView1, scrollContainer,
          recyclerView, video, content, name);
    }
    // Any of the five lookups can bring control here. The message names the ID last assigned, for
    // example R.id.rv_video when the recycler view was found but the player was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
