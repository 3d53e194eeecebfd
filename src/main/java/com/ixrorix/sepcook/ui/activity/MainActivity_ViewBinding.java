/*
 * Wires MainActivity to its layout. The constructor finds the content frame and the four tab texts
 * in the given root view and stores them in the activity's fields. It gives each tab a click
 * listener that passes the clicked view to MainActivity.onClick, which picks the tab by view id.
 * unbind() reverses all of this and may run only once; a second call throws.
 */
package com.ixrorix.sepcook.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrorix.sepcook.R;

/**
 * Connects MainActivity's annotated fields and click handler to its layout views, and undoes that
 * in unbind().
 */
public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by the first unbind(), which is how a later call is told apart and refused.
     */
    private MainActivity target;

    /**
     * Kept only so unbind() can detach the listeners it set.
     */
    private View tab1View;
    private View tab2View;
    private View tab3View;
    private View tab4View;

    /**
     * Uses the window's decor view as the root, so every id is looked up across the whole window.
     */
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
        // findRequiredView throws if the id is absent from the layout; the message string names
        // the field and method that the id feeds.
        view = Utils.findRequiredView(source, R.id.tab1, "field 'tab1' and method 'onClick'");
        target.tab1 = Utils.castView(view, R.id.tab1, "field 'tab1'", TextView.class);
        tab1View = view;
        // The debouncing listener drops a rapid repeat click, so a quick double tap does not run
        // selectTab twice in a burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab2, "field 'tab2' and method 'onClick'");
        target.tab2 = Utils.castView(view, R.id.tab2, "field 'tab2'", TextView.class);
        tab2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab3, "field 'tab3' and method 'onClick'");
        target.tab3 = Utils.castView(view, R.id.tab3, "field 'tab3'", TextView.class);
        tab3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab4, "field 'tab4' and method 'onClick'");
        target.tab4 = Utils.castView(view, R.id.tab4, "field 'tab4'", TextView.class);
        tab4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flContent = null;
        target.tab1 = null;
        target.tab2 = null;
        target.tab3 = null;
        target.tab4 = null;

        // Each listener captures target, so clearing them lets the activity be released once its
        // fields are nulled.
        tab1View.setOnClickListener(null);
        tab1View = null;
        tab2View.setOnClickListener(null);
        tab2View = null;
        tab3View.setOnClickListener(null);
        tab3View = null;
        tab4View.setOnClickListener(null);
        tab4View = null;
    }
}
