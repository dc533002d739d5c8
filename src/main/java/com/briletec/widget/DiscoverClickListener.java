/*
 * Handles a tap on a discover item. When the item has a link, it logs an analytics event and then
 * routes by the link's form: web links open in the in-app web screen, and anything else is read as
 * a product id for the detail screen.
 */
package com.briletec.widget;

import android.view.View;

import com.briletec.IntentBuilder;
import com.briletec.entity.DiscoverEntity;
import com.briletec.ui.H5Activity;
import com.briletec.ui.ProductDetailActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.zalvoria.util.NsUtils;

class DiscoverClickListener implements View.OnClickListener {
    final DiscoverListAdapter adapter;
    final DiscoverEntity discover;

    DiscoverClickListener(DiscoverListAdapter adapter, DiscoverEntity de) {
        this.adapter = adapter;
        this.discover = de;
    }

    @Override
    public void onClick(View v) {
        String url = discover.getLinkUrl();
        if (url != null) {
            try {
                Map<String, String> map = new HashMap<String, String>();
                map.put("pid", String.valueOf(discover.getId()));
                map.put("name", discover.getName());
                map.put("url", discover.getLinkUrl());
                MobclickAgent.onEvent(adapter.tabFragment.getContext(), "discover_click", map);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (url.indexOf("http://") == 0 || url.indexOf("https://") == 0) {
                H5Activity.start(adapter.tabFragment.getContext(), discover.getLinkUrl(), discover.getName());
            } else {
                int pid = NsUtils.toInt(url);
                // An id of zero or below opens nothing, so such a tap only logs the event.
                if (pid > 0) {
                    IntentBuilder.create(adapter.tabFragment.getActivity(), ProductDetailActivity.class)
                            .putIntExtra("_pid", pid)
                            .start();
                }
            }
        }
    }
}
