/*
 * Checks the launch screen. On a first launch, meaning sp() has no "first" key, it shows the
 * agreement dialog after a delay. Later launches go straight to MainActivity. Declining finishes
 * every open activity, and the two clickable spans in the dialog text open their agreement pages.
 * launch() runs the main looper through the delay in two steps, so it can assert that nothing is
 * shown early.
 */
package com.ixrorix.sepcook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.ixrorix.sepcook.ui.activity.LunchActivity;
import com.ixrorix.sepcook.ui.activity.MainActivity;
import com.ixrorix.sepcook.ui.activity.WebviewActivity;
import com.ixrorix.sepcook.tools.Constant;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class LunchActivityTest extends AppTestBase {

    private LunchActivity launch() {
        LunchActivity lunch = Robolectric.buildActivity(LunchActivity.class).setup().get();
        // No dialog may appear within 1800 ms, yet the flow must have moved on by 2100 ms.
        // Together the two steps pin the delay between those bounds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return lunch;
    }

    private static Dialog agreement() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The last dialog shown in the test is the agreement, or null when none was shown.
        return shown.isEmpty() ? null : shown.get(shown.size() - 1);
    }

    @Test
    public void firstLaunchShowsTheAgreementAndAgreeingOpensMain() {
        LunchActivity lunch = launch();
        Dialog dialog = agreement();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.app_text)).getText().toString().contains("《隐私政策》《用户协议》"));

        click(dialog.findViewById(R.id.yes_agree));
        assertFalse(dialog.isShowing());
        assertTrue(sp().contains("first"));
        // Agreeing writes "first" at once. Only after another idled second is the launch screen
        // finishing and MainActivity started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(lunch.isFinishing());
        next(lunch, MainActivity.class);
    }

    @Test
    public void laterLaunchesGoStraightToMain() {
        // Presetting "first" marks a later launch, so no dialog is shown.
        sp().put("first", "yes");
        LunchActivity lunch = launch();
        assertNull(agreement());
        assertTrue(lunch.isFinishing());
        next(lunch, MainActivity.class);
    }

    @Test
    public void decliningClosesEveryActivity() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LunchActivity lunch = launch();
        click(agreement().findViewById(R.id.no_agree));
        // The MainActivity opened before launch is finished too, so declining closes all
        // activities and not only the launch screen.
        assertTrue(main.isFinishing());
        assertTrue(lunch.isFinishing());
        // Declining writes nothing, so the next launch asks again.
        assertFalse(sp().contains("first"));
    }

    @Test
    public void agreementLinksOpenThePages() {
        LunchActivity lunch = launch();
        Spanned text = (Spanned) ((TextView) agreement().findViewById(R.id.app_text)).getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The spans come in text order: 隐私政策 first, then 用户协议. That is why the expected rows are
        // listed in that order.
        assertEquals(2, links.length);
        String[][] expected = {{"隐私政策", Constant.YINSIZHENGCE}, {"用户协议", Constant.ZHUCEXIEYI}};
        for (int i = 0; i < 2; i++) {
            // Each span covers its title plus the two book-title brackets. For example, 隐私政策 has 4
            // characters, so its span is 6 long.
            assertEquals(expected[i][0].length() + 2, text.getSpanEnd(links[i]) - text.getSpanStart(links[i]));
            links[i].onClick(null);
            WebviewActivity page = next(lunch, WebviewActivity.class);
            assertEquals(expected[i][0], text(page, R.id.head_text_title));
            assertEquals(expected[i][1], page.getIntent().getStringExtra("url"));
        }
    }
}
