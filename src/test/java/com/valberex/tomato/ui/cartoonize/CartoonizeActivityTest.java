package com.valberex.tomato.ui.cartoonize;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedDrawable;
import com.valberex.tomato.dialog.CountDownDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J21: a picked photo goes to the stand-in converter, its answer is shown and saved to the gallery. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CartoonizeActivityTest {

    @Test
    public void photoComesBackConvertedAndSaved() throws Exception {
        backend.StubServer.start();
        Gallery gallery = Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        CartoonizeActivity activity = Robolectric.buildActivity(CartoonizeActivity.class).setup().get();

        // a photo of two colours; the converter cuts each channel to 0x00/0x55/0xAA/0xFF
        Bitmap photo = Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFF336699);
        Paint right = new Paint();
        right.setColor(0xFFCC9933);
        new Canvas(photo).drawRect(32, 0, 64, 32, right);
        File file = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        activity.binding.uploadImage.performClick();
        LocalMedia picked = new LocalMedia();
        picked.setPath(file.getPath());
        picked.setCompressed(true);
        picked.setCompressPath(file.getPath());
        PictureSelectionConfig.listener.onResult(Collections.singletonList(picked));
        assertTrue(ShadowDialog.getLatestDialog() instanceof CountDownDialog);
        waitUntil(() -> activity.resultBitmap != null);

        Bitmap shown = ((RoundedDrawable) activity.binding.resultImage.getDrawable()).getSourceBitmap();
        assertEquals(64, shown.getWidth());
        assertEquals(0xFF0055AA, shown.getPixel(10, 10));
        assertEquals(0xFFFFAA00, shown.getPixel(50, 10));
        assertEquals(View.VISIBLE, activity.binding.resultFrame.getVisibility());

        // Robolectric's file descriptors can't be closed on this JVM: the entry's stream goes to its file directly
        Uri entry = ContentUris.withAppendedId(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), 1);
        shadowOf(activity.getContentResolver()).registerOutputStreamSupplier(entry, () -> gallery.open(entry));
        activity.binding.saveImage.performClick();
        waitUntil(() -> gallery.published() != null);
        byte[] saved = Files.readAllBytes(new File(gallery.published()).toPath());
        assertTrue(BitmapFactory.decodeByteArray(saved, 0, saved.length).sameAs(shown));
    }

    /** The gallery (MediaStore images): entries are files in the cache dir. */
    public static class Gallery extends ContentProvider {
        private final Map<Uri, ContentValues> rows = new ConcurrentHashMap<>();

        /** The file of the entry whose pending flag was cleared. */
        String published() {
            for (ContentValues row : rows.values()) {
                Integer pending = row.getAsInteger(MediaStore.MediaColumns.IS_PENDING);
                if (pending != null && pending == 0) return row.getAsString(MediaStore.MediaColumns.DATA);
            }
            return null;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            Uri item = ContentUris.withAppendedId(uri, rows.size() + 1);
            ContentValues row = new ContentValues(values);
            row.put(MediaStore.MediaColumns.DATA, new File(getContext().getCacheDir(),
                    values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)).getPath());
            rows.put(item, row);
            return item;
        }

        OutputStream open(Uri uri) {
            try {
                return new FileOutputStream(rows.get(uri).getAsString(MediaStore.MediaColumns.DATA));
            } catch (FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) values[i] = rows.get(uri).get(projection[i]);
            cursor.addRow(values);
            return cursor;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            rows.get(uri).putAll(values);
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
