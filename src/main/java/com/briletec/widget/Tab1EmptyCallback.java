/*
 * Data callback that accepts the loaded data and does nothing with it.
 */
package com.briletec.widget;

import org.zalvoria.lib.rxjava.DataCallback;

class Tab1EmptyCallback implements DataCallback {
    final Tab1Fragment fragment;

    Tab1EmptyCallback(Tab1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void callback(Object data) {
    }
}
