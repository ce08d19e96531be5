/*
 * Inflates or wraps the item_local_emoj layout and holds its FrameLayout root and one ImageView.
 * bind performs a single lookup and then casts the root. The root ends up in both the private root
 * field and the public rootFrame field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.umeng.cconfig.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LocalEmojiItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FrameLayout rootFrame;

  private LocalEmojiItemBinding(@NonNull FrameLayout root, @NonNull ImageView image,
      @NonNull FrameLayout rootFrame) {
    this.root = root;
    this.image = image;
    this.rootFrame = rootFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LocalEmojiItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalEmojiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named by full path through the app's R class. bind instead reads the image ID
    // from the imported com.umeng.cconfig.R, so the lookup uses whatever value that class holds
    // for image.
    View root = inflater.inflate(com.valberex.tomato.R.layout.item_local_emoj, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalEmojiItemBinding bind(@NonNull View rootView) {
    // Throws naming the first required view that is missing.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // rootFrame and the cast passed as the first constructor argument are the same object. A
      // root that is not a FrameLayout throws ClassCastException here, after the image lookup has
      // succeeded.
      FrameLayout rootFrame = (FrameLayout) rootView;

      return new LocalEmojiItemBinding((FrameLayout) rootView, image, rootFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
