/*
 * Stand-in for the Umeng analytics SDK's MobclickAgent, with the members the app calls.
 * It sends nothing anywhere: it only logs what the app reports.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public enum EScenarioType {
        E_UM_NORMAL
    }

    /** The start configuration: app key, channel, the catch-exceptions flag and the scenario. */
    public static class UMAnalyticsConfig {
        final String appKey;
        final String channel;
        /**
         * This stub never reads this flag, so no crashes are caught or reported. In the Umeng SDK
         * the flag switches its crash collection on or off.
         */
        public boolean mIsCrashEnable;
        public EScenarioType mType;

        public UMAnalyticsConfig(Context context, String appKey, String channel) {
            this.appKey = appKey;
            this.channel = channel;
        }
    }

    public static void startWithConfigure(UMAnalyticsConfig config) {
        Log.d(TAG, "start appKey=" + config.appKey + " channel=" + config.channel + " scenario=" + config.mType);
    }

    public static void setDebugMode(boolean debug) {
        Log.d(TAG, "debug=" + debug);
    }

    public static void onPause(Context context) {
        Log.d(TAG, "pause " + context.getClass().getSimpleName());
    }

    public static void onResume(Context context) {
        Log.d(TAG, "resume " + context.getClass().getSimpleName());
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        Log.d(TAG, "event " + eventId + " " + map);
    }
}
