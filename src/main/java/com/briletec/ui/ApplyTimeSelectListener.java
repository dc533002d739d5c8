/*
 * Stores the entry picked on the time wheel as ApplyActivity's selected time and shows its text in
 * the time field. The picked data is cast to ItemValueEntity, so the wheel must hold those.
 */
package com.briletec.ui;

import com.briletec.entity.ItemValueEntity;
import com.briletec.widget.OnLoopItemSelectedListener;

import org.zalvoria.widget.NsLoopView;

class ApplyTimeSelectListener implements OnLoopItemSelectedListener {

	private final ApplyActivity activity;

	ApplyTimeSelectListener(ApplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoopItemSelected(Object parent, NsLoopView.LoopViewData data) {
		activity.selectedTime = (ItemValueEntity) data;
		activity.timeTv.setText(activity.selectedTime.getTxt());
	}
}
