/*
 * Holds the title and letter TextViews of one region row, so LocationRegionAdapter can reuse a
 * recycled row without looking up its views again.
 */
package com.briletec.ui;

import android.widget.TextView;

public final class RegionViewHolder {

    final LocationRegionAdapter adapter;
    public TextView titleView;
    public TextView letterView;

    public RegionViewHolder(LocationRegionAdapter adapter) {
        this.adapter = adapter;
    }
}
