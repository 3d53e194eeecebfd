/*
 * Tests of the category tab inside MainActivity. Tapping tab3 in the bottom bar shows the fragment
 * tagged "tab2", whose left column (list) picks a class and whose live_list3 shows that class's
 * recipes page by page. Each test opens the tab fresh, taps column rows and pulls through
 * ListSteps helpers. It then checks row counts: 4 recipes for the first row's class, and 20 then
 * 25 for row 3's class.
 */
package com.ixrorix.sepcook;

import static com.ixrorix.sepcook.ListSteps.name;
import static com.ixrorix.sepcook.ListSteps.row;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrorix.sepcook.ui.activity.MainActivity;
import com.ixrorix.sepcook.ui.activity.tabbar1.SearchActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CategoryTabTest extends AppTestBase {
    private MainActivity main;
    private View tab;

    private void openCategoryTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab3));
        // The fragment is found by its tag, which differs from the button id: tab3 shows the
        // fragment tagged "tab2".
        tab = main.getSupportFragmentManager().findFragmentByTag("tab2").getView();
    }

    /** Which rows of the column show the selection marker. */
    private static String marked(RecyclerView column) {
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < count(column); i++) {
            // Appends the index of each marked row, so a single mark on row 3 gives "3" and no
            // mark gives an empty string.
            marks.append(row(column, i).findViewById(R.id.img).getVisibility() == View.VISIBLE ? i : "");
        }
        return marks.toString();
    }

    @Test
    public void aTappedCategoryLoadsItsFirstPageThenPagesOnAndRefreshes() {
        openCategoryTab();
        RecyclerView column = tab.findViewById(R.id.list);
        RecyclerView recipes = tab.findViewById(R.id.live_list3);
        assertEquals(9, count(column));
        assertEquals("0", marked(column));
        waitFor(() -> count(recipes) == 4);
        assertEquals("宫保鸡丁", name(recipes, 0));

        assertEquals("推荐菜谱", name(column, 3));
        clickRow(column, 3);
        assertEquals("3", marked(column));
        waitFor(() -> count(recipes) == 20);
        assertEquals("鱼香肉丝", name(recipes, 0));

        SmartRefreshLayout pull = tab.findViewById(R.id.refreshLayout);
        ListSteps.loadMore(pull, recipes);
        assertEquals(25, count(recipes));
        // Refresh asks again for the first page of the tapped class, not of the first one.
        ListSteps.refresh(pull, () -> count(recipes) == 20);
        assertEquals("鱼香肉丝", name(recipes, 0));

        // After paging in one class, a tapped class starts again at its first page.
        clickRow(column, 0);
        waitFor(() -> count(recipes) == 4);
        assertEquals("宫保鸡丁", name(recipes, 0));
        ListSteps.loadMore(pull, recipes);
        // The first class has only 4 recipes, so a pull adds no rows.
        assertEquals(4, count(recipes));
    }

    @Test
    public void afterARefreshTheNextPullBringsPageTwo() throws Exception {
        // Adds 20 recipes of class 2 and restarts the server before the tab opens, so that class
        // spans three pages of 20, 20 and 5.
        classTwoOfThreePages();
        openCategoryTab();
        RecyclerView recipes = tab.findViewById(R.id.live_list3);
        clickRow(tab.findViewById(R.id.list), 3);
        waitFor(() -> count(recipes) == 20);
        ListSteps.afterARefreshTheNextPullBringsPageTwo(tab.findViewById(R.id.refreshLayout), recipes);
    }

    @Test
    public void pullsAfterUnansweredLoadsBringPageOneThenPageTwo() {
        server.stop();
        openCategoryTab();
        clickRow(tab.findViewById(R.id.list), 3);
        // The home tab's three requests, the category tab's and the tap's each fail with a toast.
        waitFor(() -> ShadowToast.shownToastCount() == 5);
        // Restarting the server on the same port lets the next pulls succeed.
        startServer();
        RecyclerView recipes = tab.findViewById(R.id.live_list3);
        SmartRefreshLayout pull = tab.findViewById(R.id.refreshLayout);
        // No page has loaded yet, so the first pull fetches page 1 (20 rows) and only the second
        // brings page 2 (25 in all).
        ListSteps.loadMore(pull, recipes);
        assertEquals(20, count(recipes));
        ListSteps.loadMore(pull, recipes);
        assertEquals(25, count(recipes));
    }

    @Test
    public void searchBoxOpensSearch() {
        openCategoryTab();
        click(tab.findViewById(R.id.search));
        // next() fails unless the last activity started from MainActivity is SearchActivity.
        next(main, SearchActivity.class);
    }
}
