/*
 * Connects LoginActivity's annotated fields and its onClick method to the views of the inflated
 * layout. The constructor looks up each view by id, casts it to the field's type, and gives the
 * five clickable ones a listener that forwards to target.onClick. unbind reverses this by nulling
 * the fields, detaching the listeners and dropping the held views, and it can succeed only once.
 */
package com.ixrorix.sepcook.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrorix.sepcook.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View tvMsgView;
    private View ivSelectView;
    private View tvAgree1View;
    private View tvAgree2View;
    private View tvLoginView;

    /**
     * Uses the window's decor view as the search root, so it must be created after the activity's
     * content view is set.
     */
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an exception naming the field when the id is absent or the
        // view has another type, instead of leaving the field null.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        // The description names both the field and the method; it appears in the error if the view
        // is missing.
        view = Utils.findRequiredView(source, R.id.tv_msg, "field 'tvMsg' and method 'onClick'");
        target.tvMsg = Utils.castView(view, R.id.tv_msg, "field 'tvMsg'", TextView.class);
        // Kept here so unbind can still clear the listener after the activity's own field has been
        // nulled.
        tvMsgView = view;
        // DebouncingOnClickListener ignores a click that arrives while an earlier click from any
        // such listener is still pending, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_select, "field 'ivSelect' and method 'onClick'");
        target.ivSelect = Utils.castView(view, R.id.iv_select, "field 'ivSelect'", ImageView.class);
        ivSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agree1, "field 'tvAgree1' and method 'onClick'");
        target.tvAgree1 = Utils.castView(view, R.id.tv_agree1, "field 'tvAgree1'", TextView.class);
        tvAgree1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agree2, "field 'tvAgree2' and method 'onClick'");
        target.tvAgree2 = Utils.castView(view, R.id.tv_agree2, "field 'tvAgree2'", TextView.class);
        tvAgree2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
        target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
        tvLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second call fails here because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.etCode = null;
        target.tvMsg = null;
        target.ivSelect = null;
        target.tvAgree1 = null;
        target.tvAgree2 = null;
        target.tvLogin = null;

        // Removing the listeners drops the anonymous classes' hold on the activity.
        tvMsgView.setOnClickListener(null);
        tvMsgView = null;
        ivSelectView.setOnClickListener(null);
        ivSelectView = null;
        tvAgree1View.setOnClickListener(null);
        tvAgree1View = null;
        tvAgree2View.setOnClickListener(null);
        tvAgree2View = null;
        tvLoginView.setOnClickListener(null);
        tvLoginView = null;
    }
}
