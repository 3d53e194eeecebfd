/*
 * Wires MyLoveActivity to its layout. The back image gets a debouncing listener that calls
 * onClick(), which finishes the activity. The title and the list are stored in the activity's
 * fields. unbind() clears all three fields and the listener, and throws if called a second time.
 */
package com.ixrorix.sepcook.ui.activity.tabbar4;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrorix.sepcook.R;

/**
 * Connects MyLoveActivity's annotated fields and click handler to its layout views, and undoes
 * that in unbind().
 */
public class MyLoveActivity_ViewBinding implements Unbinder {
    private MyLoveActivity target;

    /**
     * Kept only so unbind() can detach the listener it set.
     */
    private View headImgLeftView;

    /**
     * Binds against the whole window's decor view.
     */
    public MyLoveActivity_ViewBinding(MyLoveActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyLoveActivity_ViewBinding(final MyLoveActivity target, View source) {
        this.target = target;

        View view;
        // Throws when head_img_left is missing; the message names the field and method it feeds.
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
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MyLoveActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headImgLeft = null;
        target.headTextTitle = null;
        target.list = null;

        // Removing the listener drops its reference to target.
        headImgLeftView.setOnClickListener(null);
        headImgLeftView = null;
    }
}
