/*
 * Passes each tab selection reported through OnTabSelectedListener straight to the given
 * AllFragment's switchTab, with the selected key unchanged.
 */
package com.briletec.widget;

class AllFragmentTabListener implements OnTabSelectedListener {
    final AllFragment fragment;

    AllFragmentTabListener(AllFragment allFragment) {
        fragment = allFragment;
    }

    @Override
    public void onTabSelected(String selectedKey) {
        fragment.switchTab(selectedKey);
    }
}
