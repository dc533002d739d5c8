/*
 * Splash screen. It shows the logo layout, starts the region fetch, and after 2000 ms hands
 * control to LogoNavigator, which opens the next screen and finishes this one.
 */
package com.briletec;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.briletec.api.Api;
import com.briletec.ui.BaseActivity;

public class LogoActivity extends BaseActivity {
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_logo);
        Api.fetchRegions().execute();
        handler.postDelayed(new LogoNavigator(this), 2000L);
    }

    /**
     * super is not called, so Activity's default key handling is skipped while the splash shows.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
