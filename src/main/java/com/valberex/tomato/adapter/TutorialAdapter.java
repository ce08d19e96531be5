/*
 * Binds tutorial entries to fragment_jiaocheng_view2 rows; each row shows a name and a description
 * plus either an inner list of images or a video, chosen by the entry's file type. Type 1 splits
 * the file URL on commas and hands the pieces to a nested ImageAdapter. Type 2 builds an ExoPlayer
 * for the URL inside the row's PlayerView. The activity given to the constructor is the context
 * for the inner layout manager, the image adapter and the player.
 */
package com.valberex.tomato.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valberex.tomato.R;
import com.valberex.tomato.bean.UsageGuideResponse;
import com.valberex.tomato.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.PlayerView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TutorialAdapter extends BaseQuickAdapter<UsageGuideResponse.DataDTO, BaseViewHolder> {

    private TutorialAdapter.OnTutorialClickListener itemClickListener;
    public AppCompatActivity activity;

    public TutorialAdapter(@Nullable List<UsageGuideResponse.DataDTO> data, AppCompatActivity activity) {
        super(R.layout.fragment_jiaocheng_view2, data);
        this.activity = activity;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, UsageGuideResponse.DataDTO data) {
        TextView tvName = holder.getView(R.id.tv_nam1e);
        TextView tvContent = holder.getView(R.id.tv_content);
        PlayerView rvVideo = holder.getView(R.id.rv_video);
        RecyclerView rvRecyclerView = holder.getView(R.id.rv_recyclerView);
        // A fresh layout manager is attached on every bind, before the blank check, so the inner
        // list has one even for rows that return early.
        rvRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        if (StringUtils.isBlankOrNull(data)) {
            return;
        }
        tvName.setText(data.getName());
        tvContent.setText(data.getDesc());

        if (data.getFileType() == 1) {
            // For example, "a.jpg,b.jpg" yields two URLs and so two rows in the inner list. Each
            // bind creates a new ImageAdapter that replaces the earlier one.
            String[] imageList = data.getFileUrl().split(",");
            if (!StringUtils.isBlankOrNull(imageList) && imageList.length > 0) {
                ArrayList<String> imageUrls = new ArrayList<>();
                Collections.addAll(imageUrls, imageList);
                ImageAdapter imageAdapter = new ImageAdapter(imageUrls, activity);
                rvRecyclerView.setAdapter(imageAdapter);
                imageAdapter.notifyDataSetChanged();
            }
        }
        if (data.getFileType() == 2) {
            Uri.parse(data.getFileUrl());
        }
        // File types other than 1 and 2 hide both the image list and the video.
        rvRecyclerView.setVisibility(data.getFileType() == 1 ? View.VISIBLE : View.GONE);
        // A type 2 entry with isShow false still gets a player built below; only its view is
        // hidden.
        rvVideo.setVisibility(data.getFileType() == 2 && data.isShow() ? View.VISIBLE : View.GONE);
        if (data.getFileType() == 2) {
            //显示视频
            // The player of the row's earlier bind is released before a new one takes its place.
            if (rvVideo.getPlayer() != null) {
                rvVideo.getPlayer().release();
            }
            Player player = new ExoPlayer.Builder(activity).build();
            rvVideo.setPlayer(player);
            MediaItem mediaItem = MediaItem.fromUri(data.getFileUrl());
            player.setMediaItem(mediaItem);
            // The player is prepared here but not started.
            player.prepare();
        }
    }

    public void setOnItemClickListener(TutorialAdapter.OnTutorialClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnTutorialClickListener {
        void onItemClick(int position, UsageGuideResponse.DataDTO data);
    }
}
