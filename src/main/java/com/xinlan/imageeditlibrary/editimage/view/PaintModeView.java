/*
 * Previews the brush size: onDraw paints a dark gray dot whose diameter follows
 * setPaintStrokeWidth.
 */
package com.xinlan.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows the brush: a dot as wide as the stroke, in the middle of the view.
 */
public class PaintModeView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float strokeWidth;

    public PaintModeView(Context context) {
        this(context, null);
    }

    public PaintModeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
    }

    public void setPaintStrokeWidth(float width) {
        strokeWidth = width;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The diameter is capped at the view's shorter side; e.g. width 80 in a 60×40 view draws a
        // 40-wide dot of radius 20.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f,
                Math.min(strokeWidth, Math.min(getWidth(), getHeight())) / 2f, paint);
    }
}
