/*
 * Stores the entry picked on the usage wheel as ApplyActivity's selected usage and shows its text
 * in the usage field. The picked data is cast to ItemValueEntity, so the wheel must hold those.
 */
package com.briletec.ui;

import com.briletec.entity.ItemValueEntity;
import com.briletec.widget.OnLoopItemSelectedListener;

import org.zalvoria.widget.NsLoopView;

class ApplyUseSelectListener implements OnLoopItemSelectedListener {

	private final ApplyActivity activity;

	ApplyUseSelectListener(ApplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoopItemSelected(Object parent, NsLoopView.LoopViewData data) {
		activity.selectedUsage = (ItemValueEntity) data;
		activity.useTv.setText(activity.selectedUsage.getTxt());
	}
}
