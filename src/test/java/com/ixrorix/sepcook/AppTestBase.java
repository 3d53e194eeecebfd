package com.ixrorix.sepcook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixrorix.sepcook.ui.activity.LoginActivity;
import com.ixrorix.sepcook.utils.SPUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.RecipeServer;

/**
 * Runs each test against a fresh server stand-in on the port of the base-address setting, and
 * gives the user's steps: taps, waiting for answers, following the screen that opens next.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected RecipeServer server;

    @Before
    public void startServer() {
        server = RecipeServer.start(Uri.parse(app().getString(R.string.base_url)).getPort());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Restarts the stand-in with 20 more recipes of class 2: three pages of 20, 20 and 5. */
    protected void classTwoOfThreePages() throws IOException {
        // The doc comment's page sizes mean the file must already hold 25 recipes of class 2: 25 +
        // 20 = 45 = 20 + 20 + 5.
        JsonObject data = JsonParser.parseString(Files.readString(Paths.get("stubs/recipes.json")))
                .getAsJsonObject();
        for (int id = 1001; id <= 1020; id++) {
            JsonObject recipe = new JsonObject();
            recipe.addProperty("id", id);
            recipe.addProperty("classid", 2);
            recipe.addProperty("name", "菜" + id);
            data.getAsJsonArray("recipes").add(recipe);
        }
        Path file = Files.createTempFile("recipes", ".json");
        file.toFile().deleteOnExit();
        Files.writeString(file, data.toString());
        server.stop();
        // Set only around startServer(), so later starts in other tests load the default data.
        System.setProperty("stubserver.data", file.toString());
        try {
            startServer();
        } finally {
            System.clearProperty("stubserver.data");
        }
    }

    protected static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static SPUtil sp() {
        return SPUtil.getInstance(app());
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, while the stand-in answers (5 s at most). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        idle();
        while (!condition.getAsBoolean()) {
            // Fails the test instead of looping forever when the condition never holds.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    /** Taps a view; idling lets ButterKnife's debouncer accept the next tap. */
    protected static void click(View view) {
        assertTrue(view.performClick());
        idle();
    }

    protected static void clickRow(RecyclerView list, int position) {
        // Without a measure and layout the list has no view holders, and
        // findViewHolderForAdapterPosition returns null. Only rows within 5000px of height get
        // one.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 5000);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Taps a row twice, the second time before the list is laid out again. */
    protected static void doubleTapRow(RecyclerView list, int position) {
        View row = ListSteps.row(list, position);
        // No idle between the taps, so the second tap arrives while the first one's posted work is
        // still pending.
        assertTrue(row.performClick());
        click(row);
    }

    protected static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Builds the activity that the given one started last, checking that it is of that class. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        // Throws NullPointerException when nothing was started. The check compares class names
        // only.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Logs in through LoginActivity as a user does: phone, send code, the code of the SMS (which
     * the stand-in prints), agreement, login. Answers the screen that the login opened.
     */
    protected static Activity login(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.et_phone)).setText(phone);
        PrintStream out = System.out;
        ByteArrayOutputStream sms = new ByteArrayOutputStream();
        System.setOut(new PrintStream(sms, true));
        try {
            click(login.findViewById(R.id.tv_msg));
            // The code is read only after the button shows "90秒".
            waitFor(() -> text(login, R.id.tv_msg).equals("90秒"));
        } finally {
            System.setOut(out);
        }
        // The phone number is placed into the pattern as written; plain digits match literally.
        Matcher code = Pattern.compile("code for " + phone + ": (\\d+)").matcher(sms.toString());
        assertTrue(code.find());
        ((TextView) login.findViewById(R.id.et_code)).setText(code.group(1));
        // The box is tapped only while "agree" is not stored as "yes", so repeated logins do not
        // tap it again.
        if (!sp().getString("agree").equals("yes")) {
            click(login.findViewById(R.id.iv_select));
        }
        click(login.findViewById(R.id.tv_login));
        // Login counts as done when LoginActivity finishes.
        waitFor(login::isFinishing);
        return login;
    }
}
