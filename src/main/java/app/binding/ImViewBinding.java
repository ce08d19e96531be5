/*
 * Holds typed references to the views of the fragment_im_view layout, whose root is a
 * RelativeLayout. Besides the private root there are eighteen public fields. Seventeen are found
 * by id under the root. rootContent is the root itself, cast rather than looked up. Both inflate
 * overloads inflate the layout unattached, optionally add it to a parent, and then call bind. bind
 * checks each lookup in the order below and either returns a complete binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valberex.tomato.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImViewBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout root;

  @androidx.annotation.NonNull
  public final FrameLayout flEmoji;

  @androidx.annotation.NonNull
  public final RelativeLayout itemHead;

  @androidx.annotation.NonNull
  public final ImageView ivBack;

  @androidx.annotation.NonNull
  public final ImageView ivIsOpen;

  @androidx.annotation.NonNull
  public final LinearLayout llBottom;

  @androidx.annotation.NonNull
  public final LinearLayout llTab;

  /**
   * A SmartRefreshLayout, bound from the id nv_scorll.
   */
  @androidx.annotation.NonNull
  public final SmartRefreshLayout nvScroll;

  /**
   * Never looked up: bind fills it with the root view itself, so it always equals root.
   */
  @androidx.annotation.NonNull
  public final RelativeLayout rootContent;

  @androidx.annotation.NonNull
  public final RecyclerView rvList;

  @androidx.annotation.NonNull
  public final TextView tvAlbum;

  @androidx.annotation.NonNull
  public final TextView tvBang;

  @androidx.annotation.NonNull
  public final TextView tvCai;

  @androidx.annotation.NonNull
  public final TextView tvEmoj;

  @androidx.annotation.NonNull
  public final TextView tvJf;

  @androidx.annotation.NonNull
  public final TextView tvNumber;

  @androidx.annotation.NonNull
  public final TextView tvPs;

  @androidx.annotation.NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so any view class carrying the id v_line satisfies it.
   */
  @androidx.annotation.NonNull
  public final View vLine;

  private ImViewBinding(@androidx.annotation.NonNull RelativeLayout root,
      @androidx.annotation.NonNull FrameLayout flEmoji, @androidx.annotation.NonNull RelativeLayout itemHead,
      @androidx.annotation.NonNull ImageView ivBack, @androidx.annotation.NonNull ImageView ivIsOpen,
      @androidx.annotation.NonNull LinearLayout llBottom, @androidx.annotation.NonNull LinearLayout llTab,
      @androidx.annotation.NonNull SmartRefreshLayout nvScroll,
      @androidx.annotation.NonNull RelativeLayout rootContent,
      @androidx.annotation.NonNull RecyclerView rvList, @androidx.annotation.NonNull TextView tvAlbum,
      @androidx.annotation.NonNull TextView tvBang, @androidx.annotation.NonNull TextView tvCai,
      @androidx.annotation.NonNull TextView tvEmoj, @androidx.annotation.NonNull TextView tvJf,
      @androidx.annotation.NonNull TextView tvNumber, @androidx.annotation.NonNull TextView tvPs,
      @androidx.annotation.NonNull TextView tvTitle, @androidx.annotation.NonNull View vLine) {
    this.root = root;
    this.flEmoji = flEmoji;
    this.itemHead = itemHead;
    this.ivBack = ivBack;
    this.ivIsOpen = ivIsOpen;
    this.llBottom = llBottom;
    this.llTab = llTab;
    this.nvScroll = nvScroll;
    this.rootContent = rootContent;
    this.rvList = rvList;
    this.tvAlbum = tvAlbum;
    this.tvBang = tvBang;
    this.tvCai = tvCai;
    this.tvEmoj = tvEmoj;
    this.tvJf = tvJf;
    this.tvNumber = tvNumber;
    this.tvPs = tvPs;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static ImViewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ImViewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflates without attaching so the returned view is this layout's root, which bind needs; the
    // inflater would return the parent if told to attach. parent still supplies layout params, and
    // it must be non-null when attachToRoot is true, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_im_view, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ImViewBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out with id still set to it, so only the first missing view is
    // reported; for example, if fl_emoji, item_head and iv_back exist but iv_isOpen does not, the
    // message names iv_isOpen and the later thirteen lookups are skipped.
    missingId: {
      id = R.id.fl_emoji;
      FrameLayout flEmoji = ViewBindings.findChildViewById(rootView, id);
      if (flEmoji == null) {
        break missingId;
      }

      id = R.id.item_head;
      RelativeLayout itemHead = ViewBindings.findChildViewById(rootView, id);
      if (itemHead == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_isOpen;
      ImageView ivIsOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivIsOpen == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_tab;
      LinearLayout llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      // The id is nv_scorll; the field name nvScroll does not match it.
      id = R.id.nv_scorll;
      SmartRefreshLayout nvScroll = ViewBindings.findChildViewById(rootView, id);
      if (nvScroll == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a RelativeLayout fails here with
      // ClassCastException, after the first seven lookups have succeeded and before rv_list is
      // searched.
      RelativeLayout rootContent = (RelativeLayout) rootView;

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_album;
      TextView tvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tv_bang;
      TextView tvBang = ViewBindings.findChildViewById(rootView, id);
      if (tvBang == null) {
        break missingId;
      }

      id = R.id.tv_cai;
      TextView tvCai = ViewBindings.findChildViewById(rootView, id);
      if (tvCai == null) {
        break missingId;
      }

      id = R.id.tv_emoj;
      TextView tvEmoj = ViewBindings.findChildViewById(rootView, id);
      if (tvEmoj == null) {
        break missingId;
      }

      id = R.id.tv_jf;
      TextView tvJf = ViewBindings.findChildViewById(rootView, id);
      if (tvJf == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_ps;
      TextView tvPs = ViewBindings.findChildViewById(rootView, id);
      if (tvPs == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Found as a plain View, so no subclass is required for this id.
      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // rootView is cast a second time here; root and rootContent end up as the same instance.
      return new ImViewBinding((RelativeLayout) rootView, flEmoji, itemHead, ivBack, ivIsOpen,
          llBottom, llTab, nvScroll, rootContent, rvList, tvAlbum, tvBang, tvCai, tvEmoj, tvJf,
          tvNumber, tvPs, tvTitle, vLine);
    }
    // Turns the numeric id of the failed lookup into its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
