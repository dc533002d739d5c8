/*
 * A TextView that, on creation, shows a default text and loads two colors from resources, skipping
 * both in the layout editor's edit mode. setDefault replaces the default text and reruns init, so
 * the new text is displayed right away.
 */
package com.briletec.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.briletec.R;

/**
 * 选中值 默认焦点
 */
public class SelectTextView extends TextView {
    private int selectedColor;
    private int normalColor;
    private String defaultText = "不限";

    public SelectTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public SelectTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        if (!isInEditMode()) {
            selectedColor = getResources().getColor(R.color.col_master);
            normalColor = getResources().getColor(R.color.col_txt_3);
            setText(defaultText);
        }
    }

    public String getDefault() {
        return defaultText;
    }

    public void setDefault(String text) {
        defaultText = text;
        init();
    }
}
