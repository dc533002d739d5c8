/*
 * Shows a list of cities, with a header for the current city and fixed popular cities, plus a
 * letter index for jumping through the list, and returns the picked region to the caller. onCreate
 * sets up the list, the header, a shared click listener, the adapter and a receiver for location
 * broadcasts. A selection ends in returnResult, which puts the region under "_city" and finishes
 * with RESULT_OK, as InfoEditActivity's onActivityResult expects.
 */
package com.briletec.ui;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.briletec.AppSession;
import com.briletec.FormOptions;
import com.briletec.R;
import com.briletec.api.LocationHelper;
import com.briletec.entity.RegionEntity;
import com.briletec.util.EventBusProvider;
import com.briletec.widget.LetterLocationView;

import java.util.List;

public class LocationActivity extends BaseWithTopBarActivity {
    List<RegionEntity> regions;
    LocationRegionAdapter adapter;
    private View headerView;
    private TextView currentCityView;
    private LocationHelper locationHelper;
    private BroadcastReceiver cityReceiver;

    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.letter_tv)
    TextView letterHintView;
    @Bind(R.id.letter_location)
    LetterLocationView letterView;

    /**
     * A null region is ignored and the screen stays open, so the caller only gets RESULT_OK with a
     * region attached.
     */
    void returnResult(RegionEntity region) {
        if (region != null) {
            Intent intent = new Intent();
            intent.putExtra("_city", region);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Without a current region, the header keeps its layout text.
     */
    final void showCurrentCity() {
        RegionEntity current = AppSession.get().getCurrentRegion();
        if (current == null) {
            return;
        }
        currentCityView.setText(current.getName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_location);
        ButterKnife.bind(this);
        EventBusProvider.get().register(this);
        setTopTitle("位置选择");
        setBackIcon(R.mipmap.ic_bnt_back);
        hideRightButton();

        locationHelper = LocationHelper.getInstance(this);
        // Location updates start only when the permission check passes; the list still works from
        // the session's region list either way.
        if (ensureLocationPermissions()) {
            locationHelper.start();
        }

        regions = AppSession.get().getRegionList();

        // The header is added before setAdapter, which older Android versions require for ListView
        // headers.
        headerView = getLayoutInflater().inflate(R.layout.header_listview, null);
        listView.addHeaderView(headerView);
        currentCityView = (TextView) headerView.findViewById(R.id.current_city_tv);

        // One listener handles the eleven fixed city views and the current-city view.
        LocationCityClickListener clickListener = new LocationCityClickListener(this);

        headerView.findViewById(R.id.hot_bj).setOnClickListener(clickListener);
        headerView.findViewById(R.id.hot_sh).setOnClickListener(clickListener);
        headerView.findViewById(R.id.hot_gz).setOnClickListener(clickListener);
        headerView.findViewById(R.id.hot_sz).setOnClickListener(clickListener);
        headerView.findViewById(R.id.hot_wh).setOnClickListener(clickListener);
        headerView.findViewById(R.id.hot_tj).setOnClickListener(clickListener);
        headerView.findViewById(R.id.hot_xa).setOnClickListener(clickListener);
        headerView.findViewById(R.id.hot_nj).setOnClickListener(clickListener);
        headerView.findViewById(R.id.hot_hz).setOnClickListener(clickListener);
        headerView.findViewById(R.id.hot_cd).setOnClickListener(clickListener);
        headerView.findViewById(R.id.hot_cq).setOnClickListener(clickListener);

        currentCityView.setOnClickListener(clickListener);

        adapter = new LocationRegionAdapter(this, this);
        listView.setAdapter(adapter);

        // The index view writes the touched letter into letterHintView.
        letterView.setTextView(letterHintView);
        letterView.setOnTouchingLetterChangedListener(new LocationLetterSelectListener(this));

        showCurrentCity();

        // The receiver is registered here and unregistered in onDestroy, so it listens for the
        // location and location-error actions for the activity's whole lifetime.
        cityReceiver = new LocationReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(FormOptions.locationAction);
        filter.addAction(FormOptions.locationErrorAction);
        registerReceiver(cityReceiver,filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(cityReceiver);
    }

}
