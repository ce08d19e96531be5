package com.xinlan.imageeditlibrary.editimage.model;

import android.graphics.RectF;

import com.xinlan.imageeditlibrary.editimage.view.Sticker;
import com.xinlan.imageeditlibrary.editimage.view.TextSticker;

/**
 * One entry of Sticker2View's undo/redo history. type: 0 add, 1 move, 2/3 scale-rotate, 4 text edit,
 * 5 delete. The border rect is a copy taken when the action is made, so later moves don't change it.
 */
public class StickerAction {
    private final int type;
    private final int stickerId;
    private final Sticker sticker;
    private final RectF borderRect;
    private String text;
    private int textColor;
    private float touchX;
    private float touchY;

    public StickerAction(int type, int stickerId, Sticker sticker) {
        this.type = type;
        this.stickerId = stickerId;
        this.sticker = sticker;
        borderRect = sticker != null && sticker.borderRect != null ? new RectF(sticker.borderRect) : new RectF();
        if (sticker instanceof TextSticker) {
            text = ((TextSticker) sticker).getText();
            textColor = ((TextSticker) sticker).textPaint.getColor();
        }
    }

    public int getType() {
        return type;
    }

    public int getStickerId() {
        return stickerId;
    }

    public Sticker getSticker() {
        return sticker;
    }

    public RectF getBorderRect() {
        return borderRect;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTouchX(float touchX) {
        this.touchX = touchX;
    }

    public void setTouchY(float touchY) {
        this.touchY = touchY;
    }
}
