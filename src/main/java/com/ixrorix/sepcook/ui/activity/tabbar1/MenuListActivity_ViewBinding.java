/*
 * Wires MenuListActivity to its layout. The back image gets a click listener that calls onClick().
 * The title, the RecyclerView under id list and the SmartRefreshLayout are stored in the
 * activity's fields. unbind() clears the four fields and the listener, and throws if the binding
 * is already cleared.
 */
package com.ixrorix.sepcook.ui.activity.tabbar1;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrorix.sepcook.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Connects MenuListActivity's annotated fields and click handler to its layout views, and undoes
 * that in unbind().
 */
public class MenuListActivity_ViewBinding implements Unbinder {
    private MenuListActivity target;

    /**
     * Kept only so unbind() can detach the listener it set.
     */
    private View headImgLeftView;

    /**
     * Looks the views up in the window's decor view.
     */
    public MenuListActivity_ViewBinding(MenuListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MenuListActivity_ViewBinding(final MenuListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.head_img_left, "field 'headImgLeft' and method 'onClick'");
        target.headImgLeft = Utils.castView(view, R.id.head_img_left, "field 'headImgLeft'", ImageView.class);
        headImgLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.headTextTitle = Utils.findRequiredViewAsType(source, R.id.head_text_title, "field 'headTextTitle'", TextView.class);
        // The field is named recyclerView but the view id is list, so renaming either side means
        // updating this line.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MenuListActivity target = this.target;
        // Refuses a second unbind(); without this check, that call would fail on the
        // already-nulled headImgLeftView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headImgLeft = null;
        target.headTextTitle = null;
        target.recyclerView = null;
        target.refreshLayout = null;

        headImgLeftView.setOnClickListener(null);
        headImgLeftView = null;
    }
}
