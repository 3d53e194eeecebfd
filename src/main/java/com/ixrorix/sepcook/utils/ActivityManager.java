package com.ixrorix.sepcook.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities so that exit() can finish them all.
 */
public class ActivityManager {
    /**
     * Static and strongly held: an activity stays here until remove() or exit() drops it.
     */
    private static final List<Activity> activities = new ArrayList<>();

    public static void add(Activity activity) {
        // Prevents duplicates, so a single remove() is enough, because List.remove drops only the
        // first match.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every kept activity; the process itself is left running.
     */
    public static void exit() {
        // Looping over a copy means an add() or remove() reached through finish() cannot cause
        // ConcurrentModificationException.
        List<Activity> copy = new ArrayList<>(activities);
        activities.clear();
        for (Activity activity : copy) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
