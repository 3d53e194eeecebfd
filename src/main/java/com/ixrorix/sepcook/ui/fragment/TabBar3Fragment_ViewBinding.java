/*
 * Built with the fragment and its root view, the constructor fills five view fields by id and then
 * wires the search box. Clicks on the search box reach the fragment's no-argument onClick()
 * through ButterKnife's debouncing listener. The fragment and the search view are held until
 * unbind(), which nulls all six fields, detaches the listener and clears the target. A second
 * unbind() throws IllegalStateException, and any id missing from the layout makes the constructor
 * throw.
 */
package com.ixrorix.sepcook.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrorix.sepcook.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Connects TabBar3Fragment's annotated fields and click handler to the views of its layout, and
 * undoes that in unbind().
 */
public class TabBar3Fragment_ViewBinding implements Unbinder {
    private TabBar3Fragment target;

    /**
     * Kept only so unbind() can detach the listener it set.
     */
    private View searchView;

    public TabBar3Fragment_ViewBinding(final TabBar3Fragment target, View source) {
        this.target = target;

        View view;
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        target.liveList1 = Utils.findRequiredViewAsType(source, R.id.live_list1, "field 'liveList1'", RecyclerView.class);
        target.liveList2 = Utils.findRequiredViewAsType(source, R.id.live_list2, "field 'liveList2'", RecyclerView.class);
        target.liveList3 = Utils.findRequiredViewAsType(source, R.id.live_list3, "field 'liveList3'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // The search box keeps the plain view as well as the cast field, because unbind() must
        // remove its listener again.
        view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onClick'");
        target.search = Utils.castView(view, R.id.search, "field 'search'", LinearLayout.class);
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        TabBar3Fragment target = this.target;
        // target is non-null only between construction and the first unbind, so it serves as the
        // bound flag.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.list = null;
        target.liveList1 = null;
        target.liveList2 = null;
        target.liveList3 = null;
        target.refreshLayout = null;
        target.search = null;

        searchView.setOnClickListener(null);
        searchView = null;
    }
}
