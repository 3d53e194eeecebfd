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
import com.ixrorix.sepcook.utils.SPUtil;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.RecipeServer;

/**
 * The start: plays the phone's part under Robolectric. It starts the server stand-in, creates
 * LunchActivity as the launcher does, lets the 2-second splash pass and prints what the screen
 * then shows. With -Dfirst=stored the device already holds the "first" setting of an earlier
 * launch, so the app goes on to MainActivity. -Dsteps="..." plays a user's steps, each printed
 * with the screen it leads to: an id taps that view (yes_agree, tab3, head_img_left), id#n taps
 * row n of a list (menu_list#3), id=text types into a field (et_search=鸡).
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    /**
     * Number of toasts already printed, so show prints a toast only when a new one has appeared
     * since the last screen.
     */
    private static int toastsShown;

    @Test
    public void start() throws Exception {
        // The server listens on base_url's port, so every request HpptConnect sends reaches it. It
        // is started before any screen exists.
        RecipeServer server = RecipeServer.start(
                Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort());
        try {
            // Only the presence of the property matters. The setting must be stored before
            // LunchActivity is built, so it is already in place when the screen starts.
            if (System.getProperty("first") != null) {
                SPUtil.getInstance(RuntimeEnvironment.getApplication()).put("first", "first");
            }
            // Back stack: the top of the deque is the screen in front. It is empty once every
            // screen has finished.
            Deque<Activity> screens = new ArrayDeque<>();
            // setup() runs create, start, resume and visible, as a launch does.
            screens.push(Robolectric.buildActivity(LunchActivity.class).setup().get());
            settle(screens);
            show(screens);
            String steps = System.getProperty("steps", "").trim();
            // Runs of spaces or commas count as one separator. An empty property gives no steps,
            // where "".split would give one empty step.
            for (String step : steps.isEmpty() ? new String[0] : steps.split("[ ,]+")) {
                System.out.println("-- " + step);
                View root = root(screens.peek());
                // "=" is tested before "#", so typed text may contain '#'. The limit of 2 keeps
                // any later '=' in the text: "et_search=a=b" types "a=b".
                String[] typed = step.split("=", 2);
                String[] row = step.split("#", 2);
                if (typed.length == 2) {
                    ((TextView) find(root, typed[0])).setText(typed[1]);
                } else if (row.length == 2) {
                    RecyclerView list = (RecyclerView) find(root, row[0]);
                    // The list must be laid out first, or no row has a view holder. An unbound row
                    // yields null here and the step fails with a NullPointerException.
                    layout(list);
                    list.findViewHolderForAdapterPosition(Integer.parseInt(row[1])).itemView.performClick();
                } else {
                    // find throws IllegalArgumentException when the id is not on the top screen or
                    // dialog.
                    find(root, step).performClick();
                }
                settle(screens);
                show(screens);
            }
        } finally {
            // In finally, so a failing step still stops the server.
            server.stop();
        }
    }

    /**
     * Lets 2.5 s of the app's time pass while the stand-in answers, then does the host's part:
     * opens the screen the app started, or goes back to the one below a closed screen.
     */
    private static void settle(Deque<Activity> screens) throws Exception {
        // 25 × 100 ms gives 2.5 s of looper time. The real 20 ms sleeps (0.5 s in all) let
        // OkHttp's threads answer and post their results to the main looper.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // Read before finished screens are popped, because the screen that started an activity
        // (the splash) may itself be finishing.
        Intent next = shadowOf(screens.peek()).getNextStartedActivity();
        // Pops every finishing screen, so two screens closing at once go back two levels.
        while (!screens.isEmpty() && screens.peek().isFinishing()) {
            screens.pop();
        }
        // Recursion follows chains such as splash to main. Each new screen gets its own 2.5 s.
        if (next != null) {
            // Expects explicit intents that name their activity class.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screens.push(Robolectric.buildActivity(type, next).setup().get());
            settle(screens);
        }
    }

    private static void show(Deque<Activity> screens) {
        if (ShadowToast.shownToastCount() > toastsShown) {
            toastsShown = ShadowToast.shownToastCount();
            System.out.println("(toast: " + ShadowToast.getTextOfLatestToast() + ")");
        }
        if (screens.isEmpty()) {
            System.out.println("== the app has closed");
            return;
        }
        // Laid out before printing, so lists have rows to print.
        View root = root(screens.peek());
        layout(root);
        System.out.println("== " + screens.peek().getClass().getSimpleName()
                + (root == screens.peek().getWindow().getDecorView() ? "" : ", in a dialog") + ":");
        print(root, "  ");
    }

    /** The showing dialog's views, or else the activity's. */
    private static View root(Activity activity) {
        // Scans from the newest dialog and skips dismissed ones, so the latest dialog still
        // showing wins.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                return dialogs.get(i).getWindow().getDecorView();
            }
        }
        return activity.getWindow().getDecorView();
    }

    private static View find(View root, String idName) {
        // An unknown name gives id 0, so findViewById returns null and the step fails with a
        // message.
        int id = root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
        View view = root.findViewById(id);
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName + " on this screen");
        }
        return view;
    }

    /**
     * Exactly 1080 px wide, and up to 20000 px high so long lists bind most rows.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /** Prints the visible texts of a view tree, a line each, and the size of each list. */
    private static void print(View view, String indent) {
        // INVISIBLE and GONE both hide the view and its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Tested before TextView because EditText is a TextView. An empty field shows its hint.
        if (view instanceof EditText) {
            EditText field = (EditText) view;
            System.out.println(indent + "[" + (field.length() > 0 ? field.getText() : field.getHint()) + "]");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            System.out.println(indent + "(list of " + ((RecyclerView) view).getAdapter().getItemCount() + ")");
            // List rows print one level deeper than the count line.
            indent = indent + "  ";
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
