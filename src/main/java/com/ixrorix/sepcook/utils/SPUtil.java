package com.ixrorix.sepcook.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stored strings of the app, in the SharedPreferences file "sepcook".
 */
public class SPUtil {
    private static SPUtil instance;

    private final Context appContext;
    private final SharedPreferences sp;

    private SPUtil(Context appContext) {
        this.appContext = appContext;
        // MODE_PRIVATE keeps the file readable by this app only.
        this.sp = appContext.getSharedPreferences("sepcook", Context.MODE_PRIVATE);
    }

    /**
     * One instance per application; a new application (as in each test) gets a new one.
     */
    public static synchronized SPUtil getInstance(Context context) {
        Context app = context.getApplicationContext();
        // Falls back to the given context when it has no application context.
        if (app == null) {
            app = context;
        }
        // Compares by identity, so only the same Application object reuses the instance.
        if (instance == null || instance.appContext != app) {
            instance = new SPUtil(app);
        }
        return instance;
    }

    public void put(String key, String value) {
        // apply() writes to disk later, but getString on this instance sees the value at once.
        sp.edit().putString(key, value).apply();
    }

    /**
     * The stored value, or "" when absent.
     */
    public String getString(String key) {
        // An empty stored value looks the same as a missing one; use contains() to tell them
        // apart.
        return sp.getString(key, "");
    }

    public boolean contains(String key) {
        return sp.contains(key);
    }
}
