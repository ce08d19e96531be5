/*
 * Fills each fragment_task_item_image cell of a post's image grid with the image at one URL,
 * loaded into iv_task through GlideImageLoader. TaskAdapter builds one adapter per row from the
 * item's image list and listens for clicks on iv_task to open the viewer.
 */
package com.valberex.tomato.ui.task.adapter;

import android.widget.ImageView;

import com.valberex.tomato.R;
import com.valberex.tomato.utils.GlideImageLoader;
import com.valberex.tomato.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TaskImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public TaskImageAdapter(@Nullable List<String> data) {
        super(R.layout.fragment_task_item_image, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, String item) {
        ImageView ivTask = holder.getView(R.id.iv_task);
        // Every cell loads its image; a blank URL shows the placeholder, not a recycled image.
        if (!StringUtils.isBlankOrNull(item)){
            GlideImageLoader.loadImage(getContext(),item,0,ivTask);
        } else {
            ivTask.setImageResource(R.drawable.placeholder_image);
        }
    }
}
