/*
 * Connects the H5Activity view fields to the views in its inflated layout. bind looks up eight
 * views by ID in source, casts each to its field's type and assigns it to target. ButterKnife
 * fails the lookup when a required view is missing, and the quoted field name goes into that
 * error. unbind clears the same eight fields.
 */
package com.briletec.ui;

import android.view.View;

import com.briletec.R;

public class H5Activity$$ViewBinder<T extends com.briletec.ui.H5Activity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for the IDs. When ButterKnife.bind(this) is called from the
   * activity, that object is the activity itself.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.h5_web_view_container, "field 'mWebViewContainer'");
    target.mWebViewContainer = finder.castView(view, R.id.h5_web_view_container, "field 'mWebViewContainer'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, R.id.right_drawer, "field 'rightView'");
    target.rightView = finder.castView(view, R.id.right_drawer, "field 'rightView'");
    view = finder.findRequiredView(source, R.id.bnt_open, "field 'bntOpen'");
    target.bntOpen = finder.castView(view, R.id.bnt_open, "field 'bntOpen'");
    view = finder.findRequiredView(source, R.id.tab_1, "field 'tab1Tv'");
    target.tab1Tv = finder.castView(view, R.id.tab_1, "field 'tab1Tv'");
    view = finder.findRequiredView(source, R.id.tab_2, "field 'tab2Tv'");
    target.tab2Tv = finder.castView(view, R.id.tab_2, "field 'tab2Tv'");
    view = finder.findRequiredView(source, R.id.tab_3, "field 'tab3Tv'");
    target.tab3Tv = finder.castView(view, R.id.tab_3, "field 'tab3Tv'");
    view = finder.findRequiredView(source, R.id.tab_content, "field 'tabContent'");
    target.tabContent = finder.castView(view, R.id.tab_content, "field 'tabContent'");
  }

  /**
   * Nulls every field that bind set, so the target stops referencing the views.
   */
  @Override public void unbind(T target) {
    target.mWebViewContainer = null;
    target.mDrawerLayout = null;
    target.rightView = null;
    target.bntOpen = null;
    target.tab1Tv = null;
    target.tab2Tv = null;
    target.tab3Tv = null;
    target.tabContent = null;
  }
}
