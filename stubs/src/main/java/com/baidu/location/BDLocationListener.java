/*
 * Stand-in for the Baidu location SDK's location listener:
 * onReceiveLocation receives a result, onConnectHotSpotMessage a diagnostic message.
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);

    void onConnectHotSpotMessage(String desc, int code);
}
