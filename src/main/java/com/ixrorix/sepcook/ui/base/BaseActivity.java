/*
 * Gives each screen a shared intent field, a loading dialog and a main-looper handler that is made
 * on first use. onCreate builds the dialog and registers the activity in ActivityManager.
 * Subclasses send message 1 to show the dialog and dismiss it themselves. onDestroy drops queued
 * messages, closes a showing dialog and unregisters the activity.
 */
package com.ixrorix.sepcook.ui.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.appcompat.app.AppCompatActivity;

import com.ixrorix.sepcook.R;
import com.ixrorix.sepcook.utils.ActivityManager;

/**
 * Base of the app's activities: a loading dialog, a main-thread handler that shows it, and
 * registration in ActivityManager.
 */
public class BaseActivity extends AppCompatActivity {
    protected Intent intent;
    protected Dialog loadingDialog;
    private Handler mainHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new Dialog(this, R.style.LoadingDialogStyle);
        loadingDialog.setContentView(R.layout.layout_loading);
        // Cancelable, so the back key can close the dialog while a request is still running.
        loadingDialog.setCancelable(true);
        ActivityManager.add(this);
    }

    /**
     * Message 1 shows the loading dialog, unless the activity is finishing.
     */
    public Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    // The finishing and destroyed checks keep the dialog off a window that is
                    // going away; any other message returns false.
                    if (msg.what == 1 && loadingDialog != null && !isFinishing() && !isDestroyed()) {
                        loadingDialog.show();
                        return true;
                    }
                    return false;
                }
            });
        }
        return mainHandler;
    }

    @Override
    protected void onDestroy() {
        if (mainHandler != null) {
            // Drops a queued show message so it cannot run after destruction.
            mainHandler.removeCallbacksAndMessages(null);
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        ActivityManager.remove(this);
        super.onDestroy();
    }
}
