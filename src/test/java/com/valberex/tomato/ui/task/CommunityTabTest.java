/*
 * Robolectric tests of the community tab (TaskFragment, opened with the key "pb") and of
 * publishing a post. The first test checks that the list shows StubServer's posts, that a like
 * raises the count on both sides, and that coming back from an image preview counts one read. The
 * second checks that a post written in UploadTaskActivity stores its image and becomes the top row
 * once the tab gets its result. The third checks that an empty post is refused. Counts are read
 * from the server before each action, so the checks are relative and do not depend on earlier
 * tests. list and rowView wait until rows are laid out before any view is read.
 */
package com.valberex.tomato.ui.task;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fennenex.preview.TestActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.valberex.tomato.R;
import com.valberex.tomato.bean.InterestTaskItem;
import com.valberex.tomato.ui.task.adapter.TaskAdapter;
import com.valberex.tomato.utils.PreferenceStore;

import backend.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import static com.valberex.tomato.AppTabs.controller;
import static com.valberex.tomato.AppTabs.idle;
import static com.valberex.tomato.AppTabs.login;
import static com.valberex.tomato.AppTabs.open;
import static com.valberex.tomato.AppTabs.text;
import static com.valberex.tomato.AppTabs.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 10: the community tab (J9) and publishing a post (J10) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTabTest {

    /**
     * Waits for the first row to be laid out, so callers can read row views straight away.
     */
    private RecyclerView list(TaskFragment tab) {
        RecyclerView list = tab.getView().findViewById(R.id.rv_list);
        waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    /**
     * Scrolls and idles so that the position is laid out before lookup. Callers fetch the row
     * afresh each time, since recycled views may be rebound to another post after a refresh.
     */
    private View rowView(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void postsFromServerLikeAndImageRead() {
        TaskFragment tab = (TaskFragment) open(login("reader-j9"), "pb");
        RecyclerView list = list(tab);
        TaskAdapter adapter = (TaskAdapter) list.getAdapter();
        // Index 0 of the server's contents is the newest post, which must be the top row.
        assertEquals(StubServer.taskContents().get(0), text(list.getChildAt(0), R.id.tv_content));

        int i = 0;
        while (adapter.getData().get(i).getImageList().isEmpty()) i++;
        // Copied into an effectively final variable so the lambdas below can use it.
        int row = i;
        InterestTaskItem task = adapter.getData().get(row);
        // Both counts are read before acting, so the waits below look for exactly one more.
        int likes = StubServer.likeCount(task.getId());
        int reads = StubServer.browseCount(task.getId());
        assertEquals("点赞(" + likes + ")", text(rowView(list, row), R.id.tv_two));
        rowView(list, row).findViewById(R.id.rv_two).performClick();
        waitFor(() -> StubServer.likeCount(task.getId()) == likes + 1
                && text(rowView(list, row), R.id.tv_two).equals("点赞(" + (likes + 1) + ")"));

        RecyclerView images = rowView(list, row).findViewById(R.id.rv_task);
        // Tapping the first image cell must open TestActivity with the post's whole image list
        // under "data".
        images.getChildAt(0).performClick();
        Intent preview = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(task.getImageList(), preview.getStringArrayListExtra("data"));
        controller.pause().stop().restart().resume(); // back from the preview
        waitFor(() -> StubServer.browseCount(task.getId()) == reads + 1
                && text(rowView(list, row), R.id.tv_one).equals("阅读(" + (reads + 1) + ")"));
    }

    @Test
    public void publishedPostShowsInList() throws Exception {
        TaskFragment tab = (TaskFragment) open(login("writer-j10"), "pb");
        RecyclerView list = list(tab);
        tab.getView().findViewById(R.id.tv_fatie).performClick();
        // Kept so the same intent can later be answered with a result back to the tab.
        ShadowActivity.IntentForResult started = shadowOf(tab.getActivity()).getNextStartedActivityForResult();
        UploadTaskActivity upload = Robolectric.buildActivity(UploadTaskActivity.class, started.intent).setup().get();

        // The nanoTime suffix makes the text unique, so finding it at the top proves it is this
        // post.
        String content = "新帖 " + System.nanoTime();
        ((EditText) upload.findViewById(R.id.text_edit)).setText(content);
        RecyclerView cells = upload.findViewById(R.id.rcv_img);
        // Tapping the first image cell sets PictureSelectionConfig.listener. The test calls that
        // listener with one file instead of showing the picker.
        cells.getChildAt(0).findViewById(R.id.sdv).performClick();
        File picked = File.createTempFile("picked", ".png");
        Files.write(picked.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setCompressPath(picked.getPath());
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        // Read just before publishing, so exactly one more upload is expected.
        int uploads = StubServer.uploadCount();
        upload.findViewById(R.id.tv_upload).performClick();
        // The activity finishes only after the post has been accepted.
        waitFor(upload::isFinishing);

        assertEquals(content, StubServer.taskContents().get(0));
        assertEquals(uploads + 1, StubServer.uploadCount());
        // Delivers RESULT_OK through the started intent, as the finished upload would; the wait
        // below shows that this makes the list reload.
        shadowOf(tab.getActivity()).receiveResult(started.intent, Activity.RESULT_OK, null);
        waitFor(() -> text(rowView(list, 0), R.id.tv_content).equals(content));
        String image = ((TaskAdapter) list.getAdapter()).getData().get(0).getImageList().get(0);
        // The new post's first image name must fetch back from StubServer the exact bytes of the
        // picked file.
        assertArrayEquals(Files.readAllBytes(picked.toPath()), StubServer.upload(image));
    }

    @Test
    public void serverRefusesEmptyPost() {
        // UploadTaskActivity is built here without an intent, so the token is written directly to
        // act as this user.
        PreferenceStore.putString("token", login("writer-empty"));
        UploadTaskActivity upload = Robolectric.buildActivity(UploadTaskActivity.class).setup().get();
        int posts = StubServer.taskContents().size();
        upload.findViewById(R.id.tv_upload).performClick();
        // The refusal must show as this toast, and the screen must stay open with the button
        // usable for another try.
        waitFor(() -> "请填写内容或添加图片".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(upload.isFinishing());
        assertTrue(upload.findViewById(R.id.tv_upload).isEnabled());
        assertEquals(posts, StubServer.taskContents().size());
    }
}
