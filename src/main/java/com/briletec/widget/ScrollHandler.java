/*
 * Drives the view's text rotation: each message shows the next text and schedules itself again
 * after view.interval.
 */
package com.briletec.widget;

import android.os.Handler;
import android.os.Message;

/**
 * Message 10 moves the scrolling text on to its next entry and asks for the next move in 3 s.
 */
class ScrollHandler extends Handler {

    final AutoVerticalScrollTextView view;

    ScrollHandler(AutoVerticalScrollTextView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        // The loop stops by itself once running is false or the list is empty. With 3 texts the
        // index goes 0, 1, 2, 0.
        if (msg.what == 10 && view.running && !view.texts.isEmpty()) {
            view.index = (view.index + 1) % view.texts.size();
            view.setText(view.texts.get(view.index));
            sendEmptyMessageDelayed(10, view.interval);
        }
    }
}
