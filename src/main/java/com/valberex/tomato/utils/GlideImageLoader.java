/*
 * Both load methods take the same path. showBitmap loads an in-memory bitmap rather than a url.
 */
package com.valberex.tomato.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide loads into an ImageView, with corners rounded by a radius given in dp (0 = square).
 */
public class GlideImageLoader {

    public static void load(Context context, String url, int radiusDp, ImageView imageView) {
        RequestBuilder<Drawable> request = Glide.with(context).load(url);
        if (radiusDp > 0) {
            // The radius is converted from dp to pixels for the screen, so corners look the same
            // size on every density. A value of 0 or below skips the transform.
            request = request.apply(RequestOptions.bitmapTransform(new RoundedCorners(DisplayUtils.dp2px(context, radiusDp))));
        }
        request.into(imageView);
    }

    public static void loadImage(Context context, String url, int radiusDp, ImageView imageView) {
        load(context, url, radiusDp, imageView);
    }

    /**
     * Shows a bitmap made in the app (e.g. the maker's blank canvas) in the ImageView.
     */
    public static void showBitmap(Context context, Bitmap bitmap, ImageView imageView) {
        Glide.with(context).load(bitmap).into(imageView);
    }
}
