/*
 * Holds the handle half-size in pixels, which Sticker reads as HANDLE_OFFSET.
 */
package com.xinlan.imageeditlibrary.editimage.view;

public class StickerConfig {
    public static final int HANDLE_SIZE = 30;
}
