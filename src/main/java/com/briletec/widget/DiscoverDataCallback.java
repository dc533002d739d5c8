/*
 * Receives the discover list from the fetch, casts it unchecked to DiscoverEntity items, and
 * passes it to the tab fragment's adapter with refresh set, replacing what was shown.
 */
package com.briletec.widget;

import com.briletec.entity.DiscoverEntity;

import java.util.List;

import org.zalvoria.lib.rxjava.DataCallback;

class DiscoverDataCallback implements DataCallback {
    final DiscoverListAdapter adapter;

    DiscoverDataCallback(DiscoverListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void callback(Object data) {
        onDiscoversLoaded((List<DiscoverEntity>) data);
    }

    public void onDiscoversLoaded(List<DiscoverEntity> items) {
        adapter.tabFragment.adapter.setItems(items, true);
    }
}
