/*
 * Stand-in for the Umeng analytics SDK's start configuration (obfuscated name `b`, as the app uses it):
 * app key, channel, the catch-exceptions flag `c` and the scenario `d`.
 */
package com.umeng.analytics;

import android.content.Context;

public class b {
    final String a;
    final String b;
    public boolean c;
    public MobclickAgent.EScenarioType d;

    public b(Context context, String appKey, String channel) {
        this.a = appKey;
        this.b = channel;
    }
}
