package com.valberex.tomato;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valberex.tomato.adapter.HomeBottomBtnAdapter;
import com.valberex.tomato.utils.PreferenceStore;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Starts MainActivity against the stand-in server and opens a tab of its menu as a user would. */
public final class AppTabs {
    /** The MainActivity of the last open(). */
    public static ActivityController<MainActivity> controller;

    private AppTabs() {
    }

    /** Logs in on the stand-in server with this WeChat code, as wxLogin does, and answers the token. */
    public static String login(String code) {
        backend.StubServer.start();
        return backend.StubServer.login(code);
    }

    /** MainActivity with this token stored ("" for none), showing the tab of this menu route. */
    public static Fragment open(String token, String route) {
        backend.StubServer.start();
        PreferenceStore.putString("token", token);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        RecyclerView tabs = main.findViewById(R.id.rv_tab);
        HomeBottomBtnAdapter adapter = (HomeBottomBtnAdapter) tabs.getAdapter();
        waitFor(() -> tabs.getChildCount() > 0);
        int i = 0;
        while (!route.equals(adapter.getData().get(i).route)) i++;
        tabs.getChildAt(i).performClick();
        idle();
        return main.getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
    }

    /** Runs the main looper until the condition holds (the app's requests answer on it). */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
