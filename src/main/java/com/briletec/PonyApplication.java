/*
 * Application entry point. It creates the session, starts the first data fetches and restores the
 * user, then configures MobclickAgent with an app key and channel read from manifest meta-data.
 * The channel is kept in a static field for getChannel; it starts as "000" and falls back to it
 * when the meta-data is missing.
 */
package com.briletec;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import org.zw.android.framework.app.AppApplication;

public class PonyApplication extends AppApplication {

    private static String channel = "000";

    public static String getChannel() {
        return channel;
    }

    /**
     * type 0 reads the key as a string, and any other type reads it as an int, where 0 becomes
     * "000". Bundle.getInt also gives 0 for a missing key. Any exception is logged and null is
     * returned.
     */
    public final String readMetaData(String key, int type) {
        try {
            PackageManager packageManager = getPackageManager();
            String packageName = getPackageName();
            if (packageManager != null) {
                ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                if (appInfo != null && appInfo.metaData != null) {
                    if (type == 0) {
                        return appInfo.metaData.getString(key);
                    } else {
                        int code = appInfo.metaData.getInt(key);
                        return code == 0 ? "000" : String.valueOf(code);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Ns", e.toString());
        }
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FormOptions.DEBUG = false;
        // initialize must come first because the chained calls run on the instance it returns.
        AppSession.initialize(this).refreshAll().prefetchTags().fetchProductConfig().restoreUser();
        try {
            String umengAppKey = readMetaData("UMENG_APPKEY", 0);
            channel = readMetaData("UMENG_CHANNEL", 1);
            if (channel == null) {
                channel = "000";
            }
            MobclickAgent.UMAnalyticsConfig info = new MobclickAgent.UMAnalyticsConfig(this, umengAppKey, channel);
            info.mIsCrashEnable = true;
            info.mType = MobclickAgent.EScenarioType.E_UM_NORMAL;
            MobclickAgent.startWithConfigure(info);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        MobclickAgent.setDebugMode(FormOptions.DEBUG);
    }
}
