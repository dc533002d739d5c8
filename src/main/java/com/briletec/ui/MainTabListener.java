/*
 * Switches the main screen's fragments when a bottom tab radio button is checked, mapping the four
 * tab ids to indexes 0 to 3. It updates MainActivity's shared fragments, currentFragment and
 * currentTab state after every change.
 */
package com.briletec.ui;

import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.briletec.R;
import com.briletec.widget.Tab2Fragment;

class MainTabListener implements RadioGroup.OnCheckedChangeListener {

	private final MainActivity activity;

	MainTabListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		int tab;
		if (checkedId == R.id.main_tab_1) {
			tab = 0;
		} else if (checkedId == R.id.main_tab_2) {
			tab = 1;
		} else if (checkedId == R.id.main_tab_3) {
			tab = 2;
		} else if (checkedId == R.id.main_tab_4) {
			tab = 3;
		} else {
			// Any unknown id falls back to the first tab.
			tab = 0;
		}
		FragmentTransaction fts = activity.getSupportFragmentManager().beginTransaction();
		// Re-checking the current tab skips the transaction. A fragment already added is only
		// shown; otherwise it is added with its tag from TAB_TAGS.
		if(activity.currentFragment != activity.fragments[tab]) {
			if (activity.fragments[tab].isAdded()) {
				// commitAllowingStateLoss avoids the exception a plain commit throws once the
				// activity's state has been saved.
				fts.hide(activity.currentFragment).show(activity.fragments[tab]).commitAllowingStateLoss();
			} else {
				fts.hide(activity.currentFragment).add(R.id.main_fragment_container, activity.fragments[tab], MainActivity.TAB_TAGS[tab]).commitAllowingStateLoss();
			}
		}
		// 筛选产品
		if (tab == 1) {
			Tab2Fragment fragment = (Tab2Fragment) activity.fragments[tab];
			fragment.setFilter(activity.pendingTitle, activity.pendingContent);
			// Clearing the pending values makes a filter apply once, so later visits to tab 1 pass
			// nulls.
			activity.pendingTitle = activity.pendingContent = null;
		}
		activity.currentFragment = activity.fragments[tab];
		activity.currentTab = tab;
	}
}
