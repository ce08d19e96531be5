/*
 * Shows colour resource ids as filled circles and reports taps on a circle as child clicks.
 */
package com.valberex.tomato.ui.emoj.adapter;

import com.valberex.tomato.R;
import com.valberex.tomato.view.CircleImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

/**
 * The text colours to pick from; each item is a colour resource id, shown as a filled circle.
 */
public class ColorAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public ColorAdapter(@Nullable List<Integer> data) {
        super(R.layout.item_color, data);
        // Registers the circle as a child-click view, so the host listens with an item-child click
        // listener.
        addChildClickViewIds(R.id.iv_color);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, Integer item) {
        CircleImageView colorImage = helper.getView(R.id.iv_color);
        // The item is used as a drawable resource, so each entry must be a resource id, not an
        // ARGB value.
        colorImage.setImageResource(item);
    }
}
