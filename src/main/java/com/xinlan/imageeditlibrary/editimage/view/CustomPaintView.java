/*
 * Lets the user draw white, round-capped strokes with a finger and keeps them in an offscreen
 * bitmap. onSizeChanged makes paintBit and paintCanvas at the view's size, and onTouchEvent draws
 * into that canvas. onDraw copies the bitmap to the screen at the view's origin. getPaintBit hands
 * out the same bitmap, so callers see strokes in view coordinates.
 */
package com.xinlan.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Finger painting canvas laid over a picture: each stroke is drawn into paintBit, a bitmap of the
 * view's size, in the view's coordinates. The strokes show in white, like a rubbed-out area.
 */
public class CustomPaintView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap paintBit;
    private Canvas paintCanvas;
    private float lastX;
    private float lastY;

    public CustomPaintView(Context context) {
        this(context, null);
    }

    public CustomPaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setWidth(float width) {
        paint.setStrokeWidth(width);
    }

    public Bitmap getPaintBit() {
        return paintBit;
    }

    /**
     * Clears every stroke.
     */
    public void reset() {
        if (paintBit != null) {
            // Erasing to transparent keeps the same bitmap and canvas, so nothing is allocated
            // again.
            paintBit.eraseColor(Color.TRANSPARENT);
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero size would make createBitmap fail, so the old bitmap is kept; any other resize
        // replaces it and drops the earlier strokes.
        if (w > 0 && h > 0) {
            paintBit = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            paintCanvas = new Canvas(paintBit);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A tap with no move still leaves a dot as wide as the stroke.
                paintCanvas.drawPoint(x, y, paint);
                break;
            case MotionEvent.ACTION_MOVE:
                // Joins the last point to this one; round caps and joins hide the seams between
                // segments.
                paintCanvas.drawLine(lastX, lastY, x, y, paint);
                break;
            // Up, cancel and other actions draw nothing and leave the last point as it is;
            // returning true keeps this view as the gesture's target.
            default:
                return true;
        }
        // This point becomes the start of the next segment.
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (paintBit != null) {
            canvas.drawBitmap(paintBit, 0, 0, null);
        }
    }
}
