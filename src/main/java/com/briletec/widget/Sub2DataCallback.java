/*
 * Callback that casts the loaded data, unchecked, to a list of managers and hands it to the
 * fragment's showManagers for display.
 */
package com.briletec.widget;

import com.briletec.entity.ManagerEntity;

import java.util.List;

import org.zalvoria.lib.rxjava.DataCallback;

class Sub2DataCallback implements DataCallback {
    final Sub2Fragment fragment;

    Sub2DataCallback(Sub2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void callback(Object data) {
        onManagersLoaded((List<ManagerEntity>) data);
    }

    public void onManagersLoaded(List<ManagerEntity> items) {
        fragment.showManagers(items);
    }
}
