/*
 * Single-method callback that receives the selector's tag and the chosen wheel entry.
 */
package com.briletec.widget;

import org.zalvoria.widget.NsLoopView;

/**
 * Hears the item a HwOneLoopSelector's wheel was confirmed on, with the selector's tag.
 */
public interface OnLoopItemSelectedListener {
    void onLoopItemSelected(Object tag, NsLoopView.LoopViewData data);
}
