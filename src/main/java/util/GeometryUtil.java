/*
 * Static helpers that scale rects about their centres and rotate rects or points about a pivot, as
 * TextSticker does for its handles.
 */
package util;

import android.graphics.Point;
import android.graphics.RectF;

/**
 * Rect and point helpers for the stickers: scale a rect about its centre, turn a rect's centre or a
 * point about a pivot. Angles are in degrees, clockwise on screen.
 */
public class GeometryUtil {

    public static void scaleRect(RectF rect, float scale) {
        // E.g. scaling 40×20 by 1.5 gives 60×30 around the same centre.
        float halfW = rect.width() * scale / 2;
        float halfH = rect.height() * scale / 2;
        float cx = rect.centerX();
        float cy = rect.centerY();
        rect.set(cx - halfW, cy - halfH, cx + halfW, cy + halfH);
    }

    /**
     * Moves the rect so its centre is turned by degrees about (cx, cy); its size stays.
     */
    public static void rotateRect(RectF rect, float cx, float cy, float degrees) {
        double rad = Math.toRadians(degrees);
        float x = rect.centerX() - cx;
        float y = rect.centerY() - cy;
        // Plain 2D rotation; in y-down screen coordinates positive degrees turn clockwise, e.g.
        // centre (10,0) about (0,0) by 90 moves to (0,10).
        float newX = (float) (x * Math.cos(rad) - y * Math.sin(rad)) + cx;
        float newY = (float) (x * Math.sin(rad) + y * Math.cos(rad)) + cy;
        // Only the position changes, so width and height stay.
        rect.offset(newX - rect.centerX(), newY - rect.centerY());
    }

    public static void rotatePoint(Point point, float cx, float cy, float degrees) {
        double rad = Math.toRadians(degrees);
        float x = point.x - cx;
        float y = point.y - cy;
        // Rounded to whole pixels, so a point turned many times drifts.
        point.set((int) Math.round(x * Math.cos(rad) - y * Math.sin(rad) + cx),
                (int) Math.round(x * Math.sin(rad) + y * Math.cos(rad) + cy));
    }
}
