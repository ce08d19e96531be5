/*
 * Robolectric tests that run MainActivity's HomeFragment against StubServer. openHome() starts the
 * server, opens MainActivity and waits until the fragment's items list is filled, then keeps the
 * feed RecyclerView. The tests reach feed sections by adapter position through section(), which
 * scrolls and idles the main looper so the view holder exists. They trigger paging with loadMore()
 * and pullUp(), which send a synthetic upward drag to the layout around a list. Every activity
 * made through open() is recorded and torn down in close(), so no activity outlives its test.
 */
package com.valberex.tomato.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.valberex.tomato.MainActivity;
import com.valberex.tomato.R;
import com.valberex.tomato.bean.HomePageResponse;
import com.valberex.tomato.bean.HomeRecommondResponse;
import com.valberex.tomato.bean.emoj.Emoj;
import com.valberex.tomato.bean.home.HomeBannerBean;
import com.valberex.tomato.bean.home.HomeHotListBean;
import com.valberex.tomato.bean.home.HomeKeyWordsListBean;
import com.valberex.tomato.bean.home.HomeLocalEmojBean;
import com.valberex.tomato.bean.home.HomeStarListBean;
import com.valberex.tomato.bean.user.UserInfoManager;
import com.valberex.tomato.db.dao.EmojDao;
import com.valberex.tomato.dialog.TipDialog;
import com.valberex.tomato.ui.emoj.EmojMadeActivity;
import com.valberex.tomato.ui.emoj.EmojMoreActivity;
import com.valberex.tomato.ui.emoj.LocalEmojMoreActivity;
import com.valberex.tomato.ui.fragment.adapter.LocalEmojAdapter;
import com.valberex.tomato.ui.search.SearchActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.valberex.tomato.AppTabs.text;
import static com.valberex.tomato.AppTabs.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J3, J4/J16, J6, J8/J22: the home tab of the running app against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class HomeFragmentTest {
    /**
     * Every controller made by open(), kept so close() can tear it down after each test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private MainActivity main;
    private HomeFragment home;
    /**
     * The feed's parent view is the refresh layout that pullUp() drags.
     */
    private RecyclerView feed;

    @Before
    public void openHome() throws Exception {
        backend.StubServer.start();
        main = open(MainActivity.class, null);
        // items stays null until the home page request answers, so the test waits for both the
        // fragment and its data.
        waitFor(() -> homeFragment() != null && homeFragment().items != null);
        home = homeFragment();
        feed = home.rootView.findViewById(R.id.recycle_view);
    }

    @After
    public void close() {
        // Each controller runs pause, stop and destroy in lifecycle order, so its observers and
        // connections are released.
        for (ActivityController<?> controller : opened) controller.pause().stop().destroy();
    }

    @Test
    public void feedSectionsAndLoadMore() throws Exception {
        // Themed sections map to their title and all others to their class, so a single list
        // checks both the kinds of sections and their order.
        List<Object> types = new ArrayList<>();
        for (Object item : home.items) {
            types.add(item instanceof HomePageResponse.SceneThemeEmojsBean ? ((HomePageResponse.SceneThemeEmojsBean) item).getTitle() : item.getClass());
        }
        assertEquals(Arrays.asList(HomeBannerBean.class, HomeLocalEmojBean.class, HomeKeyWordsListBean.class,
                "怼人", HomeStarListBean.class, "萌宠", "问候", "搞笑", "打工人", "情绪", HomeHotListBean.class), types);
        assertTrue(texts(section(0)).containsAll(Arrays.asList("每日签到", "加入QQ群", "漫画脸")));
        assertTrue(texts(section(2)).containsAll(Arrays.asList("熊猫头", "猫猫", "打工人")));
        ((ViewGroup) section(2).findViewById(R.id.fl)).getChildAt(2).performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("工作", search.getStringExtra("keyword"));
        // cellTexts reads only the grid's attached children, so these are the eight hot-count
        // labels laid out, in grid order.
        assertEquals(Arrays.asList("11万", "10万", "10万", "8万", "7万", "6万", "4万", "3万"), cellTexts(section(10), R.id.tv_hot_num));

        // scrolled to its end, the feed appends the recommend list page by page until its total
        int recommend = home.items.size();
        // recommend is the adapter position the recommend section gets when it is appended, so
        // with the 11 sections above it is 11.
        loadMore();
        // Each load adds one page of 12 records to the last item: 12 after the first load, 24
        // after the second.
        waitFor(() -> recommendCount() == 12);
        loadMore();
        waitFor(() -> recommendCount() == 24);
        loadMore();
        // A third page must not arrive; waitFor cannot prove that something never happens, so the
        // test sleeps, drains the looper, then asserts the count stayed at 24.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(24, recommendCount());
        assertEquals(24, ((RecyclerView) section(recommend).findViewById(R.id.recycle_view)).getAdapter().getItemCount());
    }

    @Test
    public void signInTileAddsCoins() throws Exception {
        // A fresh user name per run means this user has not signed in yet and starts at 0 coins,
        // so one sign-in gives exactly 10.
        String token = backend.StubServer.login("home-sign-" + System.nanoTime());
        UserInfoManager.getInstance().setToken(token);
        RecyclerView tiles = section(0).findViewById(R.id.recycle_view);
        // Tile 0 of the top section is the sign-in tile, the first name checked in
        // feedSectionsAndLoadMore.
        tiles.getChildAt(0).findViewById(R.id.itemView).performClick();
        waitFor(() -> "金币+10".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("金币+10", ShadowToast.getTextOfLatestToast());
        // The server's own balance is checked too, not only the toast.
        assertEquals(10, backend.StubServer.coins(token));
    }

    @Test
    public void moreListPagesAndOpensMaker() throws Exception {
        section(10).findViewById(R.id.tv_more).performClick();
        Intent hot = shadowOf(main).getNextStartedActivity();
        assertEquals(EmojMoreActivity.class.getName(), hot.getComponent().getClassName());
        // The hot list's "more" passes type 1 and its title to the list screen.
        assertEquals(1, hot.getIntExtra("type", 0));
        assertEquals("热门表情包", hot.getStringExtra("title"));

        // Loading one page first makes the last feed section the recommend list, whose "more" is
        // clicked next.
        loadMore();
        waitFor(() -> recommendCount() == 12);
        section(home.items.size() - 1).findViewById(R.id.tv_more).performClick();
        EmojMoreActivity more = open(EmojMoreActivity.class, shadowOf(main).getNextStartedActivity());
        RecyclerView grid = more.findViewById(R.id.recycle_view);
        waitFor(() -> grid.getAdapter().getItemCount() == 12);
        // The grid's parent is its refresh layout; pulling it up loads the second page of 12, for
        // 24 in all.
        pullUp((View) grid.getParent());
        waitFor(() -> grid.getAdapter().getItemCount() == 24);
        assertEquals(24, grid.getAdapter().getItemCount());

        grid.getChildAt(0).findViewById(R.id.itemView).performClick();
        Intent maker = shadowOf(more).getNextStartedActivity();
        assertEquals(EmojMadeActivity.class.getName(), maker.getComponent().getClassName());
        // The clicked cell hands its HotEmojsBean to the maker; 1001 is the id of the first cell
        // the server returns.
        assertEquals(1001, ((HomePageResponse.HotEmojsBean) maker.getSerializableExtra("emojsBean")).getId());
    }

    @Test
    public void importedPictureJoinsLocalRows() throws Exception {
        RecyclerView row = section(1).findViewById(R.id.recycle_view);
        int before = row.getAdapter().getItemCount();
        // Child 0 of the local row is the import tile; its click first shows the TipDialog
        // explaining the permissions.
        row.getChildAt(0).findViewById(R.id.image).performClick();
        // asked first, with the explanation
        TipDialog tip = (TipDialog) ShadowDialog.getLatestDialog();
        tip.findViewById(R.id.tv_next).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.CAMERA));
        // the answer reaches the fragment that asked: a refusal of storage alone is named alone, with the way to settings
        int[] answers = new int[asked.requestedPermissions.length];
        // Only CAMERA is granted; every other permission asked for, such as storage, is denied.
        for (int i = 0; i < answers.length; i++) {
            answers[i] = Manifest.permission.CAMERA.equals(asked.requestedPermissions[i]) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        // The result is given to the activity, and the fragment that asked must receive it from
        // there.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, answers);
        TipDialog refused = (TipDialog) ShadowDialog.getLatestDialog();
        assertEquals("您拒绝了存储权限，该功能无法使用，请到设置中开启", text(refused.findViewById(android.R.id.content), R.id.tv_content));
        refused.findViewById(R.id.tv_next).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // back from settings still refused: the fragment explains again
        shadowOf(main).receiveResult(settings, android.app.Activity.RESULT_CANCELED, null);
        TipDialog again = (TipDialog) ShadowDialog.getLatestDialog();
        assertTrue(text(again.findViewById(android.R.id.content), R.id.tv_content).contains("存储权限，用于保存文件"));
        // With all three permissions granted, the next click skips the tip and opens the picture
        // selector directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        row.getChildAt(0).findViewById(R.id.image).performClick();
        assertEquals(PictureSelectorActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // the gallery hands back the picked picture
        File picture = File.createTempFile("picked", ".png");
        picture.deleteOnExit();
        LocalMedia media = new LocalMedia();
        media.setCompressPath(picture.getPath());
        // The selector's static result listener is called directly with one picture; its compress
        // path is what the row stores.
        PictureSelectionConfig.listener.onResult(new ArrayList<>(Arrays.asList(media)));
        waitFor(() -> row.getAdapter().getItemCount() == before + 1);
        // The imported picture lands at index 1, after the import tile.
        assertEquals(picture.getPath(), ((LocalEmojAdapter) row.getAdapter()).getData().get(1).getFilePath());

        section(1).findViewById(R.id.tv_more).performClick();
        LocalEmojMoreActivity all = open(LocalEmojMoreActivity.class, shadowOf(main).getNextStartedActivity());
        RecyclerView grid = all.findViewById(R.id.recycle_view);
        // The full local list shows the same order as the home row.
        assertEquals(picture.getPath(), ((LocalEmojAdapter) grid.getAdapter()).getData().get(1).getFilePath());
    }

    @Test
    public void pictureWhoseFileIsGoneIsDropped() throws Exception {
        Emoj gone = new Emoj();
        // A unique name in the temp directory gives a path whose file was never created.
        gone.setFilePath(new File(System.getProperty("java.io.tmpdir"), "gone-" + System.nanoTime() + ".png").getPath());
        gone.setType(1);
        EmojDao.getInstance().add(gone);
        // Idling delivers the DAO change to the home row before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView row = section(1).findViewById(R.id.recycle_view);
        for (Emoj shown : ((LocalEmojAdapter) row.getAdapter()).getData()) {
            assertFalse(gone.getFilePath().equals(shown.getFilePath()));
        }
        // The missing-file picture must be gone from the store as well, not only hidden from the
        // row.
        for (Emoj stored : EmojDao.getInstance().queryAll()) {
            assertFalse(gone.getFilePath().equals(stored.getFilePath()));
        }
    }

    @Test
    public void pictureStoredBeforeTheHomePageAnswersJoinsItsRow() throws Exception {
        MainActivity second = open(MainActivity.class, null);
        // the new home's own requests wait: its io scheduler runs nothing until triggered
        TestScheduler held = new TestScheduler();
        // Any io work scheduled while the second home starts is queued on held; the finally
        // restores the default, so later Rx code in other tests uses real io threads.
        RxJavaPlugins.setIoSchedulerHandler(io -> held);
        try {
            waitFor(() -> homeIn(second) != null);
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        File file = File.createTempFile("stored", ".png");
        file.deleteOnExit();
        Emoj picture = new Emoj();
        picture.setFilePath(file.getPath());
        picture.setType(1);
        // The store runs on its own thread, and join() makes sure the picture is saved before the
        // held requests run.
        Thread store = new Thread(() -> EmojDao.getInstance().add(picture)); // as the maker stores one
        store.start();
        store.join();
        shadowOf(Looper.getMainLooper()).idle();

        // Only now do the second home's queued requests run, after the picture was stored.
        held.triggerActions();
        HomeFragment early = homeIn(second);
        waitFor(() -> early.items != null);
        for (Object item : early.items) {
            // The stored picture must be at index 1 of the local section, after the import tile.
            if (item instanceof HomeLocalEmojBean) assertEquals(file.getPath(), ((HomeLocalEmojBean) item).getEmojList().get(1).getFilePath());
        }
    }

    private <T extends android.app.Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private HomeFragment homeFragment() {
        return homeIn(main);
    }

    /**
     * Returns null while the activity has not attached its HomeFragment yet.
     */
    private static HomeFragment homeIn(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) return (HomeFragment) fragment;
        }
        return null;
    }

    private int recommendCount() {
        Object last = home.items.get(home.items.size() - 1);
        // The recommend response is the last feed item only after the first load; before that the
        // count is 0.
        return last instanceof HomeRecommondResponse ? ((HomeRecommondResponse) last).getRecords().size() : 0;
    }

    /** Scrolls the feed to its end and pulls it up. */
    private void loadMore() {
        feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // scrollToPosition only brings the last item into view, so scrollBy pushes the feed fully
        // to its end, which the pull-up load needs.
        feed.scrollBy(0, 100_000);
        pullUp((View) feed.getParent());
    }

    /** Scrolls the feed to a section and returns its view. */
    private View section(int position) {
        feed.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        // Without the scroll and idle the holder may not be laid out yet, and
        // findViewHolderForAdapterPosition would return null.
        return feed.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of one view in each cell of a section's grid. */
    private static List<String> cellTexts(View section, int id) {
        RecyclerView grid = section.findViewById(R.id.recycle_view);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) texts.add(((TextView) grid.getChildAt(i).findViewById(id)).getText().toString());
        return texts;
    }

    /** Drags the content of a refresh layout up from its bottom and lets go. */
    private static void pullUp(View layout) {
        long time = SystemClock.uptimeMillis();
        // Each step is {action, y}: down at 500, moves to 400 then 0, up at 0, all at x 100, a
        // 500-pixel upward drag.
        int[][] steps = {{MotionEvent.ACTION_DOWN, 500}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_MOVE, 0}, {MotionEvent.ACTION_UP, 0}};
        for (int[] step : steps) {
            MotionEvent event = MotionEvent.obtain(time, time, step[0], 100, step[1], 0);
            layout.dispatchTouchEvent(event);
            // Obtained events are returned to the pool once dispatched.
            event.recycle();
        }
    }

    /**
     * Walks the subtree depth-first, collecting the text of every TextView in tree order.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
