/*
 * Stand-in for the Umeng analytics SDK's MobclickAgent (obfuscated member names as the app calls them).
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

    /** Starts the agent with the app key and channel. */
    public static void a(b config) {
        Log.d(TAG, "start appKey=" + config.a + " channel=" + config.b + " scenario=" + config.d);
    }

    /** Debug mode. */
    public static void a(boolean debug) {
        Log.d(TAG, "debug=" + debug);
    }

    /** Page pause. */
    public static void a(Context context) {
        onPause(context);
    }

    /** Page resume. */
    public static void b(Context context) {
        onResume(context);
    }

    /** Event with attributes. */
    public static void a(Context context, String eventId, Map<String, String> map) {
        onEvent(context, eventId, map);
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
