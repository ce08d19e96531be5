/*
 * Holds typed references to the views of the fragment_emoj_word layout: a NestedScrollView root, a
 * RecyclerView, an EditText and three TextViews. Either inflate overload builds the layout and
 * hands its root to bind. bind looks up each required child by id and passes all of them to the
 * private constructor, so no field is null once an instance exists. If a child is missing, bind
 * throws a NullPointerException naming the first id it could not find, rather than returning a
 * partly filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.valberex.tomato.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EmojWordBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; its type is NestedScrollView because bind casts the
   * inflated root to that class.
   */
  @androidx.annotation.NonNull
  private final NestedScrollView root;

  @androidx.annotation.NonNull
  public final RecyclerView recycleView;

  @androidx.annotation.NonNull
  public final EditText textInput;

  @androidx.annotation.NonNull
  public final TextView tvBold;

  @androidx.annotation.NonNull
  public final TextView tvConfirm;

  @androidx.annotation.NonNull
  public final TextView tvItalic;

  private EmojWordBinding(@androidx.annotation.NonNull NestedScrollView root,
      @androidx.annotation.NonNull RecyclerView recycleView,
      @androidx.annotation.NonNull EditText textInput, @androidx.annotation.NonNull TextView tvBold,
      @androidx.annotation.NonNull TextView tvConfirm, @androidx.annotation.NonNull TextView tvItalic) {
    this.root = root;
    this.recycleView = recycleView;
    this.textInput = textInput;
    this.tvBold = tvBold;
    this.tvConfirm = tvConfirm;
    this.tvItalic = tvItalic;
  }

  @Override
  @androidx.annotation.NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static EmojWordBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static EmojWordBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflates with attachToRoot false even when attaching, because LayoutInflater returns the
    // parent instead of the new root when told to attach, and bind needs the layout root. Passing
    // parent still gives the root layout params. If attachToRoot is true, parent must be non-null,
    // or addView is called on null.
    View root = inflater.inflate(R.layout.fragment_emoj_word, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static EmojWordBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A break skips the return and falls through to the throw with id still holding the failed
    // lookup; for example, if recycle_view and text_input are found but tv_bold is not, the
    // message names tv_bold and tv_confirm is never searched.
    missingId: {
      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.text_input;
      EditText textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.tv_bold;
      TextView tvBold = ViewBindings.findChildViewById(rootView, id);
      if (tvBold == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_italic;
      TextView tvItalic = ViewBindings.findChildViewById(rootView, id);
      if (tvItalic == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a NestedScrollView.
      return new EmojWordBinding((NestedScrollView) rootView, recycleView, textInput, tvBold,
          tvConfirm, tvItalic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
