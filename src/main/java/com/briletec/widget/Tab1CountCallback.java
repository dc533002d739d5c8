/*
 * Converts the loaded value to text, parses it to an int with NsUtils.toInt, and passes the result
 * to the fragment's showAmountDigits.
 */
package com.briletec.widget;

import org.zalvoria.lib.rxjava.DataCallback;
import org.zalvoria.util.NsUtils;

class Tab1CountCallback implements DataCallback {
    final Tab1Fragment fragment;

    Tab1CountCallback(Tab1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void callback(Object data) {
        fragment.showAmountDigits(NsUtils.toInt(data.toString()));
    }
}
