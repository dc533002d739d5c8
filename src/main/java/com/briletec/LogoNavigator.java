/*
 * Runnable posted by LogoActivity. It opens GuideActivity until the _version preference is true
 * and MainActivity after that, and the splash is finished in either case.
 */
package com.briletec;

import com.briletec.ui.GuideActivity;
import com.briletec.ui.MainActivity;

import org.zw.android.framework.app.AppPreferences;

class LogoNavigator implements Runnable {

    final LogoActivity activity;

    LogoNavigator(LogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!AppPreferences.getPreferences().getBoolean("_version")) {
            activity.startActivityAndFinish(GuideActivity.class);
        } else {
            activity.startActivityAndFinish(MainActivity.class);
        }
    }
}
