/*
 * Logs in, waits until the account id is stored, then checks that the profile tab shows the
 * nickname and id and that its rows open the favourites and settings screens.
 */
package com.ixrorix.sepcook;

import static org.junit.Assert.assertEquals;

import com.ixrorix.sepcook.ui.activity.MainActivity;
import com.ixrorix.sepcook.ui.activity.tabbar4.MyLoveActivity;
import com.ixrorix.sepcook.ui.activity.tabbar4.SetActivity;

import org.junit.Test;

public class ProfileTabTest extends AppTestBase {

    @Test
    public void showsTheAccountAndOpensFavouritesAndSettings() {
        MainActivity main = next(login("13800000006"), MainActivity.class);
        // The home tab asks for the account of the stored phone; its id is the stand-in's first.
        waitFor(() -> !sp().getString("userId").isEmpty());
        assertEquals("10001", sp().getString("userId"));
        click(main.findViewById(R.id.tab4));
        // The nickname is built from the phone's last four digits (0006). The id is shown with an
        // "id:" prefix.
        assertEquals("用户0006", text(main, R.id.user_name));
        assertEquals("id:10001", text(main, R.id.user_id));

        click(main.findViewById(R.id.ll_menu));
        // Both rows are started from the main screen, so next is called with main each time.
        next(main, MyLoveActivity.class);
        click(main.findViewById(R.id.ll_set));
        next(main, SetActivity.class);
    }
}
