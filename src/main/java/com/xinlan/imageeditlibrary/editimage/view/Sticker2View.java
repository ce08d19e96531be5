/*
 * A View that keeps stickers in an insertion-ordered map keyed by increasing ids. It draws them in
 * map order, so the last entry appears on top, and turns touches into move, scale-rotate, delete
 * and text-edit gestures. ACTION_DOWN hit-tests each sticker, moves the chosen one to the end of
 * the map and records a StickerAction. ACTION_MOVE changes the sticker, and ACTION_UP stores its
 * final state on that action. Adds and edits append to historyStack, capped at 10 entries. undo
 * walks back from the newest entry using undoSteps and sets historyIndex, redo replays forward
 * from historyIndex, and any new action drops the undone entries first.
 */
package com.xinlan.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.xinlan.imageeditlibrary.editimage.model.StickerAction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import util.GeometryUtil;

public class Sticker2View extends View {

    // 当前操作
    private static int MODE_NONE = 0;
    /**
     * touchMode holds one of these values. MODE_DELETE lasts only within a single ACTION_DOWN,
     * which resets it to MODE_NONE.
     */
    private static int MODE_MOVE = 1;
    private static int MODE_DELETE = 2;
    private static int MODE_SCALE_ROTATE = 3;
    private OnTextStickerClickListener listener;
    /**
     * Incremented before each insert, so the first id is 1. clearAll does not reset it, so ids are
     * not reused.
     */
    private int stickerIdCounter;//自增的贴图id
    private Context context;//应用运行上下文
    private int touchMode;
    /**
     * The selected sticker that gestures act on, or null when a tap on empty space has cleared the
     * selection.
     */
    private Sticker currentSticker;
    /**
     * Last pointer position. Each ACTION_MOVE takes its deltas from here and then updates it.
     */
    private float lastTouchX;
    private float lastTouchY;
    private int activeIndex = -1;
    private Paint highlightPaint = new Paint();
    private Paint handlePaint = new Paint();

    // 保存历史记录
    private StickerAction currentAction;
    /**
     * Number of newest history entries currently undone. Entries from index size minus undoSteps
     * onward are the ones redo can replay.
     */
    private int undoSteps = 0; // 已撤销的步数
    /**
     * Entry that redo replays next. It is -1 until an undo sets it, and a new action puts it back
     * to -1.
     */
    private int historyIndex = -1;
    /**
     * Iteration order is drawing order. The field is replaced by reordered copies, so a map
     * obtained earlier from getBank stops reflecting later reorderings.
     */
    private LinkedHashMap<Integer, Sticker> stickerBank = new LinkedHashMap<>();
    /**
     * Reused for every hit test. Point holds ints, so touch coordinates are truncated.
     */
    private Point tempPoint = new Point(0, 0);
    private List<StickerAction> historyStack = new ArrayList<>();// 用于撤销操作


    public Sticker2View(Context context) {
        super(context);
        init(context);
    }


    public Sticker2View(Context context, AttributeSet attrs) {

        super(context, attrs);

        init(context);

    }


    public Sticker2View(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);

        init(context);

    }


    /**
     * Turning the touch point by minus rotation around the sticker's centre brings it into the
     * sticker's unrotated frame, where a plain rectangle test is enough.
     */
    private boolean isPointInSticker(Sticker sticker, float x, float y) {
        // 将触摸点按贴图的旋转角度反向旋转，再判断是否落在边界矩形内
        tempPoint.set((int) x, (int) y);
        GeometryUtil.rotatePoint(tempPoint, sticker.boundsRect.centerX(),
                sticker.boundsRect.centerY(), -sticker.rotation);
        RectF boundsRect = sticker.boundsRect;
        return boundsRect.contains(tempPoint.x, tempPoint.y);

    }

    /**
     * Tests the text rectangle directly, with no rotation applied.
     */
    private boolean isPointInTextBounds(TextSticker textSticker, float x, float y) {
        if (textSticker.textRect.contains(x, y)) {
            return true;
        }
        return false;
    }


    private void init(Context context) {
        this.context = context;
        touchMode = MODE_NONE;
        highlightPaint.setColor(Color.RED);//高亮颜色 用于高亮显示
        highlightPaint.setAlpha(100);//透明度
    }

    /**
     * 增加bitmap贴图
     *
     * @param bitmap
     */
    public void addBitmapSticker(Bitmap bitmap) {
        Sticker sticker = new BitmapSticker(getContext());
        sticker.setBitmap(bitmap, this);
        if (currentSticker != null) {
            currentSticker.selected = false;
        }
        stickerBank.put(++stickerIdCounter, sticker);//itemHashmap

        // 添加第一个贴图时重置历史记录
        if (stickerBank.size() == 1){
            historyStack.clear();
            undoSteps = 0;
            historyIndex = -1;
        }
        // After this, redo has nothing to replay once something new has been added.
        discardUndone();
        // 0: 添加操作
        StickerAction action = new StickerAction(0, stickerIdCounter,sticker);
        historyStack.add(action);
        // 历史记录最多保留10条
        if (historyStack.size() > 10) {
            historyStack.remove(0);
        }
        invalidate();
    }

    /**
     * 增加text贴图
     *
     * @param text
     */
    public void addTextSticker(String text, int textColor) {
        TextSticker textSticker = new TextSticker(getContext());
        textSticker.initText(text, this);
        textSticker.setTextColor(textColor);//设置文字颜色
        if (currentSticker != null) {
            currentSticker.selected = false;
        }
        if (currentAction != null) {
            currentAction.setText(text);//内容赋值给历史对象数据
            currentAction.setTextColor(textColor);//颜色赋值给历史对象数据
        }
        stickerBank.put(++stickerIdCounter, textSticker);
        // 添加第一个贴图时重置历史记录
        if (stickerBank.size() == 1){
            historyStack.clear();
            undoSteps = 0;
            historyIndex = -1;
        }
        discardUndone();
        // 0: 添加操作
        StickerAction action = new StickerAction(0, stickerIdCounter,textSticker);
        historyStack.add(action);
        if (historyStack.size() > 10) {
            historyStack.remove(0);
        }
        invalidate();
    }

    /**
     * 修改text贴图
     *
     * @param text
     */
    public void updateTextSticker(String text, int currentSeleted, int textColor) {
        TextSticker textSticker;
        StickerAction action = null;
        // 审查数据有效性
        Sticker  textStickerShow = stickerBank.get(currentSeleted);
        if (currentSeleted != -1 && textStickerShow != null && textStickerShow instanceof TextSticker){
          textSticker =  (TextSticker)textStickerShow;
          // 4: 修改文字，记下修改前的文字和颜色
          action = new StickerAction(4, currentSeleted, textSticker);
          textSticker.setText(text);
          textSticker.setTextColor(textColor);
        }else {
            //没有可修改的文本贴图，直接走向添加
            textSticker = new TextSticker(getContext());
            textSticker.initText(text, this);
            if (currentSticker != null) {
                currentSticker.selected = false;
            }
            if (currentAction != null) {
                currentAction.setText(text);//内容赋值给历史对象数据
                currentAction.setTextColor(textColor);//颜色赋值给历史对象数据
            }
            textSticker.setTextColor(textColor);
            stickerBank.put(++stickerIdCounter, textSticker);
            // The new sticker's id becomes the id stored in the add action.
            currentSeleted = stickerIdCounter;
        }

        // 添加第一个贴图时重置历史记录
        if (action == null && stickerBank.size() == 1){
            historyStack.clear();
            undoSteps = 0;
            historyIndex = -1;
        }
        discardUndone();

        // 0: 添加操作
        if (action == null) {
            action = new StickerAction(0, currentSeleted,textSticker);
        }
        historyStack.add(action);
        if (historyStack.size() > 10) {
            historyStack.remove(0);
        }
        invalidate();
    }


    /**
     * 清除所有贴图
     */
    public void clearAll() {
        for (int key : stickerBank.keySet()) {
            Sticker item = stickerBank.get(key);
            if (item instanceof TextSticker) {
                // 重置文本贴图的位置
                TextSticker textSticker = (TextSticker) item;
                textSticker.resetPosition(getMeasuredWidth() / 2, (int) (getMeasuredHeight() / 3.8));
            }
        }
        // 如果当前选中的是文本贴图，清空它的内容
        if (currentSticker != null && currentSticker instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) currentSticker;
            textSticker.setText(null);
        }
        // 重置数据
        stickerBank.clear();
        historyStack.clear();
        invalidate();
    }
    /**
     * Returns the live map, but later reorderings replace the field with a new map.
     */
    public LinkedHashMap<Integer, Sticker>getBank(){
        return stickerBank;
    }

    /**
     * 逻辑拿出，传到外面去使数据实时显示
     * */
    public Sticker getCurrentItem(){
        return currentSticker;
    }


    /**
     * 重做
     * */
    public void redo() {
        if (historyStack.size() > 0 && historyIndex != -1 && historyIndex < historyStack.size()) {
            StickerAction lastAction = historyStack.get(historyIndex);
            // 重建贴图集合，把当前操作的贴图放到最后
            LinkedHashMap<Integer, Sticker> reorderedBank = new LinkedHashMap<>();
            Sticker selectedSticker = null;
            // 添加(0)和删除(5)操作不需要调整选中状态
            if (lastAction.getType() != 5 && lastAction.getType() != 0) {
                for (int stickerId : stickerBank.keySet()) {
                    Sticker item = stickerBank.get(stickerId);
                    if (stickerId != lastAction.getStickerId()) {//非当前操作对象
                        item.selected = false;
                        reorderedBank.put(stickerId, item);
                    } else {
                        item.selected = true;
                        selectedSticker = item;
                    }
                    if (currentSticker != null) {
                        currentSticker.selected = false;
                    }
                }
                //再存一次选中的
                if (selectedSticker != null) {
                    reorderedBank.put(lastAction.getStickerId(), selectedSticker);
                }
            }
            switch (lastAction.getType()) {
                case 0: // 添加
                    // Re-inserting the same object puts it at the end of the map, so it draws on
                    // top.
                    stickerBank.put(lastAction.getStickerId(), lastAction.getSticker());//添加旧的对象，然后重绘制
                    invalidate();
                    break;
                case 1: // 移动
                    currentSticker = stickerBank.get(lastAction.getStickerId());
                    stickerBank = reorderedBank;
                    float dx,dy;//要偏移的位置
                    if (currentSticker != null && currentSticker.borderRect != null) {
                        // Moves the sticker by the gap between its top-left after the gesture and now.
                        // A left of 160 after the gesture and a current left of 100 gives dx = 60.
                        dx = lastAction.getAfter().borderRect.left - currentSticker.borderRect.left;
                        dy = lastAction.getAfter().borderRect.top - currentSticker.borderRect.top;
                    }else {
                        dx = lastAction.getBorderRect().left;
                        dy = lastAction.getBorderRect().top;
                    }
                    currentSticker = stickerBank.get(lastAction.getStickerId());
                    if (currentSticker != null) {
                        currentSticker.translate(dx, dy);// 移到实际的位置
                    }
                    invalidate();
                    break;
                case 2:
                case 3: // 缩放旋转
                    // Both maps hold the same objects, so the sticker looked up before the swap is
                    // the one left in the new map.
                    currentSticker= stickerBank.get(lastAction.getStickerId());
                    stickerBank = reorderedBank;
                    if (currentSticker != null) {
                        // Restores the state stored at ACTION_UP, after the gesture.
                        lastAction.getAfter().applyTo(currentSticker);
                    }
                    currentSticker = stickerBank.get(lastAction.getStickerId());
                    invalidate();
                    break;
                case 4: // 修改文字
                    currentSticker = stickerBank.get(lastAction.getStickerId());
                    if (currentSticker instanceof TextSticker) {
                        // Swaps the kept text and colour with the sticker's, so undo can take them off again.
                        String text = ((TextSticker) currentSticker).getText();
                        int textColor = ((TextSticker) currentSticker).textPaint.getColor();
                        ((TextSticker) currentSticker).setText(lastAction.getText());
                        ((TextSticker) currentSticker).setTextColor(lastAction.getTextColor());
                        lastAction.setText(text);
                        lastAction.setTextColor(textColor);
                    }
                    invalidate();
                    break;
                case 5: // 删除
                    stickerBank.remove(lastAction.getStickerId());
                    invalidate();
                    break;
            }
            // The next redo replays the next newer entry.
            historyIndex++;
            if (undoSteps > 0) {
                undoSteps--;
            }
        }
    }

    /**
     * 撤销
     * */
    public void undo() {
        if (historyStack.size() > 0 && undoSteps < historyStack.size()) {
            int historyIndexCurr = historyStack.size() - 1 - undoSteps;
            if(historyIndexCurr < historyStack.size() && historyIndexCurr >= 0){
                historyIndex = historyIndexCurr;
                // 获取上一次操作
                StickerAction lastAction = historyStack.get(historyIndexCurr);
                // 重建贴图集合，把当前操作的贴图放到最后
                LinkedHashMap<Integer, Sticker> reorderedBank = new LinkedHashMap<>();
                Sticker selectedSticker = null;
                // 添加(0)和删除(5)操作不需要调整选中状态
                if (lastAction.getType() != 5 && lastAction.getType() != 0) {
                    for (int stickerId : stickerBank.keySet()) {
                        Sticker item = stickerBank.get(stickerId);
                        if (stickerId != lastAction.getStickerId()) {//非当前操作对象
                            item.selected = false;
                            reorderedBank.put(stickerId, item);
                        } else {
                            item.selected = true;
                            selectedSticker = item;
                        }
                        if (currentSticker != null) {
                            currentSticker.selected = false;
                        }
                    }
                    //再存一次选中的
                    if (selectedSticker != null) {
                        reorderedBank.put(lastAction.getStickerId(), selectedSticker);
                    }
                }
                switch (lastAction.getType()) {
                    case 0: // 添加
                        // The removed sticker stays in the action, ready for redo.
                        stickerBank.remove(lastAction.getStickerId());
                        invalidate();
                        break;
                    case 1: // 移动
                        currentSticker = stickerBank.get(lastAction.getStickerId());
                        stickerBank = reorderedBank;
                        float dx,dy;//要偏移的位置
                        if (currentSticker != null && currentSticker.borderRect != null) {
                            // Moves the sticker back by the gap between the border rectangle kept
                            // in the action and its current one. A stored left of 100 and a
                            // current left of 160 gives dx = -60.
                            dx = lastAction.getBorderRect().left - currentSticker.borderRect.left;
                            dy = lastAction.getBorderRect().top - currentSticker.borderRect.top;
                        }else {
                            dx = lastAction.getBorderRect().left;
                            dy = lastAction.getBorderRect().top;
                        }
                        currentSticker = stickerBank.get(lastAction.getStickerId());
                        if (currentSticker != null) {
                            currentSticker.translate(dx,dy);
                        }
                        invalidate();
                        break;
                    case 2:
                    case 3: // 缩放旋转
                        currentSticker= stickerBank.get(lastAction.getStickerId());
                        stickerBank = reorderedBank;
                        if (currentSticker != null) {
                            // Restores the state the action held from before the gesture.
                            lastAction.getBefore().applyTo(currentSticker);
                        }

                        currentSticker = stickerBank.get(lastAction.getStickerId());
                        invalidate();
                        break;
                    case 4: // 修改文字
                        currentSticker = stickerBank.get(lastAction.getStickerId());
                        if (currentSticker instanceof TextSticker) {
                            // Swaps the kept text and colour with the sticker's, so redo can put them back.
                            String text = ((TextSticker) currentSticker).getText();
                            int textColor = ((TextSticker) currentSticker).textPaint.getColor();
                            ((TextSticker) currentSticker).setText(lastAction.getText());
                            ((TextSticker) currentSticker).setTextColor(lastAction.getTextColor());
                            lastAction.setText(text);
                            lastAction.setTextColor(textColor);
                        }
                        invalidate();
                        break;
                    case 5: // 删除
                        // Re-inserts the deleted object at the end of the map, so it draws on top.
                        stickerBank.put(lastAction.getStickerId(), lastAction.getSticker());//添加旧的对象，然后重绘制
                        invalidate();
                        break;
                }

                if (undoSteps < historyStack.size()) {
                    undoSteps++;
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int index : stickerBank.keySet()) {
            stickerBank.get(index).draw(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The superclass result is only a starting value. The cases below override what is
        // returned.
        boolean handled = super.onTouchEvent(event);
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        switch (action & MotionEvent.ACTION_MASK) {
            // Always returns true, so the view keeps receiving the rest of the gesture.
            case MotionEvent.ACTION_MOVE:
                if (touchMode == MODE_MOVE) {
                    float dx = x - lastTouchX;//当前坐标 减去 录入的坐标
                    float dy = y - lastTouchY;
                    if (currentSticker != null) {
                        currentSticker.translate(dx, dy);
                        invalidate();
                    }
                    lastTouchX = x;
                    lastTouchY = y;
                } else if (touchMode == MODE_SCALE_ROTATE) {
                    float dx = x - lastTouchX;
                    float dy = y - lastTouchY;
                    if (currentSticker != null) {
                        // The finger's delta moves the rotate handle. The first two arguments are
                        // passed along as they are.
                        currentSticker.scaleAndRotate(lastTouchX, lastTouchY, dx, dy);
                        invalidate();
                    }
                    lastTouchX = x;
                    lastTouchY = y;
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // currentAction is the action created on the down event that started this gesture.
                // Its after state is what redo restores.
                if (touchMode == MODE_MOVE || touchMode == MODE_SCALE_ROTATE) {
                    // 只记录最后的触摸位置
                    currentAction.setTouchX(lastTouchX);
                    currentAction.setTouchY(lastTouchY);
                    currentAction.setAfter(new StickerAction.State(currentSticker));
                }
                touchMode = MODE_NONE;
                handled = false;
                break;
            case MotionEvent.ACTION_DOWN:
                // The loop fills this copy instead of editing stickerBank while iterating over it,
                // so the hit sticker can be moved last afterwards.
                LinkedHashMap<Integer,Sticker> stickerBankTemp = new LinkedHashMap<>();
                int selectedId = -1;
                int editChangeRecord = 0;// 本次触摸对应的操作类型，0表示没有操作
                int deleteId = -1;
                // There is no break, so when stickers overlap, the hit latest in map order (the
                // one drawn on top) overwrites earlier matches. On each sticker, the delete handle
                // is checked before the rotate handle, the body and then the text rectangle.
                for (int stickerId : stickerBank.keySet()) {
                    Sticker item = stickerBank.get(stickerId);
                    stickerBankTemp.put(stickerId, item);
                    if (item.deleteHandle.contains(x, y)) {//点中删除图标
                        deleteId = stickerId;
                        touchMode = MODE_DELETE;
                        editChangeRecord = 5;
                        currentSticker = item;
                        // Deletion is recorded at once, and the action keeps the sticker object so
                        // undo can put it back.
                        currentAction = new StickerAction(5,stickerId,currentSticker);
                        discardUndone();
                        historyStack.add(currentAction);
                        if (historyStack.size() > 10) {
                            historyStack.remove(0);
                        }
                    } else if (item.rotateHandle.contains(x, y)) {//点中旋转缩放图标
                        if (currentSticker != null) {
                            currentSticker.selected = false;
                        }
                        currentSticker = item;
                        currentSticker.selected = true;
                        touchMode = MODE_SCALE_ROTATE;
                        lastTouchX = x;
                        lastTouchY = y;
                        selectedId = stickerId;
                        handled = true;
                        // Scale and rotate are recorded with type 3.
                        editChangeRecord = 3;
                    }else if (isPointInSticker(item, x, y)) {//点中贴图本身
                        if (currentSticker != null) {
                            currentSticker.selected = false;
                        }
                        currentSticker = item;
                        currentSticker.selected = true;
                        touchMode = MODE_MOVE;
                        lastTouchX = x;
                        lastTouchY = y;
                        selectedId = stickerId;
                        handled = true;
                        // A tap on a body is recorded as a move even if the finger then stays
                        // still.
                        editChangeRecord = 1;
                        // A tap on a text sticker also opens it for editing: the text-bounds
                        // branch below is only reached outside the sticker's bounds.
                        if (item instanceof TextSticker && listener != null) {
                            listener.onTextStickerClick((TextSticker) item, stickerId, ((TextSticker) item).textPaint.getColor());
                        }
                    } else if (item instanceof TextSticker
                            && isPointInTextBounds((TextSticker) item, x, y)) {
                        // 处理文本贴图的点击事件
                        TextSticker textSticker = (TextSticker) item;
                        int textColor = textSticker.textPaint.getColor();
                        if (listener != null) {
                            listener.onTextStickerClick(textSticker,stickerId,textColor);
                            editChangeRecord = 4;
                            // The text-edit action below holds this sticker, selected as by a tap on its body.
                            if (currentSticker != null) {
                                currentSticker.selected = false;
                            }
                            currentSticker = item;
                            currentSticker.selected = true;
                            selectedId = stickerId;
                            handled = true;
                        }
                    }
                }

                //把当前选中的Sticker放在最后，使其绘制在最上层
                if (selectedId != -1) {
                    stickerBankTemp.remove(selectedId);
                    stickerBankTemp.put(selectedId, currentSticker);
                    stickerBank = stickerBankTemp;
                }

                //没有点中任何贴图时取消之前的选中
                if (!handled) {
                    // The MODE_NONE check leaves the selection alone after a delete-handle hit,
                    // which does not set handled.
                    if (currentSticker != null && touchMode == MODE_NONE) {
                        currentSticker.selected = false;
                        currentSticker = null;
                        invalidate();
                    }
                }

                // Any real id is at least 1. Removing it here, after the action was recorded, and
                // returning early keeps the code below from adding a second entry.
                if (deleteId > 0 && touchMode == MODE_DELETE) {
                    stickerBank.remove(deleteId);
                    touchMode = MODE_NONE;
                    invalidate();
                    return handled;
                }

                if(editChangeRecord != 0){
                    //有新的操作时，丢弃已撤销的记录
                    if(undoSteps > 0){
                        int keepCount = historyStack.size() - undoSteps;
                        Iterator<StickerAction> iterator = historyStack.iterator();
                        int index = 0;
                        while (iterator.hasNext()) {
                            iterator.next();
                            if(index >= keepCount){
                                iterator.remove();
                            }
                            index++;
                        }
                    }
                    undoSteps = 0;
                    historyIndex = -1;

                    //删除操作已在上面记录
                    if(touchMode != MODE_DELETE){
                        currentAction = new StickerAction(editChangeRecord,selectedId,currentSticker);
                        historyStack.add(currentAction);
                        if (historyStack.size() > 10) {
                            historyStack.remove(0);
                        }
                    }
                }
                break;
        }
        return handled;
    }
    /**
     * 有新的操作时，丢弃已撤销的记录: the undone entries go, so redo has nothing left to replay.
     */
    private void discardUndone() {
        historyStack.subList(historyStack.size() - undoSteps, historyStack.size()).clear();
        undoSteps = 0;
        historyIndex = -1;
    }

    /**
     * The listener receives taps on text stickers during ACTION_DOWN, with the sticker, its id and
     * its text colour.
     */
    public void setOnClickTextStickerListener(OnTextStickerClickListener listener) {
        this.listener = listener;
    }
    public interface OnTextStickerClickListener {
        void onTextStickerClick(TextSticker textSticker, int currentSelected, int color);
    }
}
