/*
 * Immutable pair of display text and code. The wheel widget reads getTxt through
 * NsLoopView.LoopViewData, while callers read getCode separately.
 */
package com.briletec.entity;

import org.zalvoria.widget.NsLoopView;

/**
 * An option of a form wheel: its text and the code sent to the server.
 */
public class ItemValueEntity implements NsLoopView.LoopViewData {
    private final String txt;
    private final String code;

    public ItemValueEntity(String txt, String code) {
        this.txt = txt;
        this.code = code;
    }

    @Override
    public String getTxt() {
        return txt;
    }

    public String getCode() {
        return code;
    }
}
