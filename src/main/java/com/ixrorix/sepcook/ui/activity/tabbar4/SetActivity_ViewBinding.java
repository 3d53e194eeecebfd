/*
 * Wires SetActivity to its layout. The back image and the log-out text each get a debouncing
 * listener that passes the clicked view to onClick(View), which picks the action by id. The title
 * text is stored in its field. unbind() clears the three fields and both listeners; a second call
 * throws.
 */
package com.ixrorix.sepcook.ui.activity.tabbar4;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrorix.sepcook.R;

/**
 * Connects SetActivity's annotated fields and click handler to its layout views, and undoes that
 * in unbind().
 */
public class SetActivity_ViewBinding implements Unbinder {
    private SetActivity target;

    /**
     * Kept only so unbind() can detach the listeners it set.
     */
    private View headImgLeftView;
    private View tvLogoutView;

    /**
     * Uses the window's decor view as the lookup root.
     */
    public SetActivity_ViewBinding(SetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SetActivity_ViewBinding(final SetActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.head_img_left, "field 'headImgLeft' and method 'onClick'");
        target.headImgLeft = Utils.castView(view, R.id.head_img_left, "field 'headImgLeft'", ImageView.class);
        headImgLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.headTextTitle = Utils.findRequiredViewAsType(source, R.id.head_text_title, "field 'headTextTitle'", TextView.class);
        // The log-out text is also kept as a View in tvLogoutView, so unbind() can clear its
        // listener even after the field is nulled.
        view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onClick'");
        target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
        tvLogoutView = view;
        // Debouncing keeps a fast double tap from running logout() twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SetActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headImgLeft = null;
        target.headTextTitle = null;
        target.tvLogout = null;

        headImgLeftView.setOnClickListener(null);
        headImgLeftView = null;
        tvLogoutView.setOnClickListener(null);
        tvLogoutView = null;
    }
}
