package com.valberex.tomato.utils;

import android.graphics.Bitmap;

public class BitmapUtils {
    /**
     * 创建一个新的Bitmap并填充颜色
     *
     * @param width  宽
     * @param height 高
     * @param color  颜色
     */
    public static Bitmap createSolidBitmap(int width, int height, int color) {
        // One ARGB int per pixel. width * height must fit in an int.
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = color;
        }

        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Writes every pixel one at a time. The bitmap must be mutable, because setPixel rejects
     * immutable bitmaps.
     */
    public static void fillBitmap(Bitmap bitmap, int color) {
        for (int ii = 0; ii < bitmap.getWidth(); ii++) {
            for (int jj = 0; jj < bitmap.getHeight(); jj++) {
                bitmap.setPixel(ii, jj, color);
            }
        }
    }

}
