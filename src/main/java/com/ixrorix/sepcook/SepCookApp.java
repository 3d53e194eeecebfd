package com.ixrorix.sepcook;

import android.app.Application;

import com.hjq.toast.ToastUtils;

/**
 * The app's Application: sets up the toast helper before any screen shows a toast.
 */
public class SepCookApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity is created, so toasts work from the first
        // screen.
        ToastUtils.init(this);
    }
}
