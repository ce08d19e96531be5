/*
 * Inflates the home_key_words layout and binds its LinearLayout root, a TagFlowLayout and a
 * TextView into public fields. inflate delegates to bind, which resolves each child by id through
 * ViewBindings. bind refuses to construct the binding unless every child is present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valberex.tomato.R;
import com.valberex.tomato.view.flow.TagFlowLayout;

public final class HomeKeyWordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TagFlowLayout flowLayout;

  @NonNull
  public final TextView contentText;

  private HomeKeyWordsBinding(@NonNull LinearLayout rootView, @NonNull TagFlowLayout flowLayout,
      @NonNull TextView contentText) {
    this.rootView = rootView;
    this.flowLayout = flowLayout;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeKeyWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeKeyWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lets the inflater build the root's layout params from it, while false
    // keeps the returned view as the layout root. The addView below does the attaching.
    View root = inflater.inflate(R.layout.home_key_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeKeyWordsBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup, checking fl before tv_content, the id is saved and control jumps
    // past the return to the throw.
    missingId: {
      TagFlowLayout fl = ViewBindings.findChildViewById(rootView, R.id.fl);
      if (fl == null) {
        id = R.id.fl;
        break missingId;
      }
      TextView tvContent = ViewBindings.findChildViewById(rootView, R.id.tv_content);
      if (tvContent == null) {
        id = R.id.tv_content;
        break missingId;
      }
      return new HomeKeyWordsBinding((LinearLayout) rootView, fl, tvContent);
    }
    // Builds the error text from the id's resource name, for example "com.valberex.tomato:id/fl".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
