/*
 * Loads banner images with Glide, scaling each one with a centre crop to fill its ImageView; path
 * is passed to Glide as given.
 */
package com.valberex.tomato.utils;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

public class MyImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        com.bumptech.glide.Glide.with(context)
                .asDrawable()
                .centerCrop()
                .load(path).into(imageView);
    }


}
