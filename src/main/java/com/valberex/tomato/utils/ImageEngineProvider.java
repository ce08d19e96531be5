/*
 * Supplies the single Glide-backed ImageEngine that the gallery uses, plus a helper that opens the
 * album for one picture. pickOne and the gallery in UploadTaskActivity both use this engine, so
 * thumbnails load the same way everywhere.
 */
package com.valberex.tomato.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import java.util.List;

/**
 * The Glide image engine that the PictureSelector gallery draws its thumbnails and previews with.
 */
public class ImageEngineProvider {
    private static final ImageEngine ENGINE = new ImageEngine() {
        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, String url, ImageView imageView,
                              SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            // The long-image overload loads into imageView the same way as the short one.
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            // centerCrop fills the square folder and grid cells without letters or stretching.
            Glide.with(context).load(url).centerCrop().into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        }
    };

    public static ImageEngine getEngine() {
        return ENGINE;
    }

    /**
     * Opens the album for one picture (compressed, not cropped); the picked one goes to onPicked.
     */
    public static void pickOne(Activity activity, OnPicked onPicked) {
        // maxSelectNum(1) means the result holds at most one item. Crop is turned off, so onPicked
        // receives the picture as compressed.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(ENGINE)
                .maxSelectNum(1)
                .isCompress(true)
                .isEnableCrop(false)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // A null or empty result calls nothing, and cancelling does nothing
                        // either.
                        if (result != null && result.size() > 0) {
                            onPicked.onPicked(result.get(0));
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    public interface OnPicked {
        void onPicked(LocalMedia media);
    }
}
