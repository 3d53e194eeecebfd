/*
 * Robolectric tests of the recipe detail screen, run against the RecipeServer that AppTestBase
 * starts. The tests open the screen with an id extra, idle the main looper until the server's
 * answers appear, and then check names, list sizes and the heart. Liking is checked by asking the
 * server directly through OkHttp with the stored token rather than by reading the screen, so the
 * test sees what was saved. The like test logs in first because liked() sends the token that
 * login() left in preferences.
 */
package com.ixrorix.sepcook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrorix.sepcook.tools.Interface;
import com.ixrorix.sepcook.ui.activity.tabbar1.CaiPuDetailActivity;

import java.io.IOException;
import java.io.UncheckedIOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class CaiPuDetailActivityTest extends AppTestBase {

    /**
     * setup() drives the activity through create, start and resume, so whatever the activity
     * starts in its lifecycle has already begun when this returns.
     */
    private static CaiPuDetailActivity open(int id) {
        Intent intent = new Intent(app(), CaiPuDetailActivity.class).putExtra("id", id);
        return Robolectric.buildActivity(CaiPuDetailActivity.class, intent).setup().get();
    }

    private static RecyclerView list(CaiPuDetailActivity detail, int id) {
        return detail.findViewById(id);
    }

    /** True once an isLike answer (or a tap) has replaced the layout's own heart picture. */
    private static boolean heartLoaded(CaiPuDetailActivity detail) {
        Drawable heart = ((ImageView) detail.findViewById(R.id.iv_love)).getDrawable();
        // The check compares the resource the drawable was made from, which tells the layout's
        // not_love picture apart from one set later. The like tests wait on it so their first tap
        // comes after the like state has arrived.
        return heart != null && shadowOf(heart).getCreatedFromResId() != R.mipmap.not_love;
    }

    /** The stand-in's isLike answer for the logged-in user. */
    private static boolean liked(int id) {
        Request request = new Request.Builder().url(app().getString(R.string.base_url) + Interface.isLike)
                .header("token", sp().getString("token"))
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"caipuId\":" + id + "}")).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // This is a plain text check, so any answer without exactly "flag":true counts as not
            // liked, including an error answer.
            return response.body().string().contains("\"flag\":true");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Test
    public void showsTheRecipeAndItsRelatedRecipes() {
        CaiPuDetailActivity detail = open(1);
        RecyclerView hot = list(detail, R.id.hot_list);
        waitFor(() -> text(detail, R.id.tv_name).equals("宫保鸡丁") && count(hot) == 3);
        assertEquals("川菜,下饭菜", text(detail, R.id.tv_love));
        assertEquals(3, count(list(detail, R.id.step_list)));
        // Seven material rows are shown while the recipe has more, nine here; tapping all shows
        // the rest and hides the button.
        assertEquals(7, count(list(detail, R.id.yongtu_list)));
        View all = detail.findViewById(R.id.all);
        assertEquals(View.VISIBLE, all.getVisibility());
        click(all);
        assertEquals(9, count(list(detail, R.id.yongtu_list)));
        assertEquals(View.GONE, all.getVisibility());

        // The most watched other recipe of class 223 comes first; it has four materials.
        clickRow(hot, 0);
        CaiPuDetailActivity other = next(detail, CaiPuDetailActivity.class);
        // The hot list's first row leads to recipe 3, passed in the same "id" extra that the
        // screen reads.
        assertEquals(3, other.getIntent().getIntExtra("id", 0));
        waitFor(() -> text(other, R.id.tv_name).equals("糖醋排骨"));
        assertEquals(4, count(list(other, R.id.yongtu_list)));
        // With only four materials nothing is hidden, so the all button stays gone.
        assertEquals(View.GONE, other.findViewById(R.id.all).getVisibility());
        click(other.findViewById(R.id.head_img_left));
        assertTrue(other.isFinishing());
    }

    @Test
    public void theHeartLikesAndUnlikesAndANewScreenKnowsTheSavedState() {
        login("13800000008");
        CaiPuDetailActivity detail = open(1);
        View heart = detail.findViewById(R.id.iv_love);
        waitFor(() -> heartLoaded(detail) && !text(detail, R.id.tv_name).isEmpty());
        click(heart);
        // Each tap flips the saved state on the server; waiting on the server rather than on the
        // picture makes each next tap start from the saved state.
        waitFor(() -> liked(1));
        click(heart);
        waitFor(() -> !liked(1));
        click(heart);
        waitFor(() -> liked(1));

        // A new screen learns the saved like, so its first tap unlikes.
        CaiPuDetailActivity again = open(1);
        waitFor(() -> heartLoaded(again));
        click(again.findViewById(R.id.iv_love));
        waitFor(() -> !liked(1));
    }

    @Test
    public void anUnknownRecipeOrAStoppedServerLeavesTheScreenEmpty() {
        CaiPuDetailActivity unknown = open(9999);
        Dialog loading = ShadowDialog.getLatestDialog();
        // The loading dialog closing marks the answer for 9999 as handled. The further 300 ms of
        // idling gives any late update time to appear before the empty checks.
        waitFor(() -> !loading.isShowing());
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            idle();
        }
        assertEquals("", text(unknown, R.id.tv_name));
        assertEquals(0, count(list(unknown, R.id.step_list)));

        server.stop();
        CaiPuDetailActivity offline = open(1);
        // With the server stopped, the request fails and a toast starting with the network-failure
        // text appears, while the name stays empty.
        waitFor(() -> toast() != null && toast().startsWith("网络连接失败"));
        assertEquals("", text(offline, R.id.tv_name));
    }
}
