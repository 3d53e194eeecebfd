/*
 * Checks the favourites screen. A newly logged-in user has an empty list. Liking recipe 5 on its
 * detail screen makes it appear, and its row opens the detail screen again. Without a login, a
 * refusal toast shows and the list stays empty. open() returns only after the loading dialog shown
 * at creation has closed.
 */
package com.ixrorix.sepcook;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrorix.sepcook.ui.activity.tabbar1.CaiPuDetailActivity;
import com.ixrorix.sepcook.ui.activity.tabbar4.MyLoveActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MyLoveActivityTest extends AppTestBase {

    /** Opens the favourites and waits for the answer (its loading dialog closes). */
    private static MyLoveActivity open() {
        MyLoveActivity love = Robolectric.buildActivity(MyLoveActivity.class).setup().get();
        // The dialog is captured right after setup into a local, so dialogs shown later do not
        // change which one is awaited.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        return love;
    }

    private static RecyclerView list(MyLoveActivity love) {
        return love.findViewById(R.id.list);
    }

    @Test
    public void listsTheRecipeLikedOnItsDetailScreen() {
        login("13800000011");
        assertEquals(0, count(list(open())));
        Intent intent = new Intent(app(), CaiPuDetailActivity.class).putExtra("id", 5);
        CaiPuDetailActivity detail = Robolectric.buildActivity(CaiPuDetailActivity.class, intent).setup().get();
        waitFor(() -> !text(detail, R.id.tv_name).isEmpty());
        click(detail.findViewById(R.id.iv_love));
        // Each check opens a fresh screen, so the count comes from a new request rather than from
        // a list loaded before the like.
        waitFor(() -> count(list(open())) == 1);

        MyLoveActivity love = open();
        assertEquals("我的收藏", text(love, R.id.head_text_title));
        clickRow(list(love), 0);
        CaiPuDetailActivity again = next(love, CaiPuDetailActivity.class);
        // Recipe 5 is the one liked above, and its name is 可乐鸡翅.
        waitFor(() -> text(again, R.id.tv_name).equals("可乐鸡翅"));
    }

    @Test
    public void notLoggedInShowsTheRefusal() {
        MyLoveActivity love = open();
        assertEquals("请先登录", toast());
        // The refusal leaves the list empty.
        assertEquals(0, count(list(love)));
    }
}
