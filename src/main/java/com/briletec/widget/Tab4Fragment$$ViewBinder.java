/*
 * Wires Tab4Fragment's menu rows and user header to its layout. Each view is found by id and cast
 * to the field's type; findRequiredView fails when a view is missing. Seven views get their own
 * click listener class, each built with this binder and the target. unbind clears only the eight
 * fields and leaves the listeners attached to the views.
 */
package com.briletec.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.briletec.R;

public class Tab4Fragment$$ViewBinder<T extends com.briletec.widget.Tab4Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The apply, info, setting and feedback rows are each stored in a field and given a listener
    // from a single lookup per view.
    view = finder.findRequiredView(source, R.id.item_apply, "field 'itemApply' and method 'onClick'");
    target.itemApply = finder.castView(view, R.id.item_apply, "field 'itemApply'");
    view.setOnClickListener(new Tab4ItemApplyClickListener(this, target));
    view = finder.findRequiredView(source, R.id.item_info, "field 'itemInfo' and method 'onClick'");
    target.itemInfo = finder.castView(view, R.id.item_info, "field 'itemInfo'");
    view.setOnClickListener(new Tab4ItemInfoClickListener(this, target));
    view = finder.findRequiredView(source, R.id.item_setting, "field 'itemSetting' and method 'onClick'");
    target.itemSetting = finder.castView(view, R.id.item_setting, "field 'itemSetting'");
    view.setOnClickListener(new Tab4ItemSettingClickListener(this, target));
    view = finder.findRequiredView(source, R.id.item_feedback, "field 'itemFeedback' and method 'onClick'");
    target.itemFeedback = finder.castView(view, R.id.item_feedback, "field 'itemFeedback'");
    view.setOnClickListener(new Tab4ItemFeedbackClickListener(this, target));
    // The four user header views are fields only, with no click handling attached here.
    target.userPhone = finder.castView(finder.findRequiredView(source, R.id.user_phone, "field 'userPhone'"), R.id.user_phone, "field 'userPhone'");
    target.userDesc = finder.castView(finder.findRequiredView(source, R.id.user_desc, "field 'userDesc'"), R.id.user_desc, "field 'userDesc'");
    target.userIcon = finder.castView(finder.findRequiredView(source, R.id.user_icon, "field 'userIcon'"), R.id.user_icon, "field 'userIcon'");
    target.userHint = finder.castView(finder.findRequiredView(source, R.id.user_hint, "field 'userHint'"), R.id.user_hint, "field 'userHint'");
    // The about, help and user_info_layout views only receive listeners, so no field refers to
    // them and unbind does not touch them.
    view = finder.findRequiredView(source, R.id.item_about, "method 'onClick'");
    view.setOnClickListener(new Tab4ItemAboutClickListener(this, target));
    view = finder.findRequiredView(source, R.id.item_help, "method 'onClick'");
    view.setOnClickListener(new Tab4ItemHelpClickListener(this, target));
    view = finder.findRequiredView(source, R.id.user_info_layout, "method 'onClick'");
    view.setOnClickListener(new Tab4UserInfoClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.itemApply = null;
    target.itemInfo = null;
    target.itemSetting = null;
    target.itemFeedback = null;
    target.userPhone = null;
    target.userDesc = null;
    target.userIcon = null;
    target.userHint = null;
  }
}
