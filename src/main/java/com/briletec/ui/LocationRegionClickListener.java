/*
 * Returns the region captured for one list row to LocationActivity when that row's title is
 * tapped, reaching the activity through the adapter.
 */
package com.briletec.ui;

import android.view.View;

import com.briletec.entity.RegionEntity;

class LocationRegionClickListener implements View.OnClickListener {
    final LocationRegionAdapter adapter;
    final RegionEntity entity;

    LocationRegionClickListener(LocationRegionAdapter adapter, RegionEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.returnResult(entity);
    }
}
