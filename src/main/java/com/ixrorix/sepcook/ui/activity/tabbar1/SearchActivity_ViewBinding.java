/*
 * Wires SearchActivity to its layout. The back image and the search text each get a debouncing
 * listener that passes the clicked view to onClick(View), which tells them apart by id. The edit
 * box and the result list are stored in the activity's fields. unbind() clears the four fields and
 * both listeners, and works only once.
 */
package com.ixrorix.sepcook.ui.activity.tabbar1;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrorix.sepcook.R;

/**
 * Connects SearchActivity's annotated fields and click handler to its layout views, and undoes
 * that in unbind().
 */
public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    /**
     * Kept only so unbind() can detach the listeners it set.
     */
    private View headImgLeftView;
    private View tvSearchView;

    public SearchActivity_ViewBinding(SearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup here throws when its id is missing from source, so the layout must hold all
     * four views.
     */
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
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
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        // The search text is fetched as a plain View first and kept in tvSearchView, then cast to
        // TextView for the field.
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        tvSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headImgLeft = null;
        target.etSearch = null;
        target.tvSearch = null;
        target.list = null;

        // Both listeners capture target, so clearing them lets the activity be collected once its
        // fields are nulled.
        headImgLeftView.setOnClickListener(null);
        headImgLeftView = null;
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
    }
}
