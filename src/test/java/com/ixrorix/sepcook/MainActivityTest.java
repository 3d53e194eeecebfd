/*
 * Checks the four-tab main screen. Tab i's fragment is found by the tag "tab" + i. Only the shown
 * tab's fragment is visible and only its label has the main color; the others are hidden with GONE
 * views and gray labels. A fragment exists only once its tab has been shown, and it is kept
 * afterwards. After recreation, the screen must reuse the fragments it got back rather than add
 * new ones.
 */
package com.ixrorix.sepcook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ixrorix.sepcook.ui.activity.MainActivity;
import com.ixrorix.sepcook.ui.fragment.TabBar1Fragment;
import com.ixrorix.sepcook.ui.fragment.TabBar2Fragment;
import com.ixrorix.sepcook.ui.fragment.TabBar3Fragment;
import com.ixrorix.sepcook.ui.fragment.TabBar4Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MainActivityTest extends AppTestBase {
    /**
     * An index into TABS matches the tag suffix: the label TABS[i] belongs to the fragment tagged
     * "tab" + i.
     */
    private static final int[] TABS = {R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4};

    private static Fragment tab(MainActivity main, int index) {
        return main.getSupportFragmentManager().findFragmentByTag("tab" + index);
    }

    /** The tab fragments held by the screen (Glide adds a fragment of its own). */
    private static int tabCount(MainActivity main) {
        int n = 0;
        // Fragments whose tag does not start with "tab" are skipped. For example, after all four
        // tabs have been shown the count is 4, however many other fragments the manager holds.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            n += fragment.getTag() != null && fragment.getTag().startsWith("tab") ? 1 : 0;
        }
        return n;
    }

    /** Only the shown tab's fragment is visible and only its label has the main color. */
    private static void assertShown(MainActivity main, int shown) {
        for (int i = 0; i < TABS.length; i++) {
            Fragment fragment = tab(main, i);
            // The shown tab's fragment must exist. Other tabs may still be null if never shown,
            // and those are skipped. An existing one must be both hidden and GONE.
            if (i == shown) {
                assertTrue(fragment.isVisible());
            } else if (fragment != null) {
                assertTrue(fragment.isHidden());
                assertEquals(View.GONE, fragment.getView().getVisibility());
            }
            // The label color is checked for all four tabs, including those whose fragment was
            // never made.
            int color = ContextCompat.getColor(main, i == shown ? R.color.main : R.color.gray);
            assertEquals(color, ((TextView) main.findViewById(TABS[i])).getCurrentTextColor());
        }
    }

    @Test
    public void eachTabShowsItsFragmentAndHidesTheOthers() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertShown(main, 0);
        Fragment home = tab(main, 0);
        View homeView = home.getView();
        // The types are indexed with i - 1 because tab 0 starts shown and its type is checked
        // separately below.
        Class<?>[] types = {TabBar2Fragment.class, TabBar3Fragment.class, TabBar4Fragment.class};
        for (int i = 1; i < TABS.length; i++) {
            click(main.findViewById(TABS[i]));
            assertTrue(types[i - 1].isInstance(tab(main, i)));
            assertShown(main, i);
        }
        click(main.findViewById(R.id.tab1));
        assertShown(main, 0);
        assertTrue(home instanceof TabBar1Fragment);
        // Returning to the first tab gives back the same fragment and the same view, so switching
        // tabs neither replaces nor rebuilds it.
        assertSame(home, tab(main, 0));
        assertSame(homeView, home.getView());
        assertEquals(4, tabCount(main));
    }

    @Test
    public void aRecreatedScreenSwitchesTheTabsItGotBack() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Before recreation, only tab 0 and tab 2 have fragments.
        click(controller.get().findViewById(R.id.tab3));
        controller.recreate();
        MainActivity main = controller.get();
        idle();
        // The recreated screen starts on the first tab again.
        assertShown(main, 0);
        click(main.findViewById(R.id.tab3));
        assertShown(main, 2);
        // Tapping tab3 after recreation shows index 2 while the count stays 2. An added duplicate
        // would make it 3.
        assertEquals(2, tabCount(main));
    }
}
