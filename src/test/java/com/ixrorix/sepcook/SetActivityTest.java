/*
 * Logs in, opens settings and logs out. It checks that every login key is cleared while the
 * agreement stays, that the main and settings screens finish, and that the login screen opens.
 */
package com.ixrorix.sepcook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixrorix.sepcook.ui.activity.LoginActivity;
import com.ixrorix.sepcook.ui.activity.MainActivity;
import com.ixrorix.sepcook.ui.activity.tabbar4.SetActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SetActivityTest extends AppTestBase {

    @Test
    public void logOutForgetsTheLoginClosesTheScreensAndOpensLogin() {
        MainActivity main = next(login("13800000012"), MainActivity.class);
        // Waiting until userId is stored makes the empty check below prove that logout cleared it,
        // not that it was never set.
        waitFor(() -> !sp().getString("userId").isEmpty());
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        assertEquals("设置", text(set, R.id.head_text_title));
        click(set.findViewById(R.id.tv_logout));
        for (String key : new String[] {"token", "username", "nickname", "phone", "userId"}) {
            // The key is the assertion message, so a failure names which value was left behind.
            assertEquals(key, "", sp().getString(key));
        }
        // The agreement survives logout, so the next login screen starts ticked.
        assertEquals("yes", sp().getString("agree"));
        // The main screen opened by the login is finished as well as settings.
        assertTrue(main.isFinishing());
        assertTrue(set.isFinishing());
        next(set, LoginActivity.class);
    }
}
