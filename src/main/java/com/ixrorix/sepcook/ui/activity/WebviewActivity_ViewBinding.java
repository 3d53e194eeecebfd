/*
 * Wires WebviewActivity to its layout. The back image gets a debouncing click listener that calls
 * onClick(), which finishes the activity. The title text and the web view are stored in the
 * activity's fields. unbind() reverses this once; calling it again throws.
 */
package com.ixrorix.sepcook.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrorix.sepcook.R;

/**
 * Connects WebviewActivity's annotated fields and click handler to its layout views, and undoes
 * that in unbind().
 */
public class WebviewActivity_ViewBinding implements Unbinder {
    private WebviewActivity target;

    /**
     * Kept only so unbind() can detach the listener it set.
     */
    private View headImgLeftView;

    public WebviewActivity_ViewBinding(WebviewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * If any of the three ids is missing from source, its lookup throws and the binding stops
     * partway.
     */
    public WebviewActivity_ViewBinding(final WebviewActivity target, View source) {
        this.target = target;

        View view;
        // The back image is looked up once as a plain View, so the same instance fills the field
        // and keeps the listener for unbind().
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
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    }

    @Override
    public void unbind() {
        WebviewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headImgLeft = null;
        target.headTextTitle = null;
        target.webview = null;

        // Detaching the listener drops its hold on target.
        headImgLeftView.setOnClickListener(null);
        headImgLeftView = null;
    }
}
