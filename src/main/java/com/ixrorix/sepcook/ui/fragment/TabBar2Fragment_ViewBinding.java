/*
 * Built with the fragment and its root view, the constructor looks up the three RecyclerViews by
 * id and writes them into the fragment's list, list1 and list2 fields, throwing if the layout
 * lacks any of them. unbind() clears those fields and the held target, and may be called once. No
 * listeners are set, so there is nothing else to release.
 */
package com.ixrorix.sepcook.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrorix.sepcook.R;

/**
 * Connects TabBar2Fragment's three annotated lists to the views of its layout, and undoes that in
 * unbind().
 */
public class TabBar2Fragment_ViewBinding implements Unbinder {
    private TabBar2Fragment target;

    public TabBar2Fragment_ViewBinding(TabBar2Fragment target, View source) {
        this.target = target;

        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", RecyclerView.class);
        target.list2 = Utils.findRequiredViewAsType(source, R.id.list2, "field 'list2'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TabBar2Fragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.list = null;
        target.list1 = null;
        target.list2 = null;
    }
}
