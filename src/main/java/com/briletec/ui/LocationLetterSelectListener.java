/*
 * Scrolls the city list to the first region whose pinyin starts with the letter picked in the
 * index bar.
 */
package com.briletec.ui;

import com.briletec.widget.OnStringSelectedListener;

class LocationLetterSelectListener implements OnStringSelectedListener {
    final LocationActivity activity;

    LocationLetterSelectListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStringSelected(String letter) {
        int position = activity.adapter.findPositionByLetter(letter.charAt(0));
        if (position != -1) {
            // ListView positions count header views first, so the adapter position is shifted by
            // the header count. A result of -1 means no match and leaves the list where it is.
            activity.listView.setSelection(position + activity.listView.getHeaderViewsCount());
        }
    }
}
