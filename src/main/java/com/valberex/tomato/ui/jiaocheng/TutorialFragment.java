/*
 * Renders one usage-guide entry: its name and description, then either a vertical image list or a
 * video, chosen by file type. For images, fileUrl is split on commas, giving one URL per
 * ImageAdapter row; for a video, an ExoPlayer is built and prepared in onCreateView. The player
 * follows the view's lifecycle: it is paused on pause, stopped on stop and released with the view.
 */
package com.valberex.tomato.ui.jiaocheng;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.valberex.tomato.adapter.ImageAdapter;
import com.valberex.tomato.bean.UsageGuideResponse;

import java.util.ArrayList;
import java.util.Arrays;

import app.binding.JiaochengViewFragmentBinding;

/**
 * One page of the usage guide: its name and description, then the comma-separated images
 * (file type 1) or the video (file type 2), as one TutorialAdapter row shows them.
 */
public class TutorialFragment extends Fragment {

    /**
     * Set directly by newInstance, and onCreateView reads it, so it must be set before the view is
     * created.
     */
    public UsageGuideResponse.DataDTO guideData;
    /**
     * Exists only while a video view exists; it is null for image pages and after onDestroyView.
     */
    private ExoPlayer player;

    public static TutorialFragment newInstance(UsageGuideResponse.DataDTO data) {
        TutorialFragment fragment = new TutorialFragment();
        fragment.guideData = data;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        JiaochengViewFragmentBinding binding = JiaochengViewFragmentBinding.inflate(inflater, container, false);
        binding.name.setText(guideData.getName());
        binding.content.setText(guideData.getDesc());
        // Any file type other than 1 or 2 hides both the list and the video, leaving only the
        // text.
        binding.recyclerView.setVisibility(guideData.getFileType() == 1 ? View.VISIBLE : View.GONE);
        binding.video.setVisibility(guideData.getFileType() == 2 ? View.VISIBLE : View.GONE);
        if (guideData.getFileType() == 1) {
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // The split result is copied into an ArrayList so the adapter gets a resizable list;
            // an empty fileUrl yields one empty entry.
            binding.recyclerView.setAdapter(new ImageAdapter(
                    new ArrayList<>(Arrays.asList(guideData.getFileUrl().split(","))), (AppCompatActivity) requireActivity()));
        } else if (guideData.getFileType() == 2) {
            player = new ExoPlayer.Builder(requireContext()).build();
            binding.video.setPlayer(player);
            player.setMediaItem(MediaItem.fromUri(guideData.getFileUrl()));
            // Prepared but not started, since playWhenReady is false by default; playback begins
            // only when the user plays.
            player.prepare();
        }
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (player != null) {
            player.stop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (player != null) {
            // The player is released with the view because each onCreateView builds a new one;
            // setting it to null lets onPause and onStop skip it.
            player.release();
            player = null;
        }
    }
}
