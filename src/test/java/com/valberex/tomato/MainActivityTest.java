/*
 * Checks that MainActivity builds its bottom tabs from the server's menu in seed.json order, that
 * the default tab shows HomeFragment, and that a tab click either swaps fragments or opens another
 * screen. The expected routes are read from the same seed file the server serves, so the test
 * follows that file's contents rather than fixed values.
 */
package com.valberex.tomato;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.valberex.tomato.adapter.HomeBottomBtnAdapter;
import com.valberex.tomato.bean.user.UserInfoManager;
import com.valberex.tomato.dialog.TipDialog;
import com.valberex.tomato.ui.emoj.EmojMadeActivity;
import com.valberex.tomato.ui.fragment.HomeFragment;
import com.valberex.tomato.ui.fragment.MyFragment;
import com.valberex.tomato.utils.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J2: the main screen builds its tabs from the server's menu and switches between them. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabsFromServerMenu() throws Exception {
        backend.StubServer.start();
        // Stored before create(), so the assertion below shows that UserInfoManager read the
        // nickname during creation.
        PreferenceStore.putString("nickname", "小番茄");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        assertEquals("小番茄", UserInfoManager.getInstance().getNickName());
        MainActivity main = controller.start().postCreate(null).resume().visible().get();
        // Once resumed, the main screen shows a TipDialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof TipDialog);

        RecyclerView tabs = main.findViewById(R.id.rv_tab);
        HomeBottomBtnAdapter adapter = (HomeBottomBtnAdapter) tabs.getAdapter();
        // The tabs and the usage guide come from separate server answers, so both have to arrive
        // before anything is compared.
        AppTabs.waitFor(() -> adapter.getItemCount() > 0 && APP.getInstance().usageGuide.getData() != null);
        List<String> routes = new ArrayList<>();
        // The path is relative to the working directory; the order of the "menu" array is the
        // expected tab order.
        for (JsonElement item : JsonParser.parseReader(new FileReader("stubs/server/backend/seed.json")).getAsJsonObject().getAsJsonArray("menu")) {
            routes.add(item.getAsJsonObject().get("route").getAsString());
        }
        // Expects one laid-out child per menu entry, so all tabs must fit on the screen.
        assertEquals(routes.size(), tabs.getChildCount());
        for (int i = 0; i < routes.size(); i++) {
            assertEquals(routes.get(i), adapter.getData().get(i).route);
        }
        assertFalse(APP.getInstance().usageGuide.getData().isEmpty());

        // the default tab, then "wd" in its place, then "bqzz" opens its own screen
        int home = routes.indexOf("shouye");
        assertEquals(home, adapter.getSelectedPosition());
        // Each tab's fragment is tagged with its position written as a string.
        Fragment homeFragment = main.getSupportFragmentManager().findFragmentByTag(String.valueOf(home));
        assertTrue(homeFragment instanceof HomeFragment && homeFragment.isVisible());
        int wd = routes.indexOf("wd");
        // The child index matches the adapter position only because every tab is laid out,
        // starting from index 0.
        tabs.getChildAt(wd).performClick();
        AppTabs.idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(String.valueOf(wd)) instanceof MyFragment);
        // The old fragment is hidden, not removed, so the same HomeFragment instance is still
        // attached.
        assertTrue(homeFragment.isHidden());
        tabs.getChildAt(routes.indexOf("bqzz")).performClick();
        assertEquals(EmojMadeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Opening a separate screen leaves the selection on the wd tab.
        assertEquals(wd, adapter.getSelectedPosition());
        controller.pause().stop().destroy();
    }
}
