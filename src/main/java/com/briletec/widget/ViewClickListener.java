package com.briletec.widget;

import android.view.View;

import com.briletec.R;

/**
 * The selector's confirm button hands the wheel's item and the selector's tag to the callback;
 * it and the empty space above the wheel close the selector.
 */
class ViewClickListener implements View.OnClickListener {
    final HwOneLoopSelector selector;

    ViewClickListener(HwOneLoopSelector selector) {
        this.selector = selector;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bnt_right && selector.selectorCallback != null) {
            selector.selectorCallback.onLoopItemSelected(selector.selectorTag, selector.loopView.getSelectedItem());
        }
        selector.onDismiss();
    }
}
