/*
 * Robolectric tests that drive EmojMadeActivity against StubServer and a Gallery provider
 * registered under the MediaStore authority. save() is the shared path: it picks a face, backs out
 * of the maker, confirms the save, and returns once ShareDialog is showing and Gallery reports a
 * published path. The tests then check that file in three ways: as a GIF in the gallery and the
 * home row, through each ShareDialog choice and the activity or intent it starts, and against the
 * course and usage-guide pages listed in seed.json. openMaker() must run before any activity is
 * built.
 */
package com.valberex.tomato.ui.emoj;

import android.app.Dialog;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valberex.tomato.AppTabs.Gallery;
import com.valberex.tomato.MainActivity;
import com.valberex.tomato.R;
import com.valberex.tomato.dialog.ConfirmDialog2;
import com.valberex.tomato.dialog.CourseDialog;
import com.valberex.tomato.dialog.ShareDialog;
import com.valberex.tomato.dialog.ShareSuccessDialog;
import com.valberex.tomato.dialog.UsageGuideDialog;
import com.valberex.tomato.socket.ChatWebSocketClient;
import com.valberex.tomato.ui.DouTuActivity;
import com.valberex.tomato.ui.fragment.HomeFragment;
import com.valberex.tomato.ui.fragment.adapter.LocalEmojAdapter;
import com.valberex.tomato.ui.jiaocheng.TutorialFragment;
import com.valberex.tomato.ui.task.UploadTaskActivity;
import com.valberex.tomato.utils.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.StubServer;

import static com.valberex.tomato.AppTabs.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J7f, J7g, J18: the maker saves, hands on, shares, and shows the course and guide. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EmojSaveShareTest {
    /**
     * Registered afresh in every openMaker(); save() polls its published() until it is non-null
     * and returns that path.
     */
    private Gallery gallery;
    private EmojMadeActivity maker;

    @Before
    public void openMaker() throws Exception {
        // FileProvider keeps the first test's cache dir for good; each test has its own
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
        // The server starts and the provider is registered before the maker is built, so both
        // already exist when the activity starts.
        StubServer.start();
        gallery = Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        maker = Robolectric.buildActivity(EmojMadeActivity.class).setup().get();
        // Robolectric opens no file descriptors here: the entry's stream (only created and closed) goes nowhere
        Uri entry = ContentUris.withAppendedId(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), 1);
        // Every openOutputStream on that one entry gets a stream that discards its bytes, so the
        // save's write to the gallery row succeeds.
        shadowOf(maker.getContentResolver()).registerOutputStreamSupplier(entry, OutputStream::nullOutputStream);
    }

    @Test
    public void savedEmojiIsGifInGalleryAndHomeRow() throws Exception {
        // Built before the save, so the home row must take in the new emoji while it is already
        // showing, not on its first load.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String path = save();
        assertEquals(path, gallery.published());
        byte[] gif = Files.readAllBytes(new File(path).toPath());
        // The first six bytes are the GIF89a signature read as ASCII, so the saved file is a real
        // GIF whatever its extension.
        assertEquals("GIF89a", new String(gif, 0, 6, "US-ASCII"));
        Bitmap read = BitmapFactory.decodeFile(path);
        // NATIVE graphics mode lets BitmapFactory decode real pixels; the decoded width must equal
        // the maker's background view, so the emoji is saved at its on-screen size.
        assertEquals(maker.binding.rlEmojBg.getWidth(), read.getWidth());

        RecyclerView feed = home(main).rootView.findViewById(R.id.recycle_view);
        // Feed position 1 is the local-picture section, and its own nested list is reached through
        // the section's item view.
        feed.scrollToPosition(1);
        waitUntil(() -> feed.findViewHolderForAdapterPosition(1) != null);
        RecyclerView row = feed.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.recycle_view);
        // Index 0 of the local row is the import tile (clicking it starts importing in
        // HomeFragmentTest), so the newest saved emoji sits at index 1.
        assertEquals(path, ((LocalEmojAdapter) row.getAdapter()).getData().get(1).getFilePath());
    }

    @Test
    public void nextStepChoicesOpenTheirScreens() throws Exception {
        String path = save();
        // The same sheet object is reused: each later choice first calls sheet.show() on it again.
        ShareDialog sheet = shown(ShareDialog.class);

        sheet.findViewById(R.id.rv_send_task).performClick();
        // started() pops the intent the sheet's click launched, and the upload screen is built
        // from it so it receives the saved path.
        UploadTaskActivity upload = Robolectric.buildActivity(UploadTaskActivity.class, started()).setup().get();
        RecyclerView images = upload.findViewById(R.id.rcv_img);
        waitUntil(() -> images.getAdapter().getItemCount() == 2); // the emoji, then "add"

        // The count is taken before sending, so the new chat message is the one at index sent.
        int sent = StubServer.chatContents().size();
        sheet.show();
        sheet.findViewById(R.id.rv_send_im).performClick();
        ActivityController<DouTuActivity> chat = Robolectric.buildActivity(DouTuActivity.class, started()).setup();
        waitUntil(() -> StubServer.chatContents().size() == sent + 1);
        // StubServer.upload resolves that chat content to its uploaded bytes, which must match the
        // saved file byte for byte.
        assertArrayEquals(Files.readAllBytes(new File(path).toPath()), StubServer.upload(StubServer.chatContents().get(sent)));
        chat.destroy();
        // Destroying the chat screen must close the shared ChatWebSocketClient; waiting here keeps
        // the connection from leaking into the share steps or later tests.
        waitUntil(() -> !ChatWebSocketClient.getInstance().isOpen());

        // Parallel arrays: clicking ids[i] must start an intent aimed at package apps[i].
        int[] ids = {R.id.tv_share_qq, R.id.tv_share_wx};
        String[] apps = {"com.tencent.mobileqq", "com.tencent.mm"};
        for (int i = 0; i < ids.length; i++) {
            sheet.show();
            sheet.findViewById(ids[i]).performClick();
            Intent share = started();
            assertEquals(apps[i], share.getPackage());
            assertTrue(share.hasExtra(Intent.EXTRA_STREAM));
            assertTrue(ShadowDialog.getLatestDialog() instanceof ShareSuccessDialog);
        }
        // the app isn't there: the share fails and says so
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        sheet.show();
        sheet.findViewById(R.id.tv_share_qq).performClick();
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void courseAndGuideShowServerPages() throws Exception {
        // The relative path requires the tests to run with the module root as the working
        // directory.
        JsonObject seed = JsonParser.parseReader(new FileReader("stubs/server/backend/seed.json")).getAsJsonObject();
        maker.binding.viewpager.setCurrentItem(2); // props: type 3
        maker.binding.tvCourse.performClick();
        JsonObject course = seed.getAsJsonObject("courses").getAsJsonObject("3");
        waitUntil(() -> courseTitled(course.get("title").getAsString()) != null);
        ViewPager pages = courseTitled(course.get("title").getAsString()).findViewById(R.id.viewpager);
        assertEquals(course.getAsJsonArray("urls").size(), pages.getAdapter().getCount());
        // The course pager opens on page 2, not page 0.
        assertEquals(2, pages.getCurrentItem());
        // The flag defaults to true when absent, so false proves the course for type 3 was
        // recorded as shown.
        assertFalse(PreferenceStore.getBoolean(PreferenceStore.KEY_EMOJ_MADE_FIRST_SHOW_COURSE + 3, true));

        maker.binding.tvJiaocheng.performClick();
        UsageGuideDialog guide = (UsageGuideDialog) maker.getSupportFragmentManager().findFragmentByTag("jcDialog");
        List<String> expected = new ArrayList<>();
        // Expected names come from the seed's make guide list, in order.
        for (JsonElement entry : seed.getAsJsonObject("usageGuide").getAsJsonArray("system:usage-guide:make")) {
            expected.add(entry.getAsJsonObject().get("name").getAsString());
        }
        List<String> names = new ArrayList<>();
        // Guide pages attach asynchronously, so names is rebuilt on every poll; only
        // TutorialFragments that already have a view count.
        waitUntil(() -> {
            names.clear();
            for (Fragment page : guide.getChildFragmentManager().getFragments()) {
                if (page instanceof TutorialFragment && page.getView() != null) {
                    names.add(((TextView) page.getView().findViewById(R.id.tv_nam1e)).getText().toString());
                }
            }
            return names.size() == expected.size();
        });
        assertEquals(expected, names);
    }

    /** Picks a face, leaves the maker with "save", and answers the saved file once the next-step sheet shows. */
    private String save() throws Exception {
        // "android:switcher:<pager id>:0" is the tag FragmentPagerAdapter gives page 0, the faces
        // page.
        RecyclerView faces = maker.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":0")
                .getView().findViewById(R.id.recycle_view);
        // More than one child is needed because the face clicked is child 1.
        waitUntil(() -> faces.getChildCount() > 1);
        faces.getChildAt(1).performClick();
        waitUntil(() -> maker.bitmap != null);
        // Backing out of an edited maker brings up ConfirmDialog2, whose tv_save starts the save.
        maker.onBackPressed();
        ((ConfirmDialog2) ShadowDialog.getLatestDialog()).findViewById(R.id.tv_save).performClick();
        // Both conditions are needed: the sheet can show before Gallery records the published
        // path, or the reverse.
        waitUntil(() -> shown(ShareDialog.class) != null && gallery.published() != null);
        return gallery.published();
    }

    private Intent started() {
        // getNextStartedActivity consumes the intent, so each call returns the next one started,
        // or null once none is left.
        return shadowOf(maker).getNextStartedActivity();
    }

    private static HomeFragment home(MainActivity main) throws Exception {
        waitUntil(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HomeFragment));
        return (HomeFragment) main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomeFragment).findFirst().get();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Dialog> T shown(Class<T> type) {
        // getShownDialogs also keeps dialogs that were dismissed, so isShowing() picks the one on
        // screen; the result is null when none matches.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) return (T) dialog;
        }
        return null;
    }

    private static CourseDialog courseTitled(String title) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Only CourseDialogs are checked; contentEquals compares the title with the view's
            // CharSequence, which need not be a String.
            TextView shown = dialog instanceof CourseDialog ? dialog.findViewById(R.id.tv_title) : null;
            if (shown != null && title.contentEquals(shown.getText())) return (CourseDialog) dialog;
        }
        return null;
    }
}
