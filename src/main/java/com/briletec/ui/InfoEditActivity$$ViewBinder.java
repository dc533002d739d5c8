/*
 * Connects the edit-profile layout to InfoEditActivity. bind looks up fifteen input and display
 * views by resource id and stores them in the activity's fields. It then attaches a click listener
 * to each of fourteen tappable rows and the commit button. Every listener forwards to the single
 * target.onClick, which tells the sources apart by view id. unbind clears only the fields, so the
 * listeners stay on the views. bind must run after the activity's content view is set, because
 * each lookup searches that view hierarchy.
 */
package com.briletec.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briletec.R;

public class InfoEditActivity$$ViewBinder<T extends InfoEditActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent, naming the quoted field or method in the
   * message, so a layout missing any of these ids fails here instead of later with a null field.
   * castView then casts to the field's declared type: an EditText for the two text inputs and a
   * TextView for the rest.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The name and ID-number rows are the only EditTexts. The other thirteen fields show a chosen
    // option's text and are filled by code, not typed.
    view = finder.findRequiredView(source, R.id.ed_name, "field 'edName'");
    target.edName = finder.castView(view, R.id.ed_name, "field 'edName'");
    view = finder.findRequiredView(source, R.id.ed_id, "field 'edIdCard'");
    target.edIdCard = finder.castView(view, R.id.ed_id, "field 'edIdCard'");
    view = finder.findRequiredView(source, R.id.ed_city, "field 'cityTv'");
    target.cityTv = finder.castView(view, R.id.ed_city, "field 'cityTv'");
    view = finder.findRequiredView(source, R.id.ed_culture, "field 'cultureTv'");
    target.cultureTv = finder.castView(view, R.id.ed_culture, "field 'cultureTv'");
    view = finder.findRequiredView(source, R.id.ed_work, "field 'workTv'");
    target.workTv = finder.castView(view, R.id.ed_work, "field 'workTv'");
    view = finder.findRequiredView(source, R.id.ed_income, "field 'incomeTv'");
    target.incomeTv = finder.castView(view, R.id.ed_income, "field 'incomeTv'");
    view = finder.findRequiredView(source, R.id.ed_income_type, "field 'incomeTypeTv'");
    target.incomeTypeTv = finder.castView(view, R.id.ed_income_type, "field 'incomeTypeTv'");
    view = finder.findRequiredView(source, R.id.ed_pledge, "field 'pledgeTv'");
    target.pledgeTv = finder.castView(view, R.id.ed_pledge, "field 'pledgeTv'");
    view = finder.findRequiredView(source, R.id.ed_fund, "field 'fundTv'");
    target.fundTv = finder.castView(view, R.id.ed_fund, "field 'fundTv'");
    view = finder.findRequiredView(source, R.id.ed_credit_size, "field 'creditSizeTv'");
    target.creditSizeTv = finder.castView(view, R.id.ed_credit_size, "field 'creditSizeTv'");
    view = finder.findRequiredView(source, R.id.ed_house, "field 'houseTv'");
    target.houseTv = finder.castView(view, R.id.ed_house, "field 'houseTv'");
    view = finder.findRequiredView(source, R.id.ed_car, "field 'carTv'");
    target.carTv = finder.castView(view, R.id.ed_car, "field 'carTv'");
    view = finder.findRequiredView(source, R.id.ed_has_loans, "field 'hasLoansTv'");
    target.hasLoansTv = finder.castView(view, R.id.ed_has_loans, "field 'hasLoansTv'");
    view = finder.findRequiredView(source, R.id.ed_insurance, "field 'insuranceTv'");
    target.insuranceTv = finder.castView(view, R.id.ed_insurance, "field 'insuranceTv'");
    view = finder.findRequiredView(source, R.id.ed_credit_record, "field 'creditRecordTv'");
    target.creditRecordTv = finder.castView(view, R.id.ed_credit_record, "field 'creditRecordTv'");
    // Click wiring starts here. DebouncingOnClickListener drops a click that arrives before the
    // previous click has been let through and re-enabled, which guards the commit button against a
    // quick double submit.
    view = finder.findRequiredView(source, R.id.city_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.culture_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.work_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.income_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.income_type_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fund_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.credit_size_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.house_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.car_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.has_loans_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.insurance_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.credit_record_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The commit button shares the handler used by the option rows; the bnt_commit case of onClick
    // is what validates and submits the form.
    view = finder.findRequiredView(source, R.id.bnt_commit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pledge row is wired last although its field is bound in the middle; the order has no
    // effect because each listener is attached to its own view only.
    view = finder.findRequiredView(source, R.id.pledge_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fifteen view fields are nulled, which drops the activity's references to the views.
   * The click listeners set in bind still hold the target until the views themselves are
   * discarded.
   */
  @Override public void unbind(T target) {
    target.edName = null;
    target.edIdCard = null;
    target.cityTv = null;
    target.cultureTv = null;
    target.workTv = null;
    target.incomeTv = null;
    target.incomeTypeTv = null;
    target.pledgeTv = null;
    target.fundTv = null;
    target.creditSizeTv = null;
    target.houseTv = null;
    target.carTv = null;
    target.hasLoansTv = null;
    target.insuranceTv = null;
    target.creditRecordTv = null;
  }
}
