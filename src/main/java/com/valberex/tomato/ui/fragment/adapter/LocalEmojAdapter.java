/*
 * Shows local emoji thumbnails in R.layout.item_local_emoj cells. The first cell is fixed as the
 * send_image icon, and the other cells load from a URL or from a file path depending on their
 * type.
 */
package com.valberex.tomato.ui.fragment.adapter;

import android.widget.ImageView;

import com.valberex.tomato.R;
import com.valberex.tomato.bean.emoj.Emoj;
import com.valberex.tomato.utils.GlideImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public class LocalEmojAdapter extends BaseQuickAdapter<Emoj, BaseViewHolder> {
    public LocalEmojAdapter(@Nullable List<Emoj> data) {
        super(R.layout.item_local_emoj, data);
        // Image taps reach the child-click listener that the owner of this adapter sets, because
        // the adapter itself handles no clicks.
        addChildClickViewIds(R.id.image);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, Emoj item) {
        ImageView imageView = helper.getView(R.id.image);
        // Position 0 shows the icon whatever its type. Type 0 loads getImageUrl(), type 1 or more
        // loads getFilePath(), and a negative type matches no branch.
        if (getItemPosition(item) == 0) {
            imageView.setImageResource(R.mipmap.send_image);
        } else if (item.getType() == 0) {
            GlideImageLoader
                    .load(getContext(), item.getImageUrl(), 10, imageView);
        } else if (item.getType() >= 1) {
            GlideImageLoader
                    .load(getContext(), item.getFilePath(), 10, imageView);
        }
    }
}
