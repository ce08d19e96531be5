// Stand-in for Umeng analytics (com.umeng.umsdk:common MobclickAgent), which no registry serves.
// Records the event ids reported in this process instead of sending them to Umeng.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {
    private static final List<String> events = new ArrayList<>();

    public static void onEvent(Context context, String eventId) {
        synchronized (events) {
            events.add(eventId);
        }
    }

    /** Called before the process is killed: logs what this session reported. */
    public static void onKillProcess(Context context) {
        Log.i("MobclickAgent", "session ended, events: " + getEvents());
    }

    /** The event ids recorded so far, oldest first (for tests). */
    public static List<String> getEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }
}
