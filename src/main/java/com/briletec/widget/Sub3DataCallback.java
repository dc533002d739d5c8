/*
 * Callback that casts the loaded data, unchecked, to a list of credit cards and hands it to the
 * fragment's showCreditCards for display.
 */
package com.briletec.widget;

import com.briletec.entity.CreditCardEntity;

import java.util.List;

import org.zalvoria.lib.rxjava.DataCallback;

class Sub3DataCallback implements DataCallback {
    final Sub3Fragment fragment;

    Sub3DataCallback(Sub3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void callback(Object data) {
        onCardsLoaded((List<CreditCardEntity>) data);
    }

    public void onCardsLoaded(List<CreditCardEntity> items) {
        fragment.showCreditCards(items);
    }
}
