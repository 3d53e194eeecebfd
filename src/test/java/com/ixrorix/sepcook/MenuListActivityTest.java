/*
 * Opens the recipe list with a title and type "2" and checks its paging through ListSteps: a first
 * page of 20 rows, a pull that adds the last 5, a pull past the end that adds none, and a refresh
 * back to page 1. It also checks that a row on page 2 opens its recipe. openRecommended runs
 * before each test and waits until the first page is in.
 */
package com.ixrorix.sepcook;

import static com.ixrorix.sepcook.ListSteps.name;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrorix.sepcook.ui.activity.tabbar1.CaiPuDetailActivity;
import com.ixrorix.sepcook.ui.activity.tabbar1.MenuListActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MenuListActivityTest extends AppTestBase {
    /**
     * Set afresh for each test by openRecommended, and reassigned when a test calls it again.
     */
    private MenuListActivity screen;
    private RecyclerView list;
    private SmartRefreshLayout pull;

    @Before
    public void openRecommended() {
        Intent intent = new Intent(app(), MenuListActivity.class)
                .putExtra("title", "推荐菜谱").putExtra("type", "2");
        screen = Robolectric.buildActivity(MenuListActivity.class, intent).setup().get();
        list = screen.findViewById(R.id.list);
        pull = screen.findViewById(R.id.refreshLayout);
        waitFor(() -> count(list) == 20);
    }

    /** Whether the loading dialog, shown for each request, is still up. */
    private static boolean loading() {
        // A null latest dialog fails here as an assertion rather than a NullPointerException on
        // the next line.
        assertNotNull(ShadowDialog.getLatestDialog());
        return ShadowDialog.getLatestDialog().isShowing();
    }

    @Test
    public void titledPagedListLoadsMoreUpToTheLastPageAndRefreshes() {
        assertEquals("推荐菜谱", text(screen, R.id.head_text_title));
        assertEquals("鱼香肉丝", name(list, 0));
        assertFalse(loading());

        ListSteps.loadMore(pull, list);
        // 20 + 5 = 25 rows. The next pull keeps 25, so nothing is added past the last page.
        // ListSteps.loadMore only returns once the adapter reports a change, so the screen must
        // notify the adapter even when a page brings no rows.
        assertEquals(25, count(list));
        assertFalse(loading());
        ListSteps.loadMore(pull, list);
        assertEquals(25, count(list));

        ListSteps.refresh(pull, () -> count(list) == 20);
        assertEquals("鱼香肉丝", name(list, 0));
        assertFalse(loading());
        // Refresh starts again at page 1: the next pull brings page 2.
        ListSteps.loadMore(pull, list);
        assertEquals(25, count(list));
    }

    @Test
    public void afterARefreshTheNextPullBringsPageTwo() throws Exception {
        // This runs before openRecommended is called again, so screen, list and pull point at the
        // newly built screen. ListSteps then expects three pages of 20, 20 and 5 rows.
        classTwoOfThreePages();
        openRecommended();
        ListSteps.afterARefreshTheNextPullBringsPageTwo(pull, list);
    }

    @Test
    public void aRowOfPageTwoOpensItsRecipeAndBackCloses() {
        ListSteps.loadMore(pull, list);
        // Position 21 is the second row of page 2, since page 1 fills positions 0 to 19. Its name
        // is read before the tap so it can be compared with the detail screen once that loads.
        String name = name(list, 21);
        clickRow(list, 21);
        CaiPuDetailActivity detail = next(screen, CaiPuDetailActivity.class);
        // The recipe id 32 goes to the detail screen as the "id" extra.
        assertEquals(32, detail.getIntent().getIntExtra("id", 0));
        waitFor(() -> text(detail, R.id.tv_name).equals(name));

        click(screen.findViewById(R.id.head_img_left));
        // The header's back button finishes the list screen.
        assertTrue(screen.isFinishing());
    }
}
