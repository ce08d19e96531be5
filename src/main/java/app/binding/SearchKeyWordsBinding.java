/*
 * Inflates the search_key_words layout and keeps its LinearLayout root, a TagFlowLayout and a
 * TextView as public final fields. inflate produces the root, and bind resolves the children by
 * id. If a child is absent, bind throws with that id's name.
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

public final class SearchKeyWordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TagFlowLayout flowLayout;

  @NonNull
  public final TextView contentText;

  private SearchKeyWordsBinding(@NonNull LinearLayout rootView,
      @NonNull TagFlowLayout flowLayout, @NonNull TextView contentText) {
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
  public static SearchKeyWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchKeyWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. The view is attached by addView
    // below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.search_key_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchKeyWordsBinding bind(@NonNull View rootView) {
    int id;
    // fl is checked before tv_content; the first null records its id and breaks to the throw.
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
      // Fails with ClassCastException when the root is not a LinearLayout.
      return new SearchKeyWordsBinding((LinearLayout) rootView, fl, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
