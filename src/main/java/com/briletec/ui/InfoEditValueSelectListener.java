/*
 * Applies a value chosen in a loop picker to the matching field on the info-edit screen. The
 * picker's parameter carries the ID of the layout row that opened it, and the chosen item is an
 * ItemValueEntity. The listener stores that entity as the row's TextView tag and shows its text.
 */
package com.briletec.ui;

import com.briletec.R;
import com.briletec.entity.ItemValueEntity;
import com.briletec.widget.OnLoopItemSelectedListener;

import org.zalvoria.widget.NsLoopView;

class InfoEditValueSelectListener implements OnLoopItemSelectedListener {

    final InfoEditActivity activity;

    InfoEditValueSelectListener(InfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoopItemSelected(Object parameter, NsLoopView.LoopViewData data) {
        // The cast assumes every picker feeding this listener holds ItemValueEntity items; any
        // other item type throws ClassCastException.
        ItemValueEntity itemValue = (ItemValueEntity) data;
        // The parameter must be a boxed Integer layout ID, so null throws on unboxing. An ID not
        // listed below leaves every field unchanged.
        switch ((Integer) parameter) {
            case R.id.city_layout:
                // Setting the tag keeps the whole entity on the view, so it can be read back with
                // getTag rather than only as displayed text. The same two steps repeat for each
                // row below.
                activity.cityTv.setTag(itemValue);
                activity.cityTv.setText(itemValue.getTxt());
                break;
            case R.id.culture_layout:
                activity.cultureTv.setTag(itemValue);
                activity.cultureTv.setText(itemValue.getTxt());
                break;
            case R.id.work_layout:
                activity.workTv.setTag(itemValue);
                activity.workTv.setText(itemValue.getTxt());
                break;
            case R.id.income_layout:
                activity.incomeTv.setTag(itemValue);
                activity.incomeTv.setText(itemValue.getTxt());
                break;
            case R.id.income_type_layout:
                activity.incomeTypeTv.setTag(itemValue);
                activity.incomeTypeTv.setText(itemValue.getTxt());
                break;
            case R.id.pledge_layout:
                activity.pledgeTv.setTag(itemValue);
                activity.pledgeTv.setText(itemValue.getTxt());
                break;
            case R.id.fund_layout:
                activity.fundTv.setTag(itemValue);
                activity.fundTv.setText(itemValue.getTxt());
                break;
            case R.id.credit_size_layout:
                activity.creditSizeTv.setTag(itemValue);
                activity.creditSizeTv.setText(itemValue.getTxt());
                break;
            case R.id.house_layout:
                activity.houseTv.setTag(itemValue);
                activity.houseTv.setText(itemValue.getTxt());
                break;
            case R.id.car_layout:
                activity.carTv.setTag(itemValue);
                activity.carTv.setText(itemValue.getTxt());
                break;
            case R.id.has_loans_layout:
                activity.hasLoansTv.setTag(itemValue);
                activity.hasLoansTv.setText(itemValue.getTxt());
                break;
            case R.id.insurance_layout:
                activity.insuranceTv.setTag(itemValue);
                activity.insuranceTv.setText(itemValue.getTxt());
                break;
            case R.id.credit_record_layout:
                activity.creditRecordTv.setTag(itemValue);
                activity.creditRecordTv.setText(itemValue.getTxt());
                break;
        }
    }
}
