/*
 * Built with the fragment and its inflated root view, the constructor looks up six views by id,
 * stores them in the fragment's fields, and routes clicks on the search box to the fragment's
 * no-argument onClick() through ButterKnife's debouncing listener. The fragment and the search
 * view are held only until unbind(). unbind() nulls every bound field, detaches the listener and
 * clears the target, so a second call throws IllegalStateException. If the layout lacks any of the
 * six ids, the constructor throws instead of leaving a field null.
 */
package com.ixrorix.sepcook.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.banner.CustomBanner;
import com.ixrorix.sepcook.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Connects TabBar1Fragment's annotated fields and click handler to the views of its layout, and
 * undoes that in unbind().
 */
public class TabBar1Fragment_ViewBinding implements Unbinder {
    private TabBar1Fragment target;

    /**
     * Kept only so unbind() can detach the listener it set.
     */
    private View searchView;

    public TabBar1Fragment_ViewBinding(final TabBar1Fragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onClick'");
        target.search = Utils.castView(view, R.id.search, "field 'search'", LinearLayout.class);
        searchView = view;
        // The debouncing listener drops further taps until the main looper has run its re-enable
        // step, so a quick double tap reaches onClick() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", CustomBanner.class);
        target.menuList = Utils.findRequiredViewAsType(source, R.id.menu_list, "field 'menuList'", RecyclerView.class);
        target.hotList = Utils.findRequiredViewAsType(source, R.id.hot_list, "field 'hotList'", RecyclerView.class);
        target.liveList = Utils.findRequiredViewAsType(source, R.id.live_list, "field 'liveList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TabBar1Fragment target = this.target;
        // target is non-null only between construction and the first unbind, so it serves as the
        // bound flag.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.search = null;
        target.refreshLayout = null;
        target.banner = null;
        target.menuList = null;
        target.hotList = null;
        target.liveList = null;

        // Without this, the view would keep a reference to the fragment through the anonymous
        // listener.
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
