/*
 * Binds each InterestTaskItem to a fragment_task_item row: avatar, tag, name, text, three
 * counters, a like icon tinted by the item's like state, and a nested three-column grid of its
 * images. Tapping an image reports the post id and row position to the OnTaskBrowseListener. It
 * then opens TestActivity on that image using the public activity field, which the owner must set.
 * The first row gets its own background and no divider line.
 */
package com.valberex.tomato.ui.task.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennenex.preview.TestActivity;
import com.valberex.tomato.AnalyticsHelper;
import com.valberex.tomato.MainActivity;
import com.valberex.tomato.R;
import com.valberex.tomato.bean.InterestTaskItem;
import com.valberex.tomato.ui.task.TaskLikeHelper;
import com.valberex.tomato.utils.GlideImageLoader;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.valberex.tomato.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TaskAdapter extends BaseQuickAdapter<InterestTaskItem, BaseViewHolder> {

    public TaskAdapter(@Nullable List<InterestTaskItem> data) {
        super(R.layout.fragment_task_item, data);
    }

    TaskLikeHelper taskHelper=new TaskLikeHelper();



    @Override
    protected void convert(@NotNull BaseViewHolder holder, InterestTaskItem item) {
        ImageView ivHead = holder.getView(R.id.iv_head);
        LinearLayout itemView = holder.getView(R.id.itemView);
        RelativeLayout rvOne = holder.getView(R.id.rv_one);
        RelativeLayout rvTwo = holder.getView(R.id.rv_two);
        RelativeLayout rvThere = holder.getView(R.id.rv_there);
        TextView ivLine = holder.getView(R.id.iv_line);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvContent = holder.getView(R.id.tv_content);
        TextView tvOne = holder.getView(R.id.tv_one);
        TextView tvTwo = holder.getView(R.id.tv_two);
        TextView tvThere = holder.getView(R.id.tv_there);
        ImageView ivIsok = holder.getView(R.id.iv_isok);
        RecyclerView rvTask = holder.getView(R.id.rv_task);
        TextView tvTag = holder.getView(R.id.tv_tag);

        // A blank or null item returns before any view is written.
        if (StringUtils.isBlankOrNull(item))
            return;

        // A blank tag is shown as empty text, so a recycled row keeps none of its old tag.
        tvTag.setText(StringUtils.isBlankOrNull(item.getRecTypeDec()) ? "" : item.getRecTypeDec());
        if (!StringUtils.isBlankOrNull(item.getHeadimageurl())) {
            GlideImageLoader.loadImage(getContext(), item.getHeadimageurl(), 50, ivHead);
        } else {
            // Without a URL the default logo is set, which replaces any avatar left over from a
            // recycled row.
            ivHead.setImageResource(R.mipmap.no_login_logo);
        }
        if (!StringUtils.isBlankOrNull(item.getImageList())&&item.getImageList().size()>0) {
            // A fresh TaskImageAdapter is built on every bind; rows without images hide the grid
            // instead.
            TaskImageAdapter adapter= new TaskImageAdapter(item.getImageList());
            // Decorations stay on a recycled RecyclerView, so spacing is added only when none
            // exists. Binding the same holder twice still leaves one decoration.
            if (rvTask.getItemDecorationCount() == 0) {
                rvTask.addItemDecoration(new GridSpacingItemDecoration(3, 10, false));
            }
            rvTask.setLayoutManager(new GridLayoutManager(getContext(), 3));
            rvTask.setAdapter(adapter);
            rvTask.setVisibility(View.VISIBLE);
            adapter.addChildClickViewIds(R.id.iv_task);
            adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    if (view.getId() == R.id.iv_task) {
                        // The browse callback is optional; without a listener the image still
                        // opens.
                        if (listener != null) {
                            listener.onBrowse(item.getId(), getItemPosition(item));
                        }
                        TestActivity.Companion.start(activity,position, item.getImageList(), view);
                        AnalyticsHelper.getInstance().trackEvent("com_seeclick");
                    }
                }
            });
        }else {
            rvTask.setVisibility(View.GONE);
        }

        if (StringUtils.isBlankOrNull(item.getNickname())) {
            tvName.setText("");
        } else {
            tvName.setText(item.getNickname());
        }
        if (StringUtils.isBlankOrNull(item.getContent())) {
            tvContent.setText("");
        } else {
            tvContent.setText(item.getContent());
        }

        if (StringUtils.isBlankOrNull(item.getContent())) {
            tvContent.setText("");
        } else {
            tvContent.setText(item.getContent());
        }

        // Each counter is shown as its label followed by the value in parentheses, so a
        // browseCount of 7 ends in (7).
        tvOne.setText("阅读(" + item.getBrowseCount() + ")");
        tvTwo.setText("点赞(" + item.getLikeCount() + ")");
        tvThere.setText("分享(" + item.getForwardCount() + ")");
        //点赞选中
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(getContext(), R.mipmap.dianzanssss)).mutate();
        DrawableCompat.setTint(drawable, ContextCompat.getColor(getContext(), R.color.text_color_666));
        if (item.isLike()) {
            DrawableCompat.setTint(drawable, ContextCompat.getColor(getContext(), R.color.app_color_theme_3));
        }
        ivIsok.setImageDrawable(drawable);


        // The first row hides its divider and uses a separate background. Every other row sets
        // both back, since holders are recycled.
        if (getItemPosition(item) == 0) {
            ivLine.setVisibility(View.GONE);
            itemView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.fraignes_pba));
        } else {
            ivLine.setVisibility(View.VISIBLE);
            itemView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.fraignes_pba_not));
        }

    }

    /**
     * Receives browse events from image taps; it stays null until setOnBrowseListener is called.
     */
    private OnTaskBrowseListener listener;

    public void setOnBrowseListener(OnTaskBrowseListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the owner to record a view of a post: id is the post id and position is its
     * row in this adapter.
     */
    public interface OnTaskBrowseListener {

        void onBrowse(int id, int position);
    }
    /**
     * Passed to TestActivity when an image is tapped, so it should be set before the list is
     * shown.
     */
    public MainActivity activity;
}
