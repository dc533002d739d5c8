/*
 * Wires ModifyPasswordActivity to its layout: bind finds three text fields and three buttons in
 * source, casts each one to the type of its field on the target and attaches a click listener to
 * each button, and unbind clears the view fields again. Every lookup is required, so bind only
 * works after the layout holding these ids is set.
 */
package com.briletec.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.briletec.R;

public class ModifyPasswordActivity$$ViewBinder<T extends ModifyPasswordActivity> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        target.edPhone = finder.castView(finder.findRequiredView(source, R.id.ed_phone, "field 'edPhone'"), R.id.ed_phone, "field 'edPhone'");
        target.edPassword = finder.castView(finder.findRequiredView(source, R.id.ed_password, "field 'edPassword'"), R.id.ed_password, "field 'edPassword'");
        target.edCode = finder.castView(finder.findRequiredView(source, R.id.ed_code, "field 'edCode'"), R.id.ed_code, "field 'edCode'");
        View view;
        // One lookup serves both the bntOpenPwd field and its listener, and the description names
        // both uses for the error raised if the id is missing.
        view = finder.findRequiredView(source, R.id.bnt_open_pwd, "field 'bntOpenPwd' and method 'onClick'");
        target.bntOpenPwd = finder.castView(view, R.id.bnt_open_pwd, "field 'bntOpenPwd'");
        view.setOnClickListener(new ModifyPasswordOpenPwdClickListener(this, target));
        view = finder.findRequiredView(source, R.id.bnt_request_code, "field 'bntRequest' and method 'onClick'");
        target.bntRequest = finder.castView(view, R.id.bnt_request_code, "field 'bntRequest'");
        view.setOnClickListener(new ModifyPasswordRequestCodeClickListener(this, target));
        // The commit button has a listener but no field on the activity, so unbind has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.bnt_commit, "method 'onClick'");
        view.setOnClickListener(new ModifyPasswordCommitClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        target.edPhone = null;
        target.edPassword = null;
        target.edCode = null;
        target.bntOpenPwd = null;
        target.bntRequest = null;
    }
}
