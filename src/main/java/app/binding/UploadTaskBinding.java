/*
 * Holds typed references to the views of the activity_upload_task layout: a LinearLayout root with
 * a RelativeLayout, a LinearLayout, a SmartRefreshLayout, a RecyclerView, an EditText and three
 * TextViews. The inflate overloads create the layout unattached, optionally add it to a parent,
 * and then call bind. bind searches eight ids in a fixed order. It returns a binding only when
 * every view is present; otherwise it throws a NullPointerException naming the first id it could
 * not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valberex.tomato.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UploadTaskBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout root;

  /**
   * Bound from the id back, not from an id matching the field name.
   */
  @androidx.annotation.NonNull
  public final TextView tvBack;

  @androidx.annotation.NonNull
  public final RelativeLayout itemContent;

  @androidx.annotation.NonNull
  public final LinearLayout itemHead;

  /**
   * Bound from the id nv_scorll, the same id constant ImViewBinding uses for nvScroll.
   */
  @androidx.annotation.NonNull
  public final SmartRefreshLayout scrollRefresh;

  @androidx.annotation.NonNull
  public final RecyclerView rcvImg;

  @androidx.annotation.NonNull
  public final EditText textEdit;

  @androidx.annotation.NonNull
  public final TextView tv;

  @androidx.annotation.NonNull
  public final TextView tvUpload;

  private UploadTaskBinding(@androidx.annotation.NonNull LinearLayout root,
      @androidx.annotation.NonNull TextView tvBack,
      @androidx.annotation.NonNull RelativeLayout itemContent,
      @androidx.annotation.NonNull LinearLayout itemHead,
      @androidx.annotation.NonNull SmartRefreshLayout scrollRefresh,
      @androidx.annotation.NonNull RecyclerView rcvImg, @androidx.annotation.NonNull EditText textEdit,
      @androidx.annotation.NonNull TextView tv, @androidx.annotation.NonNull TextView tvUpload) {
    this.root = root;
    this.tvBack = tvBack;
    this.itemContent = itemContent;
    this.itemHead = itemHead;
    this.scrollRefresh = scrollRefresh;
    this.rcvImg = rcvImg;
    this.textEdit = textEdit;
    this.tv = tv;
    this.tvUpload = tvUpload;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static UploadTaskBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static UploadTaskBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToRoot) {
    // The layout is inflated unattached so the inflater returns its root, not the parent, and bind
    // receives the view it expects; parent must be non-null when attachToRoot is true.
    View root = inflater.inflate(R.layout.activity_upload_task, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static UploadTaskBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Lookups stop at the first null, leaving id at that entry; for example, if back and
    // item_content are found but item_head is not, the exception names item_head and the last five
    // ids are not searched.
    missingId: {
      // The id is back, so the exception for a missing back arrow names back, not tv_back.
      id = R.id.back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.item_content;
      RelativeLayout itemContent = ViewBindings.findChildViewById(rootView, id);
      if (itemContent == null) {
        break missingId;
      }

      id = R.id.item_head;
      LinearLayout itemHead = ViewBindings.findChildViewById(rootView, id);
      if (itemHead == null) {
        break missingId;
      }

      // The field name scrollRefresh does not match this id, nv_scorll.
      id = R.id.nv_scorll;
      SmartRefreshLayout scrollRefresh = ViewBindings.findChildViewById(rootView, id);
      if (scrollRefresh == null) {
        break missingId;
      }

      id = R.id.rcv_img;
      RecyclerView rcvImg = ViewBindings.findChildViewById(rootView, id);
      if (rcvImg == null) {
        break missingId;
      }

      id = R.id.text_edit;
      EditText textEdit = ViewBindings.findChildViewById(rootView, id);
      if (textEdit == null) {
        break missingId;
      }

      // The id is the bare name tv.
      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new UploadTaskBinding((LinearLayout) rootView, tvBack, itemContent, itemHead,
          scrollRefresh, rcvImg, textEdit, tv, tvUpload);
    }
    // Converts the numeric id left by the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
