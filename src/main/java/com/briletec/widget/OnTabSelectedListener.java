/*
 * Single-method callback that receives the newly selected tab's key.
 */
package com.briletec.widget;

/**
 * Hears the name of the tab a TabSelector changed to.
 */
public interface OnTabSelectedListener {
    void onTabSelected(String selectedKey);
}
