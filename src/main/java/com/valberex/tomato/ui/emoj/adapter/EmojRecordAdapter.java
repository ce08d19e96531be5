/*
 * Binds maker records into the recommend layout. The type field decides between an image cell and
 * a text label, and taps on the whole item arrive as child clicks on R.id.itemView.
 */
package com.valberex.tomato.ui.emoj.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valberex.tomato.R;
import com.valberex.tomato.bean.emoj.EmojMakeResponse;
import com.valberex.tomato.utils.GlideImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

/**
 * The maker's faces, expressions and props: a record of type "default" shows its image, any other
 * record is a label cell showing its type ("全部表情", ...).
 */
public class EmojRecordAdapter extends BaseQuickAdapter<EmojMakeResponse.PropsBean.RecordsBean, BaseViewHolder> {
    public EmojRecordAdapter(@Nullable List<EmojMakeResponse.PropsBean.RecordsBean> data) {
        super(R.layout.adapter_recommond, data);
        addChildClickViewIds(R.id.itemView);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, EmojMakeResponse.PropsBean.RecordsBean item) {
        ImageView imageView = helper.getView(R.id.iv_img);
        TextView labelView = helper.getView(R.id.tv_content);
        // Only the exact string "default" counts as an image record; a null type is treated as a
        // label.
        boolean record = "default".equals(item.getType());
        // Both visibilities are set every time because recycled holders keep the previous record's
        // state.
        imageView.setVisibility(record ? View.VISIBLE : View.GONE);
        labelView.setVisibility(record ? View.GONE : View.VISIBLE);
        if (record) {
            GlideImageLoader.load(getContext(), item.getImageUrl(), 10, imageView);
        } else {
            // The type string itself is the label text.
            labelView.setText(item.getType());
        }
    }
}
