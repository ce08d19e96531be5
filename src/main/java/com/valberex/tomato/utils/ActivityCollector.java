/*
 * Keeps one process-wide set of activities so that all of them can be finished at once, or the one
 * in the foreground found. finishAll only calls finish; an entry leaves the set only through
 * removeActivity.
 */
package com.valberex.tomato.utils;

import android.app.Activity;

import com.valberex.tomato.base.BaseActivity;

import java.util.HashSet;

public class ActivityCollector {

    /**
     * Being a HashSet, a repeated add is ignored and the iteration order is not defined.
     */
    private static HashSet<Activity> activities = new HashSet<>();
    private static ActivityCollector INSTANCE = new ActivityCollector();

    private ActivityCollector() {
    }

    public static ActivityCollector getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        try {
            activities.add(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishAll() {
        try {
            for (Activity activity : activities) {
                if (activity != null) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first BaseActivity in set order that reports itself in the foreground, or null
     * if there is none.
     */
    public Activity getTopActivity() {
        for (Activity activity : activities) {
            if (activity != null && activity instanceof BaseActivity) {
                if (((BaseActivity) activity).isForeground()) {
                    return activity;
                }
            }
        }
        return null;
    }
}
