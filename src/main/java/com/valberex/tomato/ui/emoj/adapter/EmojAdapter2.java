/*
 * Reuses LocalEmojAdapter's cells but replaces the image of the item at position 0 with the
 * platform search icon.
 */
package com.valberex.tomato.ui.emoj.adapter;

import com.valberex.tomato.R;
import com.valberex.tomato.bean.emoj.Emoj;
import com.valberex.tomato.ui.fragment.adapter.LocalEmojAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

/**
 * LocalEmojAdapter (same cells, child clicks on R.id.image) whose first cell is the search entry.
 */
public class EmojAdapter2 extends LocalEmojAdapter {
    public EmojAdapter2(@Nullable List<Emoj> data) {
        super(data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, Emoj item) {
        super.convert(helper, item);
        // getItemPosition looks the item up in the data list; the super call runs first, so this
        // icon overrides the image it loaded.
        if (getItemPosition(item) == 0) {
            helper.setImageResource(R.id.image, android.R.drawable.ic_menu_search);
        }
    }
}
