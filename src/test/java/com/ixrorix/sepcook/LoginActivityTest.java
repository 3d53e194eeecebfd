/*
 * Drives the login screen under Robolectric and checks four things: the order in which a login is
 * refused, the send-code button's countdown, what a successful login writes to sp(), and the two
 * agreement links. Each test builds a fresh LoginActivity with open(). The helpers type into
 * fields and tap login, then wait for the named toast, because a refusal can come back from the
 * server after the click.
 */
package com.ixrorix.sepcook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.ixrorix.sepcook.tools.Constant;
import com.ixrorix.sepcook.ui.activity.LoginActivity;
import com.ixrorix.sepcook.ui.activity.MainActivity;
import com.ixrorix.sepcook.ui.activity.WebviewActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginActivityTest extends AppTestBase {

    private static LoginActivity open() {
        // setup() takes the activity through create, start and resume before the test reads any
        // view.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    /** Taps login and waits for the toast it shows. */
    private static void loginShows(Activity login, String message) {
        click(login.findViewById(R.id.tv_login));
        waitFor(() -> message.equals(toast()));
    }

    @Test
    public void refusesInOrderAndShowsTheServersMessage() {
        LoginActivity login = open();
        // Tapping send-code with no phone gives the phone prompt at once. The toast is read
        // without waiting, and the button stays enabled, so no countdown has started.
        click(login.findViewById(R.id.tv_msg));
        assertEquals("请输入手机号码", toast());
        assertTrue(login.findViewById(R.id.tv_msg).isEnabled());
        // A login tap with both fields empty gets the same phone prompt, so the phone is checked
        // before the code.
        loginShows(login, "请输入手机号码");
        type(login, R.id.et_phone, "13800000009");
        loginShows(login, "请输入短信验证码");
        type(login, R.id.et_code, "12345");
        loginShows(login, "未勾选用户和隐私协议");
        // Two taps toggle the tick on and then off again, so the agreement refusal still comes.
        // The third tap below leaves it ticked.
        click(login.findViewById(R.id.iv_select));
        click(login.findViewById(R.id.iv_select));
        loginShows(login, "未勾选用户和隐私协议");
        click(login.findViewById(R.id.iv_select));
        // With every local check passed, the request reaches the server. The server rejects code
        // 12345, and its message is the toast that shows.
        loginShows(login, "验证码错误");
        assertFalse(login.isFinishing());
        // A refused login keeps the screen open and stores no token.
        assertEquals("", sp().getString("token"));
    }

    @Test
    public void sendingTheCodeCountsDownNinetySeconds() {
        LoginActivity login = open();
        TextView send = login.findViewById(R.id.tv_msg);
        type(login, R.id.et_phone, "13800000009");
        click(send);
        // The countdown text starts at 90秒. Each idled second of main-looper time takes one off:
        // 90 becomes 89 after 1 s. After 89 more seconds (90 in all) the button reads 重新发送 and is
        // enabled again.
        waitFor(() -> send.getText().toString().equals("90秒"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("89秒", send.getText().toString());
        assertFalse(send.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(89));
        assertEquals("重新发送", send.getText().toString());
        assertTrue(send.isEnabled());
    }

    @Test
    public void successStoresTheLoginAndTheTickIsRestored() {
        Activity login = login("13800000009");
        assertFalse(sp().getString("token").isEmpty());
        // The nickname comes from the phone's last four digits: 13800000009 gives 用户0009.
        assertEquals("用户0009", sp().getString("nickname"));
        assertEquals("13800000009", sp().getString("phone"));
        assertEquals("yes", sp().getString("agree"));
        assertEquals("yes", sp().getString("first"));
        // After success the flow moves on to MainActivity.
        next(login, MainActivity.class);

        // The next login screen starts ticked: a login goes to the server without a tap on the tick.
        LoginActivity again = open();
        type(again, R.id.et_phone, "13800000009");
        type(again, R.id.et_code, "12345");
        // The server's error shows instead of the tick refusal even though the tick was never
        // tapped. This shows that the tick is restored from the stored agree value.
        loginShows(again, "验证码错误");
    }

    @Test
    public void agreementLinksOpenThePages() {
        LoginActivity login = open();
        // The rows line up with links by index: tv_agree1 opens 注册协议 with ZHUCEXIEYI, and
        // tv_agree2 opens 隐私政策 with YINSIZHENGCE.
        String[][] expected = {{"注册协议", Constant.ZHUCEXIEYI}, {"隐私政策", Constant.YINSIZHENGCE}};
        int[] links = {R.id.tv_agree1, R.id.tv_agree2};
        for (int i = 0; i < 2; i++) {
            click(login.findViewById(links[i]));
            WebviewActivity page = next(login, WebviewActivity.class);
            assertEquals(expected[i][0], text(page, R.id.head_text_title));
            assertEquals(expected[i][1], page.getIntent().getStringExtra("url"));
        }
    }
}
