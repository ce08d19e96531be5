/*
 * Drives the app from its manifest launcher entry through the consent dialog to the main screen,
 * saving a PNG and a text dump of each window on the way. launch() starts the backend, resolves
 * the launcher activity and passes each Intent to start(), which builds a fully set-up activity.
 * show() writes the activity window and every dialog still showing through write(). settle() runs
 * the main looper until the fingerprint from describe() stops changing, and write() prints that
 * same describe() output. The shot counter is shared by every write(), so file numbers rise in
 * call order.
 */
package com.valberex.tomato;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (not a test: no Test suffix, so `mvn test` skips it):
 * <pre>mvn -B test -Dtest=LaunchApp</pre>
 * Starts the stand-in backend and the app's launcher activity from the manifest, shows the
 * consent dialog, agrees, and shows the main screen. Each screen and dialog is written to
 * target/launch/NN-name.png and its texts are printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    /**
     * Relative to the working directory; launch() creates it before the first write().
     */
    private final File out = new File("target/launch");
    /**
     * write() pre-increments this, so the first file is 01-start.png and each later one takes the
     * next number.
     */
    private int shot;

    @Test
    public void launch() throws Exception {
        // The server has to be running before the first activity is created, because the screens
        // may ask it for data during setup.
        backend.StubServer.start();
        out.mkdirs();

        // Limiting the query to this app's package keeps launcher activities of other installed
        // packages out of the result.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        // Takes the first match; with no launcher activity in the manifest, get(0) throws
        // IndexOutOfBoundsException.
        String name = found.get(0).activityInfo.name;
        System.out.println("launcher activity: " + name);
        // A copy of the launcher intent with its component pinned, so start() can read the class
        // name from it.
        Activity first = start(new Intent(launcher).setClassName(RuntimeEnvironment.getApplication(), name));
        show("start", first);

        // The latest dialog is the consent dialog shown while first was set up; tv_next is its
        // agree button.
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.tv_next).performClick();
        System.out.println("> agree");
        // Under Robolectric the agree click only records the start request, so the next activity
        // still has to be built by start().
        Intent next = shadowOf(first).getNextStartedActivity();
        Activity main = start(next);
        // The tabs come from a server answer, so this waits until rv_tab has children and the
        // screen has gone quiet.
        settle(main, () -> ((ViewGroup) main.findViewById(R.id.rv_tab)).getChildCount() > 0);
        show("main", main);
    }

    private Activity start(Intent intent) throws ClassNotFoundException {
        // getComponent() must be non-null; asSubclass throws ClassCastException if the named class
        // is not an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible, so the returned activity is
        // laid out and can be drawn.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Runs the main looper (answers from the server arrive on it) until the condition holds and
     * the screen's texts and images have not changed for 2 s; at most 20 s.
     */
    private static void settle(Activity activity, BooleanSupplier ready) throws InterruptedException {
        // On timeout the loop just ends without failing, and the caller goes on with whatever is
        // on screen.
        long end = System.currentTimeMillis() + 20_000;
        // Time of the last fingerprint change; readiness counts only after 2 s with no change.
        long changed = System.currentTimeMillis();
        String last = "";
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // A real sleep gives background threads time to post their answers to the looper
            // before the next idle().
            Thread.sleep(100);
            StringBuilder now = new StringBuilder();
            describe(activity.getWindow().getDecorView(), now);
            if (!now.toString().equals(last)) {
                last = now.toString();
                changed = System.currentTimeMillis();
            } else if (ready.getAsBoolean() && System.currentTimeMillis() - changed > 2_000) {
                return;
            }
        }
    }

    /**
     * Builds the fingerprint depth-first in child order: the text of each shown, non-empty
     * TextView on its own indented line, plus one NUL character for each ImageView that has a
     * drawable.
     */
    private static void describe(View view, StringBuilder sb) {
        // isShown() is false when this view or any ancestor is not visible, so a hidden subtree
        // adds nothing.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            // A NUL marks a loaded image, so a picture arriving changes the fingerprint without
            // printing anything; write() strips it.
            sb.append('\0');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    /** Writes the activity's window and each dialog open (each its own window), and prints their texts. */
    private void show(String name, Activity activity) throws Exception {
        write(name, activity.getWindow().getDecorView());
        // Dialogs draw in their own windows, so the activity's decor view does not contain them.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // getShownDialogs() still lists dialogs that have been dismissed since; isShowing()
            // leaves those out.
            if (dialog.isShowing()) {
                write(name + "-dialog", dialog.getWindow().getDecorView());
            }
        }
    }

    private void write(String name, View view) throws Exception {
        // A view with zero width or height makes createBitmap throw IllegalArgumentException, so
        // the view must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Example: the third write named "main" goes to 03-main.png.
        File file = new File(out, String.format("%02d-%s.png", ++shot, name));
        try (OutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        StringBuilder texts = new StringBuilder();
        describe(view, texts);
        System.out.println("== " + file + " (" + view.getWidth() + "x" + view.getHeight() + ")");
        System.out.print(texts.toString().replace("\0", ""));
    }
}
