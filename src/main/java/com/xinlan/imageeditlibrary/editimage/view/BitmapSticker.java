/*
 * Concrete Sticker that adds no state or behaviour of its own, used for plain image stickers.
 */
package com.xinlan.imageeditlibrary.editimage.view;

import android.content.Context;

public class BitmapSticker extends Sticker {

    public BitmapSticker(Context context) {
        super(context);
    }
}
