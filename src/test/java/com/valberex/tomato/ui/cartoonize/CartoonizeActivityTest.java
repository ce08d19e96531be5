/*
 * Follows CartoonizeActivity from picking a photo to the converted result, a gallery save and a
 * share. A two-colour bitmap is written to the cache dir and passed to the picture selector's
 * static listener as if the user had picked it. The converted image is then checked pixel by
 * pixel. The Gallery provider from AppTabs, registered under the MediaStore authority, receives
 * the save, so its file can be compared with the shown bitmap. Native graphics mode gives real
 * pixels for PNG encoding, decoding and getPixel.
 */
package com.valberex.tomato.ui.cartoonize;

import android.content.ContentUris;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedDrawable;
import com.valberex.tomato.AppTabs.Gallery;
import com.valberex.tomato.R;
import com.valberex.tomato.dialog.CountDownDialog;
import com.valberex.tomato.dialog.ShareChannelDialog;
import com.valberex.tomato.dialog.ShareSuccessDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Collections;

import static com.valberex.tomato.AppTabs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J21, J19: a picked photo goes to the stand-in converter, its answer is shown, saved to the gallery and shared. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CartoonizeActivityTest {

    @Test
    public void photoComesBackConvertedAndSaved() throws Exception {
        backend.StubServer.start();
        // Registered under MediaStore.AUTHORITY, so the activity's MediaStore inserts reach this
        // provider.
        Gallery gallery = Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        CartoonizeActivity activity = Robolectric.buildActivity(CartoonizeActivity.class).setup().get();

        // a photo of two colours; the converter cuts each channel to 0x00/0x55/0xAA/0xFF
        Bitmap photo = Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888);
        // Left half 0xFF336699; the rectangle below paints x 32 to 64 in 0xFFCC9933.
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
        // Relies on the uploadImage click having set the static listener; without that click the
        // listener would not be set.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(picked));
        // A countdown dialog is shown while the conversion is pending.
        assertTrue(ShadowDialog.getLatestDialog() instanceof CountDownDialog);
        waitUntil(() -> activity.resultBitmap != null);

        Bitmap shown = ((RoundedDrawable) activity.binding.resultImage.getDrawable()).getSourceBitmap();
        assertEquals(64, shown.getWidth());
        // The channels map 0x33 to 0x00, 0x66 to 0x55, 0x99 to 0xAA and 0xCC to 0xFF, so the left
        // colour 0xFF336699 becomes 0xFF0055AA and the right colour 0xFFCC9933 becomes 0xFFFFAA00.
        assertEquals(0xFF0055AA, shown.getPixel(10, 10));
        assertEquals(0xFFFFAA00, shown.getPixel(50, 10));
        assertEquals(View.VISIBLE, activity.binding.resultFrame.getVisibility());

        // Robolectric's file descriptors can't be closed on this JVM: the entry's stream goes to its file directly
        Uri entry = ContentUris.withAppendedId(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), 1);
        shadowOf(activity.getContentResolver()).registerOutputStreamSupplier(entry, () -> gallery.open(entry));
        activity.binding.saveImage.performClick();
        waitUntil(() -> gallery.published() != null);
        byte[] saved = Files.readAllBytes(new File(gallery.published()).toPath());
        // sameAs() compares size, config and every pixel of the decoded file with the bitmap on
        // screen.
        assertTrue(BitmapFactory.decodeByteArray(saved, 0, saved.length).sameAs(shown));

        // J19: the share sheet's QQ row hands the picture to QQ; the SDK's answer thanks the user
        activity.binding.shareImage.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareChannelDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_qq_item).performClick();
        // The QQ row starts an intent aimed at that app's package.
        assertEquals("com.tencent.mobileqq", shadowOf(activity).getNextStartedActivity().getPackage());
        // The thank-you dialog is the latest one right after the share intent, with no result
        // delivered back.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareSuccessDialog);
    }
}
