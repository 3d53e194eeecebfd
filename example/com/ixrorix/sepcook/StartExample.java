package com.ixrorix.sepcook;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrorix.sepcook.ui.activity.LunchActivity;
import com.ixrorix.sepcook.ui.activity.MainActivity;
import com.ixrorix.sepcook.utils.SPUtil;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.RecipeServer;

/**
 * The start: plays the phone's part under Robolectric. It starts the server stand-in, creates
 * LunchActivity as the launcher does, lets the 2-second splash pass and prints what the screen
 * then shows. With -Dfirst=stored the device already holds the "first" setting of an earlier
 * launch, so the app goes on to MainActivity, which is printed with its first tab.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() {
        RecipeServer server = RecipeServer.start(
                Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort());
        try {
            if (System.getProperty("first") != null) {
                SPUtil.getInstance(RuntimeEnvironment.getApplication()).put("first", "first");
            }
            Activity lunch = Robolectric.buildActivity(LunchActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("== LunchActivity shows the agreement dialog:");
                print(dialog.getWindow().getDecorView(), "  ");
                return;
            }
            Intent next = shadowOf(lunch).getNextStartedActivity();
            Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            // Lets the stand-in answer the first tab's requests.
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                sleep();
            }
            main.getWindow().getDecorView().measure(
                    View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            main.getWindow().getDecorView().layout(0, 0, 1080, 8000);
            System.out.println("== " + main.getClass().getSimpleName() + " shows:");
            print(main.getWindow().getDecorView(), "  ");
        } finally {
            server.stop();
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Prints the visible texts of a view tree, a line each, and the size of each list. */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof EditText) {
            System.out.println(indent + "[" + ((EditText) view).getHint() + "]");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            System.out.println(indent + "(list of " + ((RecyclerView) view).getAdapter().getItemCount() + ")");
            indent = indent + "  ";
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
