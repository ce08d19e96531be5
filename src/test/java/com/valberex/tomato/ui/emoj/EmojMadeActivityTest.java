/*
 * Tests EmojMadeActivity's maker screen. Its view-pager pages list templates, props and colours
 * from the server. Picking a prop or confirming text adds a sticker to binding.sticker's bank, and
 * tvPre and tvNext undo and redo moves, turns, deletes, adds and text edits. Helpers: list(type)
 * finds page type-1's RecyclerView by its pager fragment tag, drag() sends a down-move-up gesture
 * to the sticker view, type() confirms text on page 3, and seedUrls() reads the expected URLs from
 * seed.json. Every test gets a fresh activity from openMaker().
 */
package com.valberex.tomato.ui.emoj;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valberex.tomato.R;
import com.valberex.tomato.bean.emoj.EmojMakeResponse;
import com.valberex.tomato.ui.emoj.adapter.EmojRecordAdapter;
import com.xinlan.imageeditlibrary.editimage.view.Sticker;
import com.xinlan.imageeditlibrary.editimage.view.TextSticker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import static com.valberex.tomato.AppTabs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J7a-J7e: the maker against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EmojMadeActivityTest {
    private EmojMadeActivity maker;

    @Before
    public void openMaker() throws Exception {
        backend.StubServer.start();
        maker = Robolectric.buildActivity(EmojMadeActivity.class).setup().get();
        // Pages 1 and 3 are filled from server answers; a count above 1 means records arrived
        // beyond the first item.
        waitUntil(() -> list(1).getAdapter().getItemCount() > 1 && list(3).getAdapter().getItemCount() > 1);
    }

    @Test
    public void templatesListedFromServer() throws Exception {
        EmojRecordAdapter adapter = (EmojRecordAdapter) list(1).getAdapter();
        // Item 0 is a fixed all-templates entry, and the server's records start at index 1.
        assertEquals("全部形象", adapter.getItem(0).getType());
        List<String> shown = new ArrayList<>();
        for (EmojMakeResponse.PropsBean.RecordsBean record : adapter.getData().subList(1, adapter.getItemCount())) {
            shown.add(record.getImageUrl());
        }
        // Only seed props of type 1 belong on this page, in seed order.
        assertEquals(seedUrls("props", 1), shown);
    }

    @Test
    public void propBecomesStickerWithUndoRedo() throws Exception {
        list(3).getChildAt(1).performClick();
        waitUntil(() -> maker.binding.sticker.getBank().size() == 1);
        // Adding a prop does not create a base bitmap.
        assertNull(maker.bitmap);
        maker.binding.tvPre.performClick();
        assertTrue(maker.binding.sticker.getBank().isEmpty());
        maker.binding.tvNext.performClick();
        assertEquals(1, maker.binding.sticker.getBank().size());

        // a second prop; the top one is moved, then scaled and turned by its handle, then the other is deleted
        list(3).getChildAt(2).performClick();
        waitUntil(() -> maker.binding.sticker.getBank().size() == 2);
        // The second value is taken as the newer prop, which relies on the bank iterating in
        // insertion order.
        Iterator<Sticker> stickers = maker.binding.sticker.getBank().values().iterator();
        Sticker other = stickers.next();
        Sticker top = stickers.next();
        // Copied because borderRect is changed in place by later gestures.
        RectF start = new RectF(top.borderRect);
        drag(top.borderRect.centerX(), top.borderRect.centerY(), 150, 110);
        RectF moved = new RectF(top.borderRect);
        // A pure move shifts the left edge by exactly the 150 px dragged.
        assertEquals(start.left + 150, moved.left, 0.01);
        // Dragging the rotate handle 70 right and 25 up both enlarges the sticker and turns it to
        // a rotation below -1.
        drag(top.rotateHandle.centerX(), top.rotateHandle.centerY(), 70, -25);
        RectF turned = new RectF(top.borderRect);
        float rotation = top.rotation;
        assertTrue(turned.width() > moved.width() && rotation < -1);
        // A zero-length drag on the delete handle acts as a tap and removes that sticker.
        drag(other.deleteHandle.centerX(), other.deleteHandle.centerY(), 0, 0);
        assertFalse(maker.binding.sticker.getBank().containsValue(other));

        // undo steps back through the delete, the scale/rotate and the move; redo steps forward again
        maker.binding.tvPre.performClick();
        assertTrue(maker.binding.sticker.getBank().containsValue(other));
        maker.binding.tvPre.performClick();
        // Undoing the turn restores both the moved rectangle and a rotation of 0.
        assertEquals(moved, top.borderRect);
        assertEquals(0, top.rotation, 0.01);
        maker.binding.tvPre.performClick();
        assertEquals(start, top.borderRect);
        maker.binding.tvNext.performClick();
        assertEquals(moved, top.borderRect);
        maker.binding.tvNext.performClick();
        assertEquals(turned, top.borderRect);
        assertEquals(rotation, top.rotation, 0.01);
        maker.binding.tvNext.performClick();
        assertFalse(maker.binding.sticker.getBank().containsValue(other));
    }

    @Test
    public void newStepAfterUndoDropsTheUndoneSteps() throws Exception {
        list(3).getChildAt(1).performClick();
        waitUntil(() -> maker.binding.sticker.getBank().size() == 1);
        Sticker prop = maker.binding.sticker.getBank().values().iterator().next();
        // A 40 px move, which the following undo reverts.
        drag(prop.borderRect.centerX(), prop.borderRect.centerY(), 40, 0);
        maker.binding.tvPre.performClick();
        // two moves after an undo leave redo nothing to replay
        drag(prop.borderRect.centerX(), prop.borderRect.centerY(), 0, 40);
        drag(prop.borderRect.centerX(), prop.borderRect.centerY(), 0, 40);
        RectF moved = new RectF(prop.borderRect);
        maker.binding.tvNext.performClick();
        assertEquals(moved, prop.borderRect);
        // a delete after an undo is the next undo
        maker.binding.tvPre.performClick();
        // After undoing the second move, a tap on the delete handle removes the prop, and the next
        // undo brings it back.
        drag(prop.deleteHandle.centerX(), prop.deleteHandle.centerY(), 0, 0);
        maker.binding.tvPre.performClick();
        assertTrue(maker.binding.sticker.getBank().containsValue(prop));
        // so is a sticker added after an undo
        list(3).getChildAt(2).performClick();
        waitUntil(() -> maker.binding.sticker.getBank().size() == 2);
        maker.binding.tvPre.performClick();
        // A single undo removes the newly added sticker, leaving only the first prop.
        assertEquals(1, maker.binding.sticker.getBank().size());
    }

    /** Drags a finger on the sticker view from (x, y) by (dx, dy). */
    private void drag(float x, float y, float dx, float dy) {
        // Each row is an action and a factor: DOWN at (x, y), then MOVE and UP at (x + dx, y +
        // dy); with dx and dy at 0 the gesture is a tap.
        int[][] steps = {{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 1}, {MotionEvent.ACTION_UP, 1}};
        for (int[] step : steps) {
            // downTime and eventTime are both 0 and metaState is 0, since the sticker view only
            // uses the coordinates here.
            MotionEvent event = MotionEvent.obtain(0, 0, step[0], x + step[1] * dx, y + step[1] * dy, 0);
            maker.binding.sticker.dispatchTouchEvent(event);
            // Each event goes back to the pool once dispatched, so the view must not keep it.
            event.recycle();
        }
    }

    @Test
    public void allListPickReturns() throws Exception {
        list(2).getChildAt(0).performClick();
        // Page 2's first item opens AllListActivity for a result.
        Intent open = shadowOf(maker).getNextStartedActivityForResult().intent;
        AllListActivity all = Robolectric.buildActivity(AllListActivity.class, open).setup().get();
        RecyclerView grid = all.findViewById(R.id.recycle_view);
        waitUntil(() -> grid.getAdapter().getItemCount() > 0);
        List<String> shown = new ArrayList<>();
        for (EmojMakeResponse.PropsBean.RecordsBean record : ((EmojRecordAdapter) grid.getAdapter()).getData()) {
            shown.add(record.getImageUrl());
        }
        // The grid lists seed templates of type 2, in seed order.
        assertEquals(seedUrls("templates", 2), shown);
        // Picking item 1 finishes the list with RESULT_OK.
        grid.getChildAt(1).performClick();
        assertTrue(all.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(all).getResultCode());
        // The two activities are built separately, so the result is passed to the maker by hand.
        shadowOf(maker).receiveResult(open, Activity.RESULT_OK, shadowOf(all).getResultIntent());
        // The picked template becomes the base bitmap.
        waitUntil(() -> maker.bitmap != null);
    }

    @Test
    public void typedTextBecomesColouredSticker() throws Exception {
        // A pager fragment's tag is "android:switcher:" plus the pager id and the position;
        // position 3 is the word page.
        View word = maker.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":3").getView();
        ((EditText) word.findViewById(R.id.text_input)).setText("你好");
        RecyclerView colours = word.findViewById(R.id.recycle_view);
        // The third swatch, expected to give color_text_3.
        colours.getChildAt(2).findViewById(R.id.iv_color).performClick();
        word.findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> maker.binding.sticker.getBank().size() == 1);
        TextSticker sticker = (TextSticker) maker.binding.sticker.getBank().values().iterator().next();
        assertEquals("你好", sticker.getText());
        assertEquals(maker.getResources().getColor(R.color.color_text_3), sticker.textPaint.getColor());
        // without a base picture a white one of the canvas' size was made first
        assertEquals(maker.binding.rlEmojBg.getWidth(), maker.bitmap.getWidth());
        // a tap on the sticker opens its text for editing again
        ((EditText) word.findViewById(R.id.text_input)).setText("");
        // Clearing the input and leaving the page make the tap's effect visible in both.
        maker.binding.viewpager.setCurrentItem(0);
        float x = sticker.borderRect.centerX(), y = sticker.borderRect.centerY();
        // A DOWN alone on the sticker is enough to switch back to page 3 and refill the input.
        maker.binding.sticker.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        assertEquals(3, maker.binding.viewpager.getCurrentItem());
        assertEquals("你好", ((EditText) word.findViewById(R.id.text_input)).getText().toString());
    }

    @Test
    public void textEditUndoneAndRedone() throws Exception {
        type("甲乙");
        waitUntil(() -> maker.binding.sticker.getBank().size() == 1);
        TextSticker sticker = (TextSticker) maker.binding.sticker.getBank().values().iterator().next();
        // The tap opens the sticker for editing, so the next type() changes its text instead of
        // adding a new sticker.
        drag(sticker.borderRect.centerX(), sticker.borderRect.centerY(), 0, 0);
        type("丙丁");
        maker.binding.tvPre.performClick();
        assertEquals("甲乙", sticker.getText());
        assertTrue(maker.binding.sticker.getBank().containsValue(sticker));
        // Redo puts the edit back on the same sticker object.
        maker.binding.tvNext.performClick();
        assertEquals("丙丁", sticker.getText());
        // undo goes on through the tap to the adding of the sticker
        for (int i = 0; i < 3; i++) {
            maker.binding.tvPre.performClick();
        }
        assertTrue(maker.binding.sticker.getBank().isEmpty());
    }

    @Test
    public void tapOnTurnedTextIsUndoneOnThatSticker() throws Exception {
        // A long text makes a wider sticker.
        type("甲甲甲甲甲甲");
        waitUntil(() -> maker.binding.sticker.getBank().size() == 1);
        type("你好");
        Iterator<Sticker> stickers = maker.binding.sticker.getBank().values().iterator();
        TextSticker turned = (TextSticker) stickers.next(), other = (TextSticker) stickers.next();
        // Moves other 200 px down, out of the turned sticker's way.
        drag(other.borderRect.centerX(), other.borderRect.centerY(), 0, 200);
        // a quarter turn by the handle; a tap in a corner of the unturned text then opens it for editing
        float rx = turned.rotateHandle.centerX() - turned.borderRect.centerX(), ry = turned.rotateHandle.centerY() - turned.borderRect.centerY();
        // Moving the handle by (-ry - rx, rx - ry) puts it at centre plus (-ry, rx): the same
        // offset turned by a quarter, with the same length, so the sticker turns but does not
        // scale.
        drag(turned.rotateHandle.centerX(), turned.rotateHandle.centerY(), -ry - rx, rx - ry);
        // A tap near the top-right of textRect.
        drag(turned.textRect.right - 10, turned.textRect.top + 4, 0, 0);
        // A tap on other opens that sticker for editing.
        drag(other.borderRect.centerX(), other.borderRect.centerY(), 0, 0);
        maker.binding.tvPre.performClick();
        maker.binding.tvPre.performClick();
        // The two undos must leave other's text as typed.
        assertEquals("你好", other.getText());
    }

    /** Types text on the word page and confirms it. */
    private void type(String text) {
        // The same tag scheme as list(), at position 3.
        View word = maker.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":3").getView();
        ((EditText) word.findViewById(R.id.text_input)).setText(text);
        word.findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void faceReplacesBaseAndEraserMakesPixelsTransparent() throws Exception {
        Bitmap face = pickFace();
        // The image view shows the very Bitmap object held in maker.bitmap.
        assertSame(face, ((BitmapDrawable) maker.binding.mainImage.getDrawable()).getBitmap());
        // The face template loaded from the server is 120 px wide.
        assertEquals(120, face.getWidth());
        assertTrue(maker.binding.sticker.getBank().isEmpty());
        // The unsigned shift takes the alpha byte; the centre pixel starts out fully opaque.
        assertEquals(0xFF, face.getPixel(60, 60) >>> 24);
        maker.binding.tvMat.performClick();
        Intent open = shadowOf(maker).getNextStartedActivityForResult().intent;
        EmojMatActivity mat = Robolectric.buildActivity(EmojMatActivity.class, open).setup().get();
        // Lets layout run so the paint view has a size before its centre is computed.
        shadowOf(Looper.getMainLooper()).idle();
        View paint = mat.binding.customPaintView;
        float x = paint.getWidth() / 2f;
        float y = paint.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A 20 px horizontal stroke through the middle of the paint view.
        paint.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x - 10, y, 0));
        paint.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x + 10, y, 0));
        paint.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x + 10, y, 0));
        mat.binding.tvComplete.performClick();
        waitUntil(mat::isFinishing);
        // The result is passed back by hand, as with the list activity.
        shadowOf(maker).receiveResult(open, shadowOf(mat).getResultCode(), shadowOf(mat).getResultIntent());
        // The returned picture replaces face with a new bitmap object.
        waitUntil(() -> maker.bitmap != face);
        // The stroke erased the centre pixel (60, 60) to alpha 0, while the pixel at (60, 105),
        // away from the stroke, keeps its value.
        assertEquals(0, maker.bitmap.getPixel(60, 60) >>> 24);
        assertEquals(face.getPixel(60, 105), maker.bitmap.getPixel(60, 105));
    }

    private Bitmap pickFace() throws Exception {
        list(1).getChildAt(1).performClick();
        waitUntil(() -> maker.bitmap != null);
        return maker.bitmap;
    }

    private RecyclerView list(int type) {
        // Type 1 to 3 maps to pager position 0 to 2.
        View page = maker.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + (type - 1)).getView();
        return page.findViewById(R.id.recycle_view);
    }

    private static List<String> seedUrls(String key, int type) throws Exception {
        List<String> urls = new ArrayList<>();
        // The seed file is read again on each call and filtered to the given type.
        for (JsonElement item : JsonParser.parseReader(new FileReader("stubs/server/backend/seed.json")).getAsJsonObject().getAsJsonArray(key)) {
            JsonObject record = item.getAsJsonObject();
            if (record.get("type").getAsInt() == type) {
                urls.add(record.get("imageUrl").getAsString());
            }
        }
        return urls;
    }
}
