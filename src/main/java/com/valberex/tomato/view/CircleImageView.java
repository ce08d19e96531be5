/*
 * An image view that rounds its corners with a radius taken from the radius XML attribute. On API
 * 21 and later, an outline provider with clip-to-outline does the rounding. On older versions,
 * draw clips the canvas to a rounded-rect path. setRadius sets up both, and onSizeChanged calls it
 * again so the path follows the view's size.
 */
package com.valberex.tomato.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.valberex.tomato.R;

public class CircleImageView extends AppCompatImageView {

    private Path clipPath;
    private RectF contentRect;

    private int radius;
    private ViewOutlineProvider outlineProvider;

    public CircleImageView(@NonNull Context context) {
        this(context, null);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView);
        // getDimension converts the attribute to pixels, but the default of 10 is taken as pixels
        // unchanged; the int cast drops any fraction.
        radius = (int) ta.getDimension(R.styleable.CircleImageView_radius, 10);
        ta.recycle();

        // During construction the width and height are still 0, so the path stays empty until
        // onSizeChanged rebuilds it.
        setRadius(radius);
    }

    @Override
    public void draw(Canvas canvas) {
        boolean clipped = false;

        // The path clip applies only below API 21 and only when radius is positive; save and
        // restore keep the clip from affecting anything drawn after this view.
        if (Build.VERSION_CODES.LOLLIPOP > Build.VERSION.SDK_INT && radius > 0) {
            clipped = true;
            canvas.save();
            canvas.clipPath(clipPath);
        }
        super.draw(canvas);
        if (clipped) {
            canvas.restore();
        }
    }

    public void setRadius(int radius) {
        // When this is called from initAttributes or onSizeChanged, the field already holds the
        // same value, so needInvalidate is false there.
        boolean needInvalidate = radius != this.radius;

        this.radius = radius;
        if (clipPath == null) {
            clipPath = new Path();
        }
        if (contentRect == null) {
            contentRect = new RectF();
        }

        if (this.radius != 0) {
            if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT) {
                // The provider is created once and reads the current radius field each time it is
                // asked, so a later radius change only needs invalidateOutline.
                if (outlineProvider == null) outlineProvider = new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        // With a 100×100 view and a radius of 50, the rounded rect becomes a full
                        // circle.
                        outline.setRoundRect(0, 0, getWidth(), getHeight(), CircleImageView.this.radius);
                    }
                };
                setOutlineProvider(outlineProvider);
                setClipToOutline(true);
            }
            contentRect.set(0, 0, getWidth(), getHeight());
            clipPath.reset();
            clipPath.addRoundRect(contentRect, radius, radius, Path.Direction.CW);
        } else if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT) {
            setClipToOutline(false);
        }

        if (needInvalidate && Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT) {
            invalidateOutline();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The clip path is sized to the view, so it is built again for the new size.
        setRadius(radius);
    }

    public CircleImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }
}
