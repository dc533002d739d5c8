/*
 * Version-check result made of three ints, which read 0 when unset, and a download URL. The class
 * only returns them, so any comparing is left to callers.
 */
package com.briletec.entity;

public class VersionBean {
    private int checkUpdate;
    private int forceUpdate;
    private int versionCode;
    private String downloadUrl;

    public int getCheckUpdate() {
        return checkUpdate;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
