/*
 * Binds and unbinds the one view field of AboutActivity. findRequiredView makes bind fail if the
 * layout has no version_tv, and castView turns the found View into the TextView type of the field.
 */
package com.briletec.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.briletec.R;

/**
 * ButterKnife.bind uses this binder to set versionTv from version_tv. unbind clears it again.
 */
public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.version_tv, "field 'versionTv'");
    target.versionTv = finder.castView(view, R.id.version_tv, "field 'versionTv'");
  }

  @Override public void unbind(T target) {
    target.versionTv = null;
  }
}
