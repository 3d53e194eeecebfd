package com.ixrorix.sepcook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The user's steps on a paged list: pulling up for the next page, pulling down to refresh, reading
 * a row. Both pulls go through the layout's own gesture (autoLoadMore, autoRefresh), so its
 * listeners run as for a finger.
 */
final class ListSteps {
    private ListSteps() {
    }

    /** Pulls up for the next page and waits until the list's adapter took the answer. */
    static void loadMore(SmartRefreshLayout layout, RecyclerView list) {
        // A one-element array lets the anonymous observer set a flag the lambda below reads, since
        // captured locals must stay final. The observer is registered before the pull, so a quick
        // answer is not missed.
        boolean[] answered = {false};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                answered[0] = true;
            }
        });
        // A false return means the pull never started, and the wait below could then only time
        // out.
        assertTrue(layout.autoLoadMore());
        AppTestBase.waitFor(() -> answered[0]);
        settle(layout);
    }

    /** Pulls down to refresh and waits until answered holds. */
    static void refresh(SmartRefreshLayout layout, BooleanSupplier answered) {
        assertTrue(layout.autoRefresh());
        AppTestBase.waitFor(answered);
        settle(layout);
    }

    /**
     * On a list of three pages (20, 20, 5): pages to the end, refreshes, and checks that the next
     * pull brings page 2 again.
     */
    static void afterARefreshTheNextPullBringsPageTwo(SmartRefreshLayout layout, RecyclerView list) {
        loadMore(layout, list);
        loadMore(layout, list);
        // Two pulls add pages 2 and 3 to page 1: 20 + 20 + 5 = 45.
        assertEquals(45, AppTestBase.count(list));
        // The refresh drops every row and shows page 1 again, so the count falls back to 20.
        refresh(layout, () -> AppTestBase.count(list) == 20);
        loadMore(layout, list);
        // 20 + 20 = 40 shows page 2 came back; 45 would mean the page count kept going after the
        // refresh.
        assertEquals(40, AppTestBase.count(list));
    }

    /** Lets looper time pass until the header or footer has closed, so the next pull is taken. */
    private static void settle(SmartRefreshLayout layout) {
        // This allows at most 50 steps of 100 ms, which is 5 s of looper time, and stops as soon
        // as the state is None.
        for (int i = 0; i < 50 && layout.getState() != RefreshState.None; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(layout.getState() == RefreshState.None);
    }

    static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition finds only rows that are laid out. The list is laid out
        // 1080 px wide and up to 5000 px tall, so a row beyond that height gives null here.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String name(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.name)).getText().toString();
    }
}
