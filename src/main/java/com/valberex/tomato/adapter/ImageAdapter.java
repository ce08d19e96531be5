/*
 * Binds a list of image URL strings to rows of item_image_view and loads each non-blank URL into
 * the row's ImageView with Glide. Tapping an image starts TestActivity with the host activity, the
 * tapped item's position, the whole URL list and the tapped view.
 */
package com.valberex.tomato.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.fennenex.preview.TestActivity;
import com.bumptech.glide.Glide;
import com.valberex.tomato.R;
import com.valberex.tomato.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;

public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private ImageAdapter.OnImageClickListener imageClickListener;
    public AppCompatActivity activity;

    public ImageAdapter(@Nullable ArrayList<String> data, AppCompatActivity activity) {
        super(R.layout.item_image_view, data);
        this.activity = activity;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, String data) {
        ImageView ivImage = holder.getView(R.id.rv_image);
        if (!StringUtils.isBlankOrNull(data)) {
            // A blank or null URL leaves the ImageView untouched, but the click handler below is
            // still set.
            Glide.with(getContext()).load(data).into(ivImage);
        }
        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is found from the URL itself rather than from the holder. The cast
                // holds for the ArrayList passed to the constructor.
                TestActivity.Companion.start(activity, getItemPosition(data), (ArrayList<String>) getData(), ivImage);
            }
        });


    }

    public void setOnImageClickListener(ImageAdapter.OnImageClickListener listener) {
        this.imageClickListener = listener;
    }

    public interface OnImageClickListener {
        void onImageClick(int position, String data);
    }
}
