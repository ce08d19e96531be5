/*
 * Binds the fragment_task_item layout into one object of typed fields: a LinearLayout root holding
 * image views, text views, three RelativeLayout blocks, a RecyclerView and a plain View. inflate
 * creates the tree and passes its root to bind. bind resolves each id in turn, stops at the first
 * one missing and reports it, and otherwise builds the instance. Several fields are named
 * differently from the ids they come from, so a layout id and its field must be matched through
 * bind rather than by name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valberex.tomato.R;

public final class FragmentTaskItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the id cass, not from an id named after the field.
   */
  @NonNull
  public final ImageView ivCass;

  /**
   * The same object as rootView; bind casts the root after the cass lookup and passes it twice.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivIsok;

  /**
   * A TextView, though bind reads it from the id iv_line.
   */
  @NonNull
  public final TextView tvLine;

  @NonNull
  public final RelativeLayout rvOne;

  @NonNull
  public final RecyclerView rvTask;

  @NonNull
  public final RelativeLayout rvThere;

  @NonNull
  public final RelativeLayout rvTwo;

  /**
   * Filled from the id ssccc.
   */
  @NonNull
  public final ImageView ivSsccc;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvThere;

  @NonNull
  public final TextView tvTwo;

  /**
   * Typed as plain View, so any view class at v_line satisfies bind.
   */
  @NonNull
  public final View vLine;

  /**
   * Private; bind is the only caller, and every child it passes has already been null-checked.
   */
  private FragmentTaskItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCass,
      @NonNull LinearLayout container, @NonNull ImageView ivHead, @NonNull ImageView ivIsok,
      @NonNull TextView tvLine, @NonNull RelativeLayout rvOne, @NonNull RecyclerView rvTask,
      @NonNull RelativeLayout rvThere, @NonNull RelativeLayout rvTwo, @NonNull ImageView ivSsccc,
      @NonNull TextView tvContent, @NonNull TextView tvName, @NonNull TextView tvOne,
      @NonNull TextView tvTag, @NonNull TextView tvThere, @NonNull TextView tvTwo,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.ivCass = ivCass;
    this.container = container;
    this.ivHead = ivHead;
    this.ivIsok = ivIsok;
    this.tvLine = tvLine;
    this.rvOne = rvOne;
    this.rvTask = rvTask;
    this.rvThere = rvThere;
    this.rvTwo = rvTwo;
    this.ivSsccc = ivSsccc;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvOne = tvOne;
    this.tvTag = tvTag;
    this.tvThere = tvThere;
    this.tvTwo = tvTwo;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root; a non-null parent still
    // supplies its layout params.
    View root = inflater.inflate(R.layout.fragment_task_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below, naming its id.
    int id;
    missingId: {
      // A root that is not a LinearLayout still passes this first check and only fails at the cast
      // just below, with ClassCastException.
      id = R.id.cass;
      ImageView ivCass = ViewBindings.findChildViewById(rootView, id);
      if (ivCass == null) {
        break missingId;
      }

      LinearLayout container = (LinearLayout) rootView;

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_isok;
      ImageView ivIsok = ViewBindings.findChildViewById(rootView, id);
      if (ivIsok == null) {
        break missingId;
      }

      // Assigned to a TextView variable, so a view of another class at iv_line throws
      // ClassCastException here.
      id = R.id.iv_line;
      TextView tvLine = ViewBindings.findChildViewById(rootView, id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.rv_one;
      RelativeLayout rvOne = ViewBindings.findChildViewById(rootView, id);
      if (rvOne == null) {
        break missingId;
      }

      id = R.id.rv_task;
      // Found under the root like the other views; its own rows are not part of this binding.
      RecyclerView rvTask = ViewBindings.findChildViewById(rootView, id);
      if (rvTask == null) {
        break missingId;
      }

      id = R.id.rv_there;
      RelativeLayout rvThere = ViewBindings.findChildViewById(rootView, id);
      if (rvThere == null) {
        break missingId;
      }

      id = R.id.rv_two;
      RelativeLayout rvTwo = ViewBindings.findChildViewById(rootView, id);
      if (rvTwo == null) {
        break missingId;
      }

      id = R.id.ssccc;
      ImageView ivSsccc = ViewBindings.findChildViewById(rootView, id);
      if (ivSsccc == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_one;
      TextView tvOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_there;
      TextView tvThere = ViewBindings.findChildViewById(rootView, id);
      if (tvThere == null) {
        break missingId;
      }

      id = R.id.tv_two;
      TextView tvTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTwo == null) {
        break missingId;
      }

      // Last lookup: when every earlier view exists but v_line does not, the message names v_line.
      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new FragmentTaskItemBinding((LinearLayout) rootView, ivCass, container, ivHead, ivIsok,
          tvLine, rvOne, rvTask, rvThere, rvTwo, ivSsccc, tvContent, tvName, tvOne, tvTag, tvThere,
          tvTwo, vLine);
    }
    // id still holds the value set just before the failed lookup, so the message names that view,
    // for example ...:id/rv_task when the RecyclerView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
