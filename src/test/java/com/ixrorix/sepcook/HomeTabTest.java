/*
 * Tests of the home tab, the fragment tagged "tab0" that MainActivity shows first. They cover the
 * banner's timed turning, the eight category shortcuts, the hot grid, the paged list, and the
 * screens that taps on them open. openHome() runs before every test.
 * afterARefreshThePagedListPagesOnFromPageTwo calls it again after the server restarts, so that
 * test works on a second MainActivity whose requests reach the new server.
 */
package com.ixrorix.sepcook;

import static com.ixrorix.sepcook.ListSteps.name;
import static com.ixrorix.sepcook.ListSteps.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.banner.CustomBanner;
import com.ixrorix.sepcook.ui.activity.MainActivity;
import com.ixrorix.sepcook.ui.activity.tabbar1.CaiPuDetailActivity;
import com.ixrorix.sepcook.ui.activity.tabbar1.MenuListActivity;
import com.ixrorix.sepcook.ui.activity.tabbar1.SearchActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeTabTest extends AppTestBase {
    private MainActivity main;
    private View home;

    @Before
    public void openHome() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = main.getSupportFragmentManager().findFragmentByTag("tab0").getView();
    }

    private RecyclerView list(int id) {
        return home.findViewById(id);
    }

    /** The one visible page of the banner; the others are gone. */
    private static int shownPage(FrameLayout pages) {
        // -1 means no page is visible yet; the assert in the loop fails if two pages are visible
        // at once.
        int shown = -1;
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getVisibility() == View.VISIBLE) {
                assertEquals(-1, shown);
                shown = i;
            }
        }
        return shown;
    }

    @Test
    public void bannerTurnsEveryThreeSeconds() {
        CustomBanner<?> banner = home.findViewById(R.id.banner);
        // The banner's first child is cast to a FrameLayout holding one child per page; showing a
        // page means making it the only visible child.
        FrameLayout pages = (FrameLayout) banner.getChildAt(0);
        assertEquals(3, pages.getChildCount());
        int[] expected = {0, 1, 2, 0};
        for (int turn = 0; turn < expected.length; turn++) {
            assertEquals(expected[turn], shownPage(pages));
            // Idling 2900 ms and then 100 ms pins each turn between 2.9 and 3 seconds: the page
            // must be unchanged after the first wait and changed by the next check. The final
            // expected 0 shows the third page wraps back to the first.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
            assertEquals(expected[turn], shownPage(pages));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void eightCategoriesShowTheirIconAndOpenTheirList() {
        RecyclerView menu = list(R.id.menu_list);
        assertEquals(8, count(menu));
        String[] names = {"中国菜系", "人气菜谱", "各地小吃", "推荐菜谱", "各色菜品", "健康保健", "万般烹调", "加工工艺"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], name(menu, i));
        }
        // Glide loads the icons (menu1..menu8) off the main thread and sets them on it.
        waitFor(() -> {
            for (int i = 0; i < 8; i++) {
                if (((ImageView) row(menu, i).findViewById(R.id.img)).getDrawable() == null) {
                    return false;
                }
            }
            return true;
        });
        clickRow(menu, 6);
        MenuListActivity opened = next(main, MenuListActivity.class);
        assertEquals("万般烹调", opened.getIntent().getStringExtra("title"));
        assertEquals("113", opened.getIntent().getStringExtra("type"));
    }

    @Test
    public void hotGridAndPagedListLoadPageOnAndRefresh() {
        RecyclerView hot = list(R.id.hot_list);
        RecyclerView live = list(R.id.live_list);
        // The hot grid and the paged list fill from separate lists, so both counts are awaited
        // before either is read.
        waitFor(() -> count(hot) == 3 && count(live) == 20);
        assertEquals("可乐鸡翅", name(hot, 0));
        assertEquals("鱼香肉丝", name(live, 0));

        SmartRefreshLayout pull = home.findViewById(R.id.refreshLayout);
        ListSteps.loadMore(pull, live);
        assertEquals(25, count(live));
        assertEquals("土豆炖牛肉", name(live, 24));
        // Page 2 is the last: asked again, it adds no row a second time.
        ListSteps.loadMore(pull, live);
        assertEquals(25, count(live));

        // Waits until both lists are back at their first answer, 20 rows and 3 rows.
        ListSteps.refresh(pull, () -> count(list(R.id.live_list)) == 20 && count(list(R.id.hot_list)) == 3);
        assertEquals("鱼香肉丝", name(list(R.id.live_list), 0));
    }

    @Test
    public void afterARefreshThePagedListPagesOnFromPageTwo() throws Exception {
        classTwoOfThreePages();
        // This second openHome() builds a new MainActivity after the restart, so its first page
        // comes from the enlarged data.
        openHome();
        RecyclerView live = list(R.id.live_list);
        waitFor(() -> count(live) == 20);
        ListSteps.afterARefreshTheNextPullBringsPageTwo(home.findViewById(R.id.refreshLayout), live);
    }

    @Test
    public void searchBoxAndRowsOpenTheirScreens() {
        click(home.findViewById(R.id.search));
        next(main, SearchActivity.class);

        RecyclerView live = list(R.id.live_list);
        waitFor(() -> count(live) == 20);
        // The name is read before the taps so the opened detail screen can be matched to the
        // tapped row.
        String name = name(live, 4);
        // The second tap lands before the main looper has run again; the test requires only that
        // the first started screen is the detail of row 4.
        doubleTapRow(live, 4);
        CaiPuDetailActivity detail = next(main, CaiPuDetailActivity.class);
        // Row 4 of the first page is recipe 15 in the server's data.
        assertEquals(15, detail.getIntent().getIntExtra("id", 0));
        waitFor(() -> text(detail, R.id.tv_name).equals(name));
    }
}
