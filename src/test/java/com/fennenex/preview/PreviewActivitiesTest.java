/*
 * Robolectric tests that both picture preview screens open on the second of three coloured
 * pictures, move to the third on a left swipe, and close after a vertical drag. makePictures
 * writes one solid-colour PNG per colour into the cache dir. Each test opens its screen on index
 * 1, and swipeAndDismiss drives the pager with synthetic touch events. Pages are told apart by the
 * centre pixel of the shown bitmap, so the colour order in COLOURS is also the expected page
 * order.
 */
package com.fennenex.preview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import static com.valberex.tomato.AppTabs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J20: both preview screens open on the picture at index, swipe to the next, and close on a drag away. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewActivitiesTest {
    /**
     * The colour at index i is the colour of picture i.
     */
    private static final int[] COLOURS = {Color.RED, Color.GREEN, Color.BLUE};
    private final ArrayList<String> pictures = new ArrayList<>();

    @Before
    public void makePictures() throws Exception {
        for (int i = 0; i < COLOURS.length; i++) {
            Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(COLOURS[i]);
            // Files in the cache dir, so the screens load the pictures as file paths.
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            pictures.add(file.getPath());
        }
    }

    @Test
    public void previewFromTappedPicture() throws Exception {
        // TestActivity.start needs a host activity; the intent it starts is captured instead of
        // launched, then built separately.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TestActivity.Companion.start(host, 1, pictures, new View(host));
        Intent open = shadowOf(host).getNextStartedActivity();
        TestActivity preview = Robolectric.buildActivity(TestActivity.class, open).setup().get();
        // The pager is the first child of preview_picture_view.
        ViewPager2 pager = (ViewPager2) ((ViewGroup) preview.findViewById(R.id.preview_picture_view)).getChildAt(0);
        swipeAndDismiss(preview, pager, preview.findViewById(R.id.background_view));
    }

    @Test
    public void simplePreview() throws Exception {
        // The simple screen is started directly, with the list under "data" and the start index
        // under "index".
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SimpleImagePreviewActivity.class)
                .putStringArrayListExtra("data", pictures).putExtra("index", 1);
        SimpleImagePreviewActivity preview = Robolectric.buildActivity(SimpleImagePreviewActivity.class, open).setup().get();
        swipeAndDismiss(preview, preview.findViewById(R.id.view_pager), preview.findViewById(R.id.content_bg));
    }

    private void swipeAndDismiss(Activity preview, ViewPager2 pager, View background) throws Exception {
        // Pictures load asynchronously, so the test waits until the middle picture's colour shows.
        waitUntil(() -> shownColour(pager) == COLOURS[1]);
        // The shown page carries the transition name "CONTENT".
        assertEquals("CONTENT", shownPage(pager).getTransitionName());

        int w = pager.getWidth();
        int h = pager.getHeight();
        // Drags from 80% to 10% of the width, leftwards across 70% of the pager, to move to the
        // next page.
        drag(pager, w * 0.8f, h / 2f, w * 0.1f, h / 2f);
        // The page counts as settled only when index 2 is current, its left edge is back at 0 and
        // its bitmap is blue.
        waitUntil(() -> pager.getCurrentItem() == 2 && shownPage(pager).getLeft() == 0 && shownColour(pager) == COLOURS[2]);

        long t = SystemClock.uptimeMillis();
        // A downward drag in five steps of h/12, 5h/12 in all; e.g. on a 640 px pager that is
        // about 53 px a step, 267 px in total.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w / 2f, h / 2f, 0));
        for (int i = 1; i <= 5; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, w / 2f, h / 2f + i * h / 12f, 0));
        }
        // Mid-drag the background must fade while the screen stays open; only the up event closes
        // it.
        assertTrue(background.getAlpha() < 1f);
        assertTrue(!preview.isFinishing());
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 96, MotionEvent.ACTION_UP, w / 2f, h / 2f + 5 * h / 12f, 0));
        assertTrue(preview.isFinishing());
    }

    private static void drag(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++) {
            // Moving the main looper's clock 16 ms between moves gives the pager a frame-like
            // speed and runs its posted work.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /**
     * ViewPager2 shows its pages through an inner RecyclerView; the page for the current item is
     * looked up by position and may be null before layout.
     */
    private static ImageView shownPage(ViewPager2 pager) {
        RecyclerView list = (RecyclerView) pager.getChildAt(0);
        return (ImageView) list.getLayoutManager().findViewByPosition(pager.getCurrentItem());
    }

    private static int shownColour(ViewPager2 pager) {
        ImageView page = shownPage(pager);
        // 0 means nothing is shown yet and matches none of the opaque colours.
        if (page == null || !(page.getDrawable() instanceof BitmapDrawable)) return 0;
        Bitmap bitmap = ((BitmapDrawable) page.getDrawable()).getBitmap();
        // The centre pixel is enough because every picture is one solid colour.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }
}
