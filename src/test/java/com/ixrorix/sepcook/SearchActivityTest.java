/*
 * Checks search. A blank keyword is refused. Each search replaces the list rather than appending
 * to it. A search with no match shows a toast and empties the list. A result row opens its recipe.
 */
package com.ixrorix.sepcook;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrorix.sepcook.ui.activity.tabbar1.CaiPuDetailActivity;
import com.ixrorix.sepcook.ui.activity.tabbar1.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SearchActivityTest extends AppTestBase {

    private static void search(SearchActivity screen, String keyword) {
        ((TextView) screen.findViewById(R.id.et_search)).setText(keyword);
        click(screen.findViewById(R.id.tv_search));
    }

    @Test
    public void eachSearchReplacesTheResultsAndARowOpensTheRecipe() {
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.list);
        search(screen, "  ");
        // A keyword of only spaces counts as empty, and the toast is read at once without waiting.
        assertEquals("请输入关键字", toast());

        // 宫保鸡丁, 可乐鸡翅, 黄焖鸡, 辣子鸡, 口水鸡, 白切鸡
        search(screen, "鸡");
        waitFor(() -> count(list) == 6);
        // 鱼香肉丝, 青椒肉丝, 京酱肉丝
        search(screen, "肉丝");
        // The count drops from 6 to 3 rather than growing to 9, so a new search replaces the
        // earlier results.
        waitFor(() -> count(list) == 3);

        // A second tap before the list is laid out again is not taken.
        doubleTapRow(list, 0);
        CaiPuDetailActivity detail = next(screen, CaiPuDetailActivity.class);
        // The first 肉丝 result, 鱼香肉丝, has id 11.
        assertEquals(11, detail.getIntent().getIntExtra("id", 0));
        waitFor(() -> text(detail, R.id.tv_name).equals("鱼香肉丝"));

        search(screen, "披萨");
        waitFor(() -> "没有找到相关菜谱".equals(toast()));
        // A search with no match also clears the earlier rows.
        assertEquals(0, count(list));
    }
}
