/*
 * Connects LocationActivity's list, letter hint and letter index views to its fields by id,
 * throwing if any of them is missing from the layout; unbind clears the three fields.
 */
package com.briletec.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.briletec.R;

public class LocationActivity$$ViewBinder<T extends LocationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.letter_tv, "field 'letterHintView'");
    target.letterHintView = finder.castView(view, R.id.letter_tv, "field 'letterHintView'");
    // The letter index is cast to LetterLocationView, so the view at this id in the layout must be
    // of that type.
    view = finder.findRequiredView(source, R.id.letter_location, "field 'letterView'");
    target.letterView = finder.castView(view, R.id.letter_location, "field 'letterView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.letterHintView = null;
    target.letterView = null;
  }
}
