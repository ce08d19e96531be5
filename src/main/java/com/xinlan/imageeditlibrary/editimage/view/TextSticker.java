/*
 * Turns a string into a sticker by rendering it into a bitmap with textPaint. initText builds the
 * first bitmap and lets Sticker.setBitmap place it. setText and setTextColor render it again
 * through redraw, which rebuilds the matrix, bounds and handles by hand from the old centre, scale
 * and rotation. textRect copies borderRect after each of these and on every draw.
 */
package com.xinlan.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;

import util.GeometryUtil;

/**
 * A sticker whose bitmap is its text drawn with textPaint. Changing the text or its colour draws the
 * bitmap again and keeps the sticker's centre, scale and rotation. textRect is the text's unrotated
 * area on the view.
 */
public class TextSticker extends Sticker {
    private static final int TEXT_PADDING = 8;
    public RectF textRect = new RectF();
    public Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";

    public TextSticker(Context context) {
        super(context);
        // 28sp converted to pixels for this screen's density.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 28,
                context.getResources().getDisplayMetrics()));
    }

    public void initText(String text, View parent) {
        // Null becomes empty, so measureText and drawText always get a string.
        this.text = text == null ? "" : text;
        setBitmap(drawText(), parent);
        textRect.set(borderRect);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        redraw();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        redraw();
    }

    /**
     * Moves the text's centre to (x, y).
     */
    public void resetPosition(int x, int y) {
        // Shifts by the difference between the target and the border's centre; e.g. moving centre
        // (100,50) to (160,80) translates by (60,30).
        translate(x - borderRect.centerX(), y - borderRect.centerY());
    }

    @Override
    public void draw(Canvas canvas) {
        textRect.set(borderRect);
        super.draw(canvas);
    }

    private Bitmap drawText() {
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // The bitmap is the text's width and line height plus TEXT_PADDING on each side; e.g. text
        // 100.3 px wide with ascent -26 and descent 7 gives (101+16)×(33+16) = 117×49.
        int width = (int) Math.ceil(textPaint.measureText(text)) + 2 * TEXT_PADDING;
        int height = (int) Math.ceil(metrics.descent - metrics.ascent) + 2 * TEXT_PADDING;
        Bitmap textBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The baseline sits at the padding minus the ascent, so the tops of tall glyphs land on
        // the padding line.
        new Canvas(textBitmap).drawText(text, TEXT_PADDING, TEXT_PADDING - metrics.ascent, textPaint);
        return textBitmap;
    }

    private void redraw() {
        // The current scale is the border width over the old bitmap width; e.g. 234 over 117 gives
        // 2, and the new bitmap is shown at that same scale.
        float scale = borderRect.width() / bitmap.getWidth();
        float centerX = borderRect.centerX();
        float centerY = borderRect.centerY();
        bitmap = drawText();
        srcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        float halfWidth = bitmap.getWidth() * scale / 2;
        float halfHeight = bitmap.getHeight() * scale / 2;
        borderRect.set(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight);
        // Same order as a transform built from scratch: scale the bitmap, move it to the border's
        // top-left, then rotate about the unchanged centre.
        matrix.setScale(scale, scale);
        matrix.postTranslate(borderRect.left, borderRect.top);
        matrix.postRotate(rotation, centerX, centerY);
        boundsRect.set(borderRect);
        expandBounds();
        // The handles are placed at the corners of boundsRect minus HANDLE_OFFSET, before any
        // rotation.
        topLeftHandle.offsetTo(boundsRect.left - HANDLE_OFFSET, boundsRect.top - HANDLE_OFFSET);
        bottomRightHandle.offsetTo(boundsRect.right - HANDLE_OFFSET, boundsRect.bottom - HANDLE_OFFSET);
        // The delete and rotate handles start at the unrotated corners; then their centres are
        // turned with the sticker about its centre, and their size stays.
        deleteHandle.set(topLeftHandle);
        rotateHandle.set(bottomRightHandle);
        GeometryUtil.rotateRect(deleteHandle, centerX, centerY, rotation);
        GeometryUtil.rotateRect(rotateHandle, centerX, centerY, rotation);
        textRect.set(borderRect);
    }
}
