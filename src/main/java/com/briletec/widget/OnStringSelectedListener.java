/*
 * Single-method callback that receives the selected letter as a string.
 */
package com.briletec.widget;

/**
 * Hears the letter touched on a LetterLocationView.
 */
public interface OnStringSelectedListener {
    void onStringSelected(String value);
}
