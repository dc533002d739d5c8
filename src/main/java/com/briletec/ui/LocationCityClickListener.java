/*
 * Handles taps on the current-city label and the hot-city shortcuts of the location screen,
 * passing the chosen region back through LocationActivity.returnResult.
 */
package com.briletec.ui;

import android.view.View;

import com.briletec.AppSession;
import com.briletec.R;

class LocationCityClickListener implements View.OnClickListener {

    final LocationActivity activity;

    LocationCityClickListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only the view IDs below do anything; a click on any other view is ignored.
        switch (v.getId()) {
            case R.id.current_city_tv:
                // The current-city option returns whatever region AppSession holds as current,
                // with no lookup.
                activity.returnResult(AppSession.get().getCurrentRegion());
                break;
            case R.id.hot_bj:
                // Each hot city is looked up by its full name in AppSession's region data. The
                // result goes to returnResult as is, so for a name the data lacks, it passes on
                // whatever findRegionByName returns for a miss.
                activity.returnResult(AppSession.get().findRegionByName("北京市"));
                break;
            case R.id.hot_sh:
                activity.returnResult(AppSession.get().findRegionByName("上海市"));
                break;
            case R.id.hot_gz:
                activity.returnResult(AppSession.get().findRegionByName("广州市"));
                break;
            case R.id.hot_sz:
                activity.returnResult(AppSession.get().findRegionByName("深圳市"));
                break;
            case R.id.hot_wh:
                activity.returnResult(AppSession.get().findRegionByName("武汉市"));
                break;
            case R.id.hot_tj:
                activity.returnResult(AppSession.get().findRegionByName("天津市"));
                break;
            case R.id.hot_xa:
                activity.returnResult(AppSession.get().findRegionByName("西安市"));
                break;
            case R.id.hot_nj:
                activity.returnResult(AppSession.get().findRegionByName("南京市"));
                break;
            case R.id.hot_hz:
                activity.returnResult(AppSession.get().findRegionByName("杭州市"));
                break;
            case R.id.hot_cq:
                activity.returnResult(AppSession.get().findRegionByName("重庆市"));
                break;
            case R.id.hot_cd:
                activity.returnResult(AppSession.get().findRegionByName("成都市"));
                break;
        }
    }
}
