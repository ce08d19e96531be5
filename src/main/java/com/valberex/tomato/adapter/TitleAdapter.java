/*
 * Renders one row per usage-guide entry in item_top_view, showing the entry's name and marking a
 * checked entry with a bold title and a visible check label. Row taps go to the listener set
 * through setOnTitleClickListener, which receives the entry and its position. With no listener
 * set, taps do nothing.
 */
package com.valberex.tomato.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valberex.tomato.MainActivity;
import com.valberex.tomato.R;
import com.valberex.tomato.bean.UsageGuideResponse;
import com.valberex.tomato.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public class TitleAdapter extends BaseQuickAdapter<UsageGuideResponse.DataDTO, BaseViewHolder> {

    private TitleAdapter.OnTitleClickListener titleClickListener;
    public MainActivity mainActivity;

    public TitleAdapter(@Nullable List<UsageGuideResponse.DataDTO> data) {
        super(R.layout.item_top_view, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, UsageGuideResponse.DataDTO data) {
        RelativeLayout rvItem = holder.getView(R.id.rv_item);
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvCheck = holder.getView(R.id.tv_check);
        // An entry that StringUtils reports as blank keeps the row's earlier text and styling, and
        // the click handler below is still attached.
        if (!StringUtils.isBlankOrNull(data)) {
            tvTitle.setText(data.getName());
            // isCheck drives both the typeface and the check label, so the two always agree for a
            // bound row.
            tvTitle.getPaint().setTypeface(data.isCheck() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            tvCheck.setVisibility(data.isCheck() ? View.VISIBLE : View.GONE);
        }
        rvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titleClickListener != null) {
                    // The listener is read at tap time, so a listener registered after binding
                    // still receives clicks.
                    titleClickListener.onItemClick(getItemPosition(data), data);
                }
            }
        });


    }

    public void setOnTitleClickListener(TitleAdapter.OnTitleClickListener listener) {
        this.titleClickListener = listener;
    }

    public interface OnTitleClickListener {
        void onItemClick(int position, UsageGuideResponse.DataDTO data);
    }
}
