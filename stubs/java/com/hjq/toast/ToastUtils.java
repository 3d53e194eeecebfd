// Stand-in for the com.hjq:toast library's ToastUtils, written for this app; not the library's code.
package com.hjq.toast;

import android.app.Application;
import android.widget.Toast;

/**
 * Shows short toasts with the application context given to init.
 */
public final class ToastUtils {

    private static Application application;

    private ToastUtils() {
    }

    public static void init(Application app) {
        application = app;
    }

    /**
     * Shows text as a short toast; does nothing before init or for null text.
     */
    public static void show(CharSequence text) {
        if (application == null || text == null) {
            return;
        }
        Toast.makeText(application, text, Toast.LENGTH_SHORT).show();
    }
}
