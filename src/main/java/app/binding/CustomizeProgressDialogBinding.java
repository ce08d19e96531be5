/*
 * Binds the a_dialog_custimize_progress_dialog layout, exposing its LinearLayout root, the
 * ProgressBar cpPb and the TextView cpTv. inflate creates the tree and passes it to bind, which
 * looks up the two ids in turn and throws, naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valberex.tomato.R;

/**
 * A view binding for the resource a_dialog_custimize_progress_dialog.xml.
 */
public final class CustomizeProgressDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar cpPb;

  @NonNull
  public final TextView cpTv;

  private CustomizeProgressDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar cpPb, @NonNull TextView cpTv) {
    this.rootView = rootView;
    this.cpPb = cpPb;
    this.cpTv = cpTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomizeProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomizeProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is the layout root that bind casts.
    // Any attaching is done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.a_dialog_custimize_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomizeProgressDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup. After a break it holds cp_pb if the bar is missing, or
    // cp_tv if only the text is missing.
    missingId: {
      id = R.id.cp_pb;
      ProgressBar cpPb = ViewBindings.findChildViewById(rootView, id);
      if (cpPb == null) {
        break missingId;
      }

      id = R.id.cp_tv;
      TextView cpTv = ViewBindings.findChildViewById(rootView, id);
      if (cpTv == null) {
        break missingId;
      }

      return new CustomizeProgressDialogBinding((LinearLayout) rootView, cpPb, cpTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
