/*
 * Stand-in for the Baidu location SDK's client options.
 * The stand-in client has one way of locating, so it takes the options and reads none of them.
 */
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy
    }

    /**
     * Every setter here drops its value, unlike the Baidu SDK, whose option keeps each one.
     */
    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
    }

    public void setIsNeedAddress(boolean value) {
    }

    public void setOpenGps(boolean value) {
    }

    public void setLocationNotify(boolean value) {
    }

    public void setIsNeedLocationDescribe(boolean value) {
    }

    public void setIsNeedLocationPoiList(boolean value) {
    }

    public void SetIgnoreCacheException(boolean value) {
    }

    public void setIgnoreKillProcess(boolean value) {
    }

    public void setEnableSimulateGps(boolean value) {
    }
}
