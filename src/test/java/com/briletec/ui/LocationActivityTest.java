/*
 * Checks the city picker and the home screen's location lookup against a device position set with
 * placeDevice. The picker needs the region list loaded first; city reads the result the picker
 * sets as it closes, a RegionEntity under _city with RESULT_OK.
 */
package com.briletec.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import com.briletec.AppSession;
import com.briletec.AppTestCase;
import com.briletec.R;
import com.briletec.api.Api;
import com.briletec.api.LocationHelper;
import com.briletec.entity.RegionEntity;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.zalvoria.Wait;

public class LocationActivityTest extends AppTestCase {

    @Test
    public void pickerShowsTheLocatedCityAndJumpsToALettersCities() throws Exception {
        placeDevice(30.5728, 104.0668, "成都市");
        Api.fetchRegions().execute();
        Wait.until(() -> AppSession.get().getRegionList() != null);
        LocationHelper.getInstance(RuntimeEnvironment.getApplication()).stop(); // as home does after its first result
        LocationActivity picker = (LocationActivity) start(new Intent(RuntimeEnvironment.getApplication(), LocationActivity.class));
        // The located city must appear among the first six texts, near the top of the picker, with
        // the hot cities listed as well.
        Wait.until(() -> texts(picker).subList(0, 6).contains("成都市"));
        assertTrue(texts(picker).containsAll(List.of("北京", "上海", "广州", "深圳", "武汉", "天津", "西安", "南京", "杭州", "成都", "重庆")));

        picker.findViewById(R.id.current_city_tv).performClick();
        assertEquals("成都市", city(picker));

        View bar = picker.findViewById(R.id.letter_location);
        // Treats the letter bar as 27 equal bands and touches the middle of S's band: 'S' - 'A' is
        // 18, so the touch is 18.5/27 of the bar's height from its top.
        float y = bar.getHeight() * ('S' - 'A' + 0.5F) / 27;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        // While pressed, the overlay shows the touched letter; after the release and 100 ms the
        // list has jumped so its first visible row heads the S group.
        assertEquals("S", ((TextView) picker.findViewById(R.id.letter_tv)).getText().toString());
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, y, 0));
        runFor(100);
        View first = picker.listView.getChildAt(0);
        assertEquals("S", ((TextView) first.findViewById(R.id.itemLetter)).getText().toString());
        first.findViewById(R.id.itemTitle).performClick();
        assertEquals("上海市", city(picker));
    }

    @Test
    public void homeLocatesOnlyOnceTheLocationPermissionIsGranted() throws Exception {
        MainActivity main = openMain(); // asks for the permission
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // Both location permissions denied must leave the session without a current region.
        main.onRequestPermissionsResult(1001, BaseActivity.locationPermissions, denied);
        runFor(100);
        assertNull(AppSession.get().getCurrentRegion());
        placeDevice(30.5728, 104.0668, "成都市");
        // A new int[2] holds two zeros, which is PERMISSION_GRANTED, so this reports both granted;
        // only now does home locate and store the city.
        main.onRequestPermissionsResult(1001, BaseActivity.locationPermissions, new int[2]);
        Wait.until(() -> AppSession.get().getCurrentRegion() != null);
        assertEquals("成都市", AppSession.get().getCurrentRegion().getName());
    }

    private static String city(Activity picker) {
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        return ((RegionEntity) shadowOf(picker).getResultIntent().getSerializableExtra("_city")).getName();
    }
}
