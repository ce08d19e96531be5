/*
 * Runs DouTuActivity against the backend's websocket chat. openChat() deletes every stored Emoj so
 * the picker lists only what the test adds, opens the activity and waits for the seeded history.
 * leave() destroys the activity and waits until the ChatWebSocketClient singleton reports closed,
 * so the next test never starts with the socket still open. Assertions compare the adapter and row
 * views with StubServer's stored messages and like counts.
 */
package com.valberex.tomato.ui;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valberex.tomato.R;
import com.valberex.tomato.bean.emoj.Emoj;
import com.valberex.tomato.db.dao.EmojDao;
import com.valberex.tomato.socket.ChatWebSocketClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import backend.StubServer;

import static com.valberex.tomato.AppTabs.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J17: the meme-battle chat against the stand-in's websocket. */
@RunWith(RobolectricTestRunner.class)
public class DouTuActivityTest {
    private ActivityController<DouTuActivity> controller;
    private DouTuActivity chat;
    private RecyclerView list;

    @Before
    public void openChat() throws Exception {
        StubServer.start();
        for (Emoj left : EmojDao.getInstance().queryAll()) {
            EmojDao.getInstance().deleteById(left.getId()); // earlier tests' rows: the picker shows only this test's
        }
        controller = Robolectric.buildActivity(DouTuActivity.class).setup();
        chat = controller.get();
        // The message list is kept in a field so row() and the tests can read it.
        list = chat.binding.rvList;
        // The adapter holds one row more than the stored messages, so a count above 1 means at
        // least one message has arrived.
        waitUntil(() -> list.getAdapter().getItemCount() > 1);
    }

    @After
    public void leave() throws Exception {
        controller.destroy();
        waitUntil(() -> !ChatWebSocketClient.getInstance().isOpen());
    }

    @Test
    public void groupShowsPickedEmojiComesBackAndLikeCounts() throws Exception {
        List<String> contents = StubServer.chatContents();
        // One extra row besides the stored messages; message rows start at adapter position 1,
        // which is why row(1) holds seed-1.
        assertEquals(contents.size() + 1, list.getAdapter().getItemCount());
        assertTrue(chat.binding.tvTitle.getText().toString().startsWith("番茄斗图群("));
        assertNull(ShadowToast.getLatestToast()); // the socket reported itself open

        File png = File.createTempFile("emoj", ".png");
        // Arbitrary bytes; the upload check compares them byte for byte with what the server
        // received.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Files.write(png.toPath(), bytes);
        Emoj emoj = new Emoj();
        emoj.setFilePath(png.getPath());
        emoj.setType(1);
        EmojDao.getInstance().add(emoj);
        RecyclerView picker = chat.binding.flEmoji.findViewById(R.id.recycle_view);
        // Position 1 is taken to hold the Emoj just added, and the click waits until it is bound.
        waitUntil(() -> picker.findViewHolderForAdapterPosition(1) != null);
        picker.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == contents.size() + 2);
        // The new message is appended after the original contents, so its index equals the old
        // size, and its content is the URL of the upload.
        String url = StubServer.chatContents().get(contents.size());
        assertArrayEquals(bytes, StubServer.upload(url));
        // Its adapter position is one higher than its message index because of the extra row.
        list.scrollToPosition(contents.size() + 1);
        waitUntil(() -> row(contents.size() + 1) != null);
        // A message from this user is shown with the right-hand image view.
        assertNotNull(row(contents.size() + 1).findViewById(R.id.iv_message_right));

        list.scrollToPosition(1);
        waitUntil(() -> row(1) != null);
        String msgId = "seed-1";
        // Index 0 of the server's counts is the like count for that message.
        int likes = StubServer.chatCounts(msgId)[0];
        assertEquals("赞 " + likes, zan().getText().toString());
        zan().performClick();
        // The label changes only after the like has gone to the server and back.
        waitUntil(() -> ("赞 " + (likes + 1)).equals(zan().getText().toString()));
        assertEquals(likes + 1, StubServer.chatCounts(msgId)[0]);
    }

    @Test
    public void sendWhileClosedIsSkipped() throws Exception {
        // closeBlocking() returns only once the socket is closed.
        ChatWebSocketClient.getInstance().closeBlocking();
        waitUntil(() -> "未连接".contentEquals(chat.binding.tvNumber.getText()));
        int shown = list.getAdapter().getItemCount();
        int stored = StubServer.chatContents().size();
        chat.sendMedia("http://static.example/img/emoj_1002.png");
        // Advances the looper clock by 500 ms so that delayed posts also run before the counts are
        // compared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(stored, StubServer.chatContents().size());
        assertEquals(shown, list.getAdapter().getItemCount());
    }

    /**
     * Returns null while the position is not bound, which makes it usable as a wait condition.
     */
    private View row(int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private TextView zan() {
        // Throws NullPointerException if row 1 is not bound, so callers scroll to it first.
        return row(1).findViewById(R.id.tv_zan_left);
    }
}
