/*
 * Keeps one sticker's bitmap, the matrix that places it, and the rectangles used to draw it and
 * hit-test it. borderRect is the drawn area, boundsRect is that area padded on every side, and the
 * corner handles are squares centred on boundsRect's corners. setBitmap must run first because it
 * creates the matrix and every rectangle. translate, scaleAndRotate and scaleAndRotateFrom then
 * change the matrix and the rectangles together so they stay aligned. topLeftHandle and
 * bottomRightHandle stay unrotated and are drawn on a rotated canvas, while rotateHandle and
 * deleteHandle are turned by the total rotation so they work as hit areas in view coordinates.
 */
package com.xinlan.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.xinlan.imageeditlibrary.R;

import util.GeometryUtil;

public abstract class Sticker {
    /**
     * Smallest allowed width as a share of initialWidth: a sticker that started 200 px wide cannot
     * shrink below 30 px.
     */
    protected static final float MIN_SCALE_RATIO = 0.15F;
    /**
     * Shared by all stickers and decoded only by the first constructor that finds it null.
     */
    protected static Bitmap deleteBitmap;
    /**
     * Half the side of each handle square, so every handle is a 60 px square centred on a corner.
     */
    protected static final int HANDLE_OFFSET = StickerConfig.HANDLE_SIZE;
    protected static Bitmap rotateBitmap;
    public RectF topLeftHandle;
    protected float initialWidth;//初始宽度，用以限制最小尺寸
    /**
     * Pixels that expandBounds adds on each side of borderRect, so boundsRect is 10 px wider and
     * taller.
     */
    protected  static final  int BOUNDS_PADDING = 5;
    public Bitmap bitmap;
    /**
     * Maps bitmap pixels to view coordinates and accumulates every translation, scale and rotation
     * applied to the sticker.
     */
    public Matrix matrix;
    /**
     * Total rotation in degrees. draw uses it to turn the frame and icons, and touch tests undo it
     * before checking boundsRect.
     */
    public float rotation = 0.0F;
    public RectF deleteHandle;//删除区域
    public RectF borderRect;//贴图实际区域
    /**
     * Whole bitmap in pixels, set by setBitmap.
     */
    public Rect srcRect;
    public RectF boundsRect;//在borderRect基础上向外扩展的边框
    protected Paint borderPaint;//边框画笔
    /**
     * Half-transparent paints (alpha 120 of 255), exposed only through getters.
     */
    protected Paint greenPaint;
    protected Paint redPaint;
    protected Paint overlayPaint = new Paint();
    /**
     * Only while this is true does draw paint the frame and the two handle icons. setBitmap sets
     * it.
     */
    public boolean selected = false;
    /**
     * Hit area for the scale and rotate gesture. It follows the bottom-right corner of boundsRect
     * and is turned around the centre by rotation.
     */
    public RectF rotateHandle;
    /**
     * Source rectangle sized from the delete icon. It is used when drawing both icons.
     */
    protected Rect handleSrcRect;
    public RectF bottomRightHandle;

    /**
     * Builds the paints and loads the two icons into static fields, only when they are still null,
     * so every later sticker reuses the first decode. The context must supply the library's
     * resources.
     */
    public Sticker(Context context) {
        super();
        borderPaint = new Paint();
        borderPaint.setColor(Color.parseColor("#FFE55A")); //边框颜色
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(4.0F);
        redPaint = new Paint();
        redPaint.setColor(Color.RED);
        redPaint.setAlpha(120);
        greenPaint = new Paint();
        greenPaint.setColor(Color.GREEN);
        greenPaint.setAlpha(120);
        if (deleteBitmap == null) {//只需要被初始化一次即可
            deleteBitmap = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.sticker_delete);
        }
        if (rotateBitmap == null)
            rotateBitmap = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.sticker_rotate);
    }

    public static Bitmap getDeleteBitmap() {
        return deleteBitmap;
    }

    public static Bitmap getRotateBitmap() {
        return rotateBitmap;
    }

    /**
     * The bitmap goes through matrix, which already holds the rotation. The frame and icons are
     * drawn on a canvas turned by rotation about the centre of boundsRect, so their unrotated
     * rectangles appear turned. save and restore keep that turn from affecting whatever draws
     * next.
     */
    public void draw(Canvas canvas) {
        canvas.drawBitmap(bitmap, matrix, null);
        if (selected) {
            canvas.save();
            canvas.rotate(rotation, boundsRect.centerX(), boundsRect.centerY());
            canvas.drawRoundRect(boundsRect, 5.0F, 5.0F, borderPaint);
            canvas.drawBitmap(deleteBitmap, handleSrcRect, topLeftHandle, null);
            canvas.drawBitmap(rotateBitmap, handleSrcRect, bottomRightHandle, null);
            canvas.restore(); //还原
        }

    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Paint getGreenPaint() {
        return greenPaint;
    }

    public RectF getTopLeftHandle() {
        return topLeftHandle;
    }

    public RectF getDeleteRect() {
        return deleteHandle;
    }

    public RectF getRotateRect() {
        return rotateHandle;
    }

    public Paint getRedPaint() {
        return redPaint;
    }

    public RectF getBorderRect(){
        return borderRect;
    }

    public RectF getBoundsRect() {
        return boundsRect;
    }

    public Paint getBorderPaint() {
        return borderPaint;
    }

    public Rect getHandleSrcRect() {
        return handleSrcRect;
    }

    public float getInitialWidth() {
        return initialWidth;
    }

    public Matrix getMatrix() {
        return matrix;
    }
    public Paint getOverlayPaint() {
        return overlayPaint;
    }
    public float getRotation() {
        return rotation;
    }
    public RectF getBottomRightHandle() {
        return bottomRightHandle;
    }

    public Rect getSrcRect() {
        return srcRect;
    }

    /**
     * Fits the bitmap to at most half the parent's width, keeps its aspect ratio and centres it.
     * For example, a 1000x500 bitmap in an 800x600 view gets width 400 and height 200 at (200,
     * 200, 600, 400), with scale 0.4. The parent must already be laid out and the bitmap must have
     * a nonzero width.
     */
    public void setBitmap(Bitmap bitmap, View parent) {
        this.bitmap = bitmap;
        srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The width is only ever reduced: a bitmap narrower than half the view keeps its own
        // width.
        int bitmapScaledWidth = Math.min(bitmap.getWidth(), parent.getWidth() >> 1);//因为位运算优先级低于+-，所以特意用了括号
        // Integer division keeps the aspect ratio and rounds the height down.
        int bitmapScaledHeight = bitmap.getHeight() * bitmapScaledWidth
                / bitmap.getWidth();
        // The top-left corner is chosen so the scaled bitmap sits at the centre of the parent.
        int x = (parent.getWidth() >> 1) - (bitmapScaledWidth >> 1);
        int y = (parent.getHeight() >> 1) - (bitmapScaledHeight >> 1);
        borderRect = new RectF(x, y, x + bitmapScaledWidth, y + bitmapScaledHeight);
        matrix = new Matrix();
        // The translation comes first, then the scale pivots on the already-moved top-left corner,
        // so the image stays anchored at borderRect's corner.
        matrix.postTranslate(borderRect.left, borderRect.top);//通过Matrix动态绘制
        float scaleX = (float) bitmapScaledWidth / bitmap.getWidth();
        float scaleY = (float) bitmapScaledHeight / bitmap.getHeight();
        matrix.postScale(scaleX, scaleY, borderRect.left, borderRect.top);//将图片缩放到borderRect大小
        // Reference width for every later MIN_SCALE_RATIO check.
        initialWidth = borderRect.width();
        selected = true;
        boundsRect = new RectF(borderRect);
        expandBounds();//扩展
        handleSrcRect = new Rect(0, 0, deleteBitmap.getWidth(), deleteBitmap.getHeight());
        // 图标以边框的角为中心
        topLeftHandle = new RectF(boundsRect.left - HANDLE_OFFSET, boundsRect.top - HANDLE_OFFSET,
                boundsRect.left + HANDLE_OFFSET, boundsRect.top + HANDLE_OFFSET);
        bottomRightHandle = new RectF(boundsRect.right - HANDLE_OFFSET, boundsRect.bottom - HANDLE_OFFSET,
                boundsRect.right + HANDLE_OFFSET, boundsRect.bottom + HANDLE_OFFSET);
        // Separate copies, so the hit areas can be rotated without moving the rectangles used for
        // drawing.
        rotateHandle = new RectF(bottomRightHandle);
        deleteHandle = new RectF(topLeftHandle);
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Grows each edge by BOUNDS_PADDING. Callers first copy borderRect into boundsRect, so the
     * padding never builds up.
     */
    protected void expandBounds() {
        boundsRect.left -= BOUNDS_PADDING;
        boundsRect.right += BOUNDS_PADDING;
        boundsRect.top -= BOUNDS_PADDING;
        boundsRect.bottom += BOUNDS_PADDING;
    }

    /**
     * All seven shapes must move together, or the hit areas would drift away from what is drawn.
     * The rotated hit areas can be offset directly because a translation does not change their
     * angle.
     */
    public void translate(float dx, float dy) {
        matrix.postTranslate(dx,dy);
        borderRect.offset(dx,dy);
        boundsRect.offset(dx, dy);
        topLeftHandle.offset(dx, dy);
        bottomRightHandle.offset(dx, dy);
        rotateHandle.offset(dx, dy);
        deleteHandle.offset(dx, dy);
    }

    /**
     * x and y are the finger's movement since the last event, applied to the rotate handle's
     * centre. The scale is the ratio of the handle's distances from borderRect's centre before and
     * after, and the angle between the two vectors comes from their cosine. For example, a handle
     * 100 px right of the centre dragged by (0, 100) gives length 141.4, so scale 1.414, cos
     * 0.707, an angle of 45 degrees, and a positive cross product, so +45.
     */
    public void scaleAndRotate(float lastX, float lastY, float x, float y) {

        float centerX = borderRect.centerX();
        float centerY = borderRect.centerY();

        float srcX = rotateHandle.centerX();
        float srcY = rotateHandle.centerY();//锁定一个点
        float srcLength = (float) Math.sqrt((srcX - centerX) * (srcX - centerX)
                + (srcY - centerY) * (srcY - centerY));
        float currLength = (float) Math.sqrt((srcX + x - centerX)
                * (srcX + x - centerX) + (srcY + y - centerY)
                * (srcY + y - centerY));//调整大小，就是取了一下两个长度之比

        float scale = currLength / srcLength;
        float newWidth = borderRect.width() * scale;
        // Returns before any change, so a too-small step neither scales nor rotates.
        if (newWidth / initialWidth < MIN_SCALE_RATIO) {
            return;//缩放后过小则不处理
        }
        // Scaling about the centre keeps the centre fixed, so the pivot used for the rotation
        // below stays valid.
        matrix.postScale(scale, scale, borderRect.centerX(), borderRect
                .centerY());

        GeometryUtil.scaleRect(borderRect, scale);// 按比例缩放borderRect
        // boundsRect is rebuilt from borderRect instead of being scaled, so the padding stays 5 px
        // at any size.
        boundsRect.set(borderRect);
        expandBounds();//边界变化移动
        // offsetTo places each handle's top-left at the corner minus HANDLE_OFFSET, which centres
        // it on the corner. rotateHandle and deleteHandle go back to their unrotated spot here,
        // which is why rotateRect below receives the total rotation, not the step.
        bottomRightHandle.offsetTo(boundsRect.right - HANDLE_OFFSET,//旋转图标位置更新
                boundsRect.bottom - HANDLE_OFFSET);
        topLeftHandle.offsetTo(boundsRect.left - HANDLE_OFFSET,//删除图标位置更新
                boundsRect.top - HANDLE_OFFSET);
        rotateHandle.offsetTo(boundsRect.right - HANDLE_OFFSET,
                boundsRect.bottom - HANDLE_OFFSET);
        deleteHandle.offsetTo(boundsRect.left - HANDLE_OFFSET,
                boundsRect.top - HANDLE_OFFSET);

        // 根据两个向量夹角的余弦求出旋转角度
        double cosValue = ((srcX - centerX) * (srcX + x - centerX) + (srcY
                - centerY)
                * (srcY + y - centerY))
                / (srcLength * currLength);
        // Floating-point rounding can push the cosine slightly past ±1, where acos returns NaN. In
        // that case the rotation is skipped but the scale already applied stays.
        if (cosValue > 1 || cosValue < -1) {
            return;
        }

        // 叉积大于0为顺时针
        int clockWise = ((srcX - centerX) * (srcY + y - centerY) - (srcX + x - centerX)
                * (srcY - centerY)) > 0 ? 1 : -1;

        // acos gives only 0 to 180 degrees, so the direction has to come from the sign computed
        // above.
        float newRotation = (float) Math.toDegrees(Math.acos(cosValue));
        rotation += clockWise * newRotation;//角度改变
        matrix.postRotate(clockWise * newRotation, borderRect.centerX(), borderRect
                .centerY());
        // 根据最新的rotation更新旋转和删除图标的点击区域
        GeometryUtil.rotateRect(rotateHandle, borderRect.centerX(),
                borderRect.centerY(), rotation);
        GeometryUtil.rotateRect(deleteHandle, borderRect.centerX(),
                borderRect.centerY(), rotation);//删除图标
    }

    /**
     * 先替换为传入的矩形和矩阵，再按给定的基准角度进行缩放旋转
     */
    public void scaleAndRotateFrom(float lastX, float lastY, float x, float y, RectF borderRect,
            RectF rotateHandle, RectF bottomRightHandle, RectF topLeftHandle, RectF deleteHandle,
            Matrix matrix, RectF boundsRect, float rotation) {
        // The passed objects are stored as they are, not copied, so later changes to this sticker
        // also change the caller's rectangles and matrix.
        this.borderRect = borderRect;
        this.rotateHandle = rotateHandle;
        this.bottomRightHandle = bottomRightHandle;
        this.topLeftHandle = topLeftHandle;
        this.deleteHandle = deleteHandle;
        this.matrix = matrix;
        this.boundsRect = boundsRect;
        this.rotation = rotation;
        float centerX = borderRect.centerX();
        float centerY = borderRect.centerY();
        float srcX = this.rotateHandle.centerX();
        float srcY = this.rotateHandle.centerY();
        float srcDx = srcX - centerX;
        float srcDy = srcY - centerY;
        float currDx = srcX + x - centerX;
        float currDy = srcY + y - centerY;
        float srcLength = (float) Math.sqrt(srcDx * srcDx + srcDy * srcDy);
        float currLength = (float) Math.sqrt(currDx * currDx + currDy * currDy);
        float scale = currLength / srcLength;
        // Same minimum-size rule as scaleAndRotate, checked against the passed borderRect before
        // it is scaled.
        if (borderRect.width() * scale / initialWidth < MIN_SCALE_RATIO) {
            return;
        }
        this.matrix.postScale(scale, scale, this.borderRect.centerX(), this.borderRect.centerY());
        GeometryUtil.scaleRect(this.borderRect, scale);
        boundsRect.set(borderRect);
        expandBounds();
        bottomRightHandle.offsetTo(boundsRect.right - HANDLE_OFFSET, boundsRect.bottom - HANDLE_OFFSET);
        topLeftHandle.offsetTo(boundsRect.left - HANDLE_OFFSET, boundsRect.top - HANDLE_OFFSET);
        rotateHandle.offsetTo(boundsRect.right - HANDLE_OFFSET, boundsRect.bottom - HANDLE_OFFSET);
        deleteHandle.offsetTo(boundsRect.left - HANDLE_OFFSET, boundsRect.top - HANDLE_OFFSET);
        double cosValue = (srcDx * currDx + srcDy * currDy) / (srcLength * currLength);
        // Written as two negations, this also skips a NaN cosine. The new total is the passed base
        // angle plus this step's signed angle.
        if (!(cosValue > 1.0) && !(cosValue < -1.0)) {
            float angle = (srcDx * currDy - currDx * srcDy > 0.0F ? 1 : -1)
                    * (float) Math.toDegrees(Math.acos(cosValue));
            float newRotation = rotation + angle;
            this.rotation = newRotation;
            this.matrix.postRotate(angle, this.borderRect.centerX(), this.borderRect.centerY());
            GeometryUtil.rotateRect(this.rotateHandle, this.borderRect.centerX(),
                    this.borderRect.centerY(), newRotation);
            GeometryUtil.rotateRect(this.deleteHandle, this.borderRect.centerX(),
                    this.borderRect.centerY(), newRotation);
        }
    }

}
