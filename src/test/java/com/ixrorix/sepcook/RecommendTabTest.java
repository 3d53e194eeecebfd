package com.ixrorix.sepcook;

import static com.ixrorix.sepcook.ListSteps.name;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrorix.sepcook.ui.activity.MainActivity;
import com.ixrorix.sepcook.ui.activity.tabbar1.CaiPuDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RecommendTabTest extends AppTestBase {

    @Test
    public void threeRowsHoldTheirTypesAndARowOpensItsRecipe() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab2));
        // The second tab button shows the fragment tagged "tab1", because tags count from 0.
        View tab = main.getSupportFragmentManager().findFragmentByTag("tab1").getView();
        RecyclerView jiachangcai = tab.findViewById(R.id.list);
        RecyclerView chuancai = tab.findViewById(R.id.list1);
        RecyclerView shiliao = tab.findViewById(R.id.list2);
        // All of each type in the data: the rows ask for 100 at once (a page size sent as text).
        waitFor(() -> count(jiachangcai) == 30 && count(chuancai) == 10 && count(shiliao) == 6);
        assertEquals("糖醋排骨", name(jiachangcai, 0));
        assertEquals("宫保鸡丁", name(chuancai, 0));
        assertEquals("蒜蓉西兰花", name(shiliao, 0));

        // A second tap before the list is laid out again is not taken.
        doubleTapRow(jiachangcai, 0);
        // Only one detail screen opened, and it holds the recipe id of row 0.
        assertEquals(3, next(main, CaiPuDetailActivity.class).getIntent().getIntExtra("id", 0));
        clickRow(shiliao, 1);
        CaiPuDetailActivity detail = next(main, CaiPuDetailActivity.class);
        assertEquals(37, detail.getIntent().getIntExtra("id", 0));
        // The name is read from the list row, so the detail screen must show the same text.
        String name = name(shiliao, 1);
        waitFor(() -> text(detail, R.id.tv_name).equals(name));
    }
}
