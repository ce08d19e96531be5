/*
 * Helpers shared by the app's Robolectric tests. open stores a token, builds MainActivity, waits
 * for the bottom tab list to fill and clicks the tab whose route matches, then returns that tab's
 * fragment; controller keeps the activity for later lifecycle steps. waitFor and waitUntil pump
 * the main looper until a condition holds. Gallery is a ContentProvider that keeps inserted media
 * rows in memory and writes their bytes to files in the cache dir.
 */
package com.valberex.tomato;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valberex.tomato.adapter.HomeBottomBtnAdapter;
import com.valberex.tomato.utils.PreferenceStore;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared test helpers: starts MainActivity against the stand-in server and opens a tab of its menu as a user
 * would; waits on the main looper; a fake gallery.
 */
public final class AppTabs {
    /** The MainActivity of the last open(). */
    public static ActivityController<MainActivity> controller;

    private AppTabs() {
    }

    /** Logs in on the stand-in server with this WeChat code, as wxLogin does, and answers the token. */
    public static String login(String code) {
        // backend.StubServer is started before it is asked for a token.
        backend.StubServer.start();
        return backend.StubServer.login(code);
    }

    /** MainActivity with this token stored ("" for none), showing the tab of this menu route. */
    public static Fragment open(String token, String route) {
        backend.StubServer.start();
        // Stored before the activity is built, so it is in place when MainActivity starts.
        PreferenceStore.putString("token", token);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        RecyclerView tabs = main.findViewById(R.id.rv_tab);
        HomeBottomBtnAdapter adapter = (HomeBottomBtnAdapter) tabs.getAdapter();
        // Tab views appear only after the list is filled, so the click waits for the first child.
        waitFor(() -> tabs.getChildCount() > 0);
        int i = 0;
        while (!route.equals(adapter.getData().get(i).route)) i++;
        // The child index is taken to be the data index; a route that isn't in the list runs get
        // past the end and throws IndexOutOfBoundsException.
        tabs.getChildAt(i).performClick();
        idle();
        // The fragment is found by its tab index as the tag, e.g. the third tab under "2".
        return main.getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
    }

    /** Runs the main looper until the condition holds (the app's requests answer on it). */
    public static void waitFor(BooleanSupplier done) {
        // A wall-clock limit of 10 s; a condition still false after that fails the test.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            // idle runs what is due now but doesn't move the looper clock, so delayed posts keep
            // waiting; the short sleep lets other threads post their answers.
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last pass runs whatever was queued by the time the condition turned true.
        idle();
    }

    /** Like waitFor, but moves the main looper's clock on by 100 ms a round (delayed posts, animations), 15 s at most. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Moving the clock runs delayed messages and animation frames due within the next 100
            // ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The gallery (MediaStore images): entries are files in the cache dir. */
    public static class Gallery extends ContentProvider {
        /**
         * Keyed by the item uri that insert returns; rows last only as long as this provider
         * instance.
         */
        private final Map<Uri, ContentValues> rows = new ConcurrentHashMap<>();

        /** The file of the entry whose pending flag was cleared. */
        public String published() {
            for (ContentValues row : rows.values()) {
                // An entry counts as published once an update sets IS_PENDING to 0; if several
                // have, the first found in map order wins.
                Integer pending = row.getAsInteger(MediaStore.MediaColumns.IS_PENDING);
                if (pending != null && pending == 0) return row.getAsString(MediaStore.MediaColumns.DATA);
            }
            return null;
        }

        /** A stream to the entry's file. */
        public OutputStream open(Uri uri) {
            try {
                // The entry must exist; for an unknown uri rows.get gives null and the call fails
                // with NullPointerException.
                return new FileOutputStream(rows.get(uri).getAsString(MediaStore.MediaColumns.DATA));
            } catch (FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Ids count up from 1 with the row count, e.g. the first insert appends id 1 and the
            // second id 2.
            Uri item = ContentUris.withAppendedId(uri, rows.size() + 1);
            ContentValues row = new ContentValues(values);
            // DATA is set to DISPLAY_NAME inside the cache dir, so the bytes written through open
            // land there.
            row.put(MediaStore.MediaColumns.DATA, new File(getContext().getCacheDir(),
                    values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)).getPath());
            rows.put(item, row);
            return item;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            Object[] values = new Object[projection.length];
            // One row with the requested columns of this entry; a column that isn't stored comes
            // back null.
            for (int i = 0; i < projection.length; i++) values[i] = rows.get(uri).get(projection[i]);
            cursor.addRow(values);
            return cursor;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Merges the new values over the row, which is how IS_PENDING gets cleared; always
            // reports one row changed.
            rows.get(uri).putAll(values);
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Deletes nothing and reports zero rows.
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }
}
