/*
 * Built with the fragment and its root view, the constructor fills two TextView fields and three
 * LinearLayout rows. A click on any of the rows goes to the fragment's onClick(View) together with
 * the tapped view, so the fragment tells the rows apart by that argument. ButterKnife's debouncing
 * listener drops further taps until the main looper has run. unbind() nulls the five fields,
 * detaches the three listeners and clears the target; a second call throws IllegalStateException.
 */
package com.ixrorix.sepcook.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrorix.sepcook.R;

/**
 * Connects TabBar4Fragment's annotated fields and click handler to the views of its layout, and
 * undoes that in unbind().
 */
public class TabBar4Fragment_ViewBinding implements Unbinder {
    private TabBar4Fragment target;

    /**
     * Kept only so unbind() can detach the listeners it set.
     */
    private View llMenuView;
    private View llSetView;
    private View llShareView;

    public TabBar4Fragment_ViewBinding(final TabBar4Fragment target, View source) {
        this.target = target;

        // view is reused for each clickable row, and each row is copied into its own field before
        // the next lookup overwrites it.
        View view;
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.userId = Utils.findRequiredViewAsType(source, R.id.user_id, "field 'userId'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_menu, "field 'llMenu' and method 'onClick'");
        target.llMenu = Utils.castView(view, R.id.ll_menu, "field 'llMenu'", LinearLayout.class);
        llMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the tapped row itself, the same object as target.llMenu.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_set, "field 'llSet' and method 'onClick'");
        target.llSet = Utils.castView(view, R.id.ll_set, "field 'llSet'", LinearLayout.class);
        llSetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onClick'");
        target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
        llShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TabBar4Fragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userName = null;
        target.userId = null;
        target.llMenu = null;
        target.llSet = null;
        target.llShare = null;

        // Without this, each row view would keep a reference to the fragment through its anonymous
        // listener.
        llMenuView.setOnClickListener(null);
        llMenuView = null;
        llSetView.setOnClickListener(null);
        llSetView = null;
        llShareView.setOnClickListener(null);
        llShareView = null;
    }
}
