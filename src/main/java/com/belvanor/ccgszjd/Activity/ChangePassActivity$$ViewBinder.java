/*
 * Binds ChangePassActivity's three password fields and its button to the target's fields, and
 * sends clicks on the button to target.onClick. findRequiredView fails with the given description
 * when an id is missing from the layout, and unbind clears the same four fields.
 */
package com.belvanor.ccgszjd.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvanor.ccgszjd.R;

/**
 * ButterKnife 视图绑定类
 */
public class ChangePassActivity$$ViewBinder<T extends ChangePassActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ed_oldpwd, "field 'edOldpwd'");
        target.edOldpwd = finder.castView(view, R.id.ed_oldpwd, "field 'edOldpwd'");
        view = finder.findRequiredView(source, R.id.ed_newpwd_1, "field 'edNewpwd1'");
        target.edNewpwd1 = finder.castView(view, R.id.ed_newpwd_1, "field 'edNewpwd1'");
        view = finder.findRequiredView(source, R.id.ed_newpwd_2, "field 'edNewpwd2'");
        target.edNewpwd2 = finder.castView(view, R.id.ed_newpwd_2, "field 'edNewpwd2'");
        view = finder.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
        target.btn = finder.castView(view, R.id.btn, "field 'btn'");
        // DebouncingOnClickListener ignores clicks that arrive before the main thread runs the
        // reset it posts after a click, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.edOldpwd = null;
        target.edNewpwd1 = null;
        target.edNewpwd2 = null;
        target.btn = null;
    }
}
