/*
 * Robolectric tests of SearchActivity in its two modes. Launched normally, tapping a result opens
 * EmojMadeActivity with that emoji. Launched through startWithDoutuFlag, the tap posts a
 * SearchEvent and finishes the activity. Each test captures the launch intent from a plain host
 * activity, builds SearchActivity through open, which also starts StubServer, and close() tears it
 * down afterwards. The tall screen qualifier lets every result cell be laid out at once, which the
 * child counts rely on.
 */
package com.valberex.tomato.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.valberex.tomato.R;
import com.valberex.tomato.bean.HomePageResponse;
import com.valberex.tomato.bean.event.SearchEvent;
import com.valberex.tomato.ui.emoj.EmojMadeActivity;
import com.valberex.tomato.ui.search.adapter.SearchHotAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.valberex.tomato.AppTabs.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J5: emoji search against the stand-in server, from the home screen and from the chat's picker. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class SearchActivityTest {
    /**
     * Set by open and torn down in close(), so every test must build its activity through open.
     */
    private ActivityController<SearchActivity> controller;

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    @Test
    public void typedQueryShowsMatchesAndTapOpensMaker() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        SearchActivity.start(home);
        // SearchActivity.start only records an intent on the host; open builds the real activity
        // from it.
        SearchActivity search = open(shadowOf(home).getNextStartedActivity());
        ((EditText) search.findViewById(R.id.text_edit)).setText("猫猫");
        search.findViewById(R.id.btn_search).performClick();
        RecyclerView grid = resultGrid(search);
        // Both matches are expected in the server's order, read from the adapter data.
        assertEquals(Arrays.asList("猫猫震惊", "猫猫比心"), names(grid));
        assertEquals(2, grid.getChildCount());

        // Tapping the second cell must start EmojMadeActivity carrying that very bean as the
        // emojsBean extra.
        grid.getChildAt(1).performClick();
        Intent maker = shadowOf(search).getNextStartedActivity();
        assertEquals(EmojMadeActivity.class.getName(), maker.getComponent().getClassName());
        assertEquals("猫猫比心", ((HomePageResponse.HotEmojsBean) maker.getSerializableExtra("emojsBean")).getName());
    }

    @Test
    public void chatModeHandsPickBackAndCloses() throws Exception {
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        SearchActivity.startWithDoutuFlag(chat, 1000);
        // Chat mode starts the search for a result, so the intent is taken from the for-result
        // list.
        Intent intent = shadowOf(chat).getNextStartedActivityForResult().intent;
        SearchActivity search = open(intent);
        ((EditText) search.findViewById(R.id.text_edit)).setText("晚安");
        search.findViewById(R.id.btn_search).performClick();
        RecyclerView grid = resultGrid(search);
        Picks picks = new Picks();
        // Registered only around the click. EventBus's default posting mode delivers on the
        // posting thread, so a pick posted on the main thread during the click arrives before
        // unregister.
        EventBus.getDefault().register(picks);
        grid.getChildAt(0).performClick();
        EventBus.getDefault().unregister(picks);
        assertEquals(Arrays.asList("晚安"), picks.names);
        assertTrue(search.isFinishing());
    }

    /**
     * EventBus finds onPick by reflection, so the class and method are public.
     */
    public static class Picks {
        final List<String> names = new ArrayList<>();

        @Subscribe
        public void onPick(SearchEvent event) {
            names.add(event.getHotEmojsBean().getName());
        }
    }

    private SearchActivity open(Intent intent) {
        // Started before the activity is created, so every request the activity makes reaches it.
        backend.StubServer.start();
        controller = Robolectric.buildActivity(SearchActivity.class, intent).setup();
        return controller.get();
    }

    /** The results grid, once the server's answer is shown. */
    private static RecyclerView resultGrid(SearchActivity search) throws InterruptedException {
        RecyclerView list = search.findViewById(R.id.recycle_view);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        int last = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(last);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.recycle_view);
    }

    /**
     * Reads the adapter's data rather than the views, so items count even if their cells are not
     * laid out.
     */
    private static List<String> names(RecyclerView grid) {
        List<String> names = new ArrayList<>();
        for (HomePageResponse.HotEmojsBean bean : ((SearchHotAdapter) grid.getAdapter()).getData()) names.add(bean.getName());
        return names;
    }
}
