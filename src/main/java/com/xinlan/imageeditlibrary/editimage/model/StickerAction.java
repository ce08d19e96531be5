/*
 * Records one sticker change so it can be undone and redone. The constructor snapshots the
 * sticker's geometry into before and, for a text sticker, its text and colour. The caller sets
 * after once the change is done, and State.applyTo writes either snapshot back onto the live
 * sticker. The sticker reference is shared with the view, but the snapshots are separate RectF and
 * Matrix copies, so later edits of the sticker leave them as taken.
 */
package com.xinlan.imageeditlibrary.editimage.model;

import android.graphics.Matrix;
import android.graphics.RectF;

import com.xinlan.imageeditlibrary.editimage.view.Sticker;
import com.xinlan.imageeditlibrary.editimage.view.TextSticker;

/**
 * One entry of Sticker2View's undo/redo history. type: 0 add, 1 move, 2/3 scale-rotate, 4 text edit,
 * 5 delete. The state before (with its border rect) is a copy taken when the action is made (touch-down),
 * so later moves don't change it; the state after is taken when the gesture ends.
 */
public class StickerAction {
    private final int type;
    private final int stickerId;
    private final Sticker sticker;
    private final RectF borderRect;
    private final State before;
    /**
     * Null until setAfter is called; the only snapshot that can change after construction.
     */
    private State after;
    private String text;
    private int textColor;
    private float touchX;
    private float touchY;

    public StickerAction(int type, int stickerId, Sticker sticker) {
        this.type = type;
        this.stickerId = stickerId;
        this.sticker = sticker;
        // No snapshot is taken without a sticker or a border rect; before is then null, and undo
        // code must not apply it.
        before = sticker != null && sticker.borderRect != null ? new State(sticker) : null;
        // Shares the snapshot's rect, so getBorderRect gives the border at creation time; without
        // a snapshot it is an empty rect rather than null.
        borderRect = before != null ? before.borderRect : new RectF();
        // Text and colour are captured only for text stickers; for any other sticker text stays
        // null and textColor 0.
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

    public State getBefore() {
        return before;
    }

    public State getAfter() {
        return after;
    }

    public void setAfter(State after) {
        this.after = after;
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

    /**
     * A copy of a sticker's rects, matrix and rotation, which applyTo puts back.
     */
    public static class State {
        public final RectF borderRect;
        private final RectF rotateHandle;
        private final RectF bottomRightHandle;
        private final RectF topLeftHandle;
        private final RectF deleteHandle;
        private final Matrix matrix;
        private final RectF boundsRect;
        private final float rotation;

        public State(Sticker sticker) {
            // Each field is copied through a new RectF or Matrix, so the snapshot shares no
            // objects with the sticker.
            borderRect = new RectF(sticker.borderRect);
            rotateHandle = new RectF(sticker.rotateHandle);
            bottomRightHandle = new RectF(sticker.bottomRightHandle);
            topLeftHandle = new RectF(sticker.topLeftHandle);
            deleteHandle = new RectF(sticker.deleteHandle);
            matrix = new Matrix(sticker.matrix);
            boundsRect = new RectF(sticker.boundsRect);
            rotation = sticker.rotation;
        }

        public void applyTo(Sticker sticker) {
            // Writes values into the sticker's own objects instead of handing over the snapshot's
            // objects, so one State can be applied any number of times.
            sticker.borderRect.set(borderRect);
            sticker.rotateHandle.set(rotateHandle);
            sticker.bottomRightHandle.set(bottomRightHandle);
            sticker.topLeftHandle.set(topLeftHandle);
            sticker.deleteHandle.set(deleteHandle);
            sticker.matrix.set(matrix);
            sticker.boundsRect.set(boundsRect);
            sticker.rotation = rotation;
        }
    }
}
