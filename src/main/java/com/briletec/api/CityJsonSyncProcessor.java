/*
 * Keeps the region list current. It first loads the city JSON bundled in the app's assets, then
 * refreshes a private copy from the download server and loads that copy through Api.saveRegions. A
 * preference holding the stored copy's last-modified time decides between a conditional check and
 * a full download. Any exception ends the sync silently and leaves the last saved regions in
 * place. The method always returns null.
 */
package com.briletec.api;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.net.HttpURLConnection;

import org.zalvoria.lib.rxjava.DataProcessor;
import org.zalvoria.util.NsIOUtil;
import org.zalvoria.util.NsUtils;
import org.zw.android.framework.app.AppPreferences;
import org.zw.android.framework.impl.FrameworkFacade;
import org.zw.android.framework.util.FileUtil;

final class CityJsonSyncProcessor implements DataProcessor {
    /** The city list file; beside the API server when the briletec.server property names one. */
    private static String cityJsonUrl() {
        String server = System.getProperty("briletec.server");
        return server != null ? server + "/zh_city.json" : "http://download.app.example/zh_city.json";
    }

    @Override
    public Object onProcessor() {
        try {
            Context context = FrameworkFacade.getFrameworkFacade().getContext();
            // Bundled data is saved first, so regions exist even when the network or the stored
            // file fails later.
            String defaultValue = NsIOUtil.readInputStreamToString(context.getAssets().open("zh_city_json"));
            Api.saveRegions(defaultValue);
            String cityJsonDir = FileUtil.createPrivateDataPath(context, "conf");
            File cityJsonFile = new File(cityJsonDir, "zh_city_json");
            long cityJsonTimestamp = AppPreferences.getPreferences().getLong("_city_json");
            // The check path runs only when a copy exists and a positive timestamp was saved; a
            // zero or missing value forces a full download.
            if (cityJsonFile.exists() && cityJsonTimestamp > 0) {
                HttpURLConnection httpUrlConnection = NsIOUtil.createHttpHeaderConnect(cityJsonUrl(), NsUtils.arrayToMap("If-Modified-Since", String.valueOf(cityJsonTimestamp)));
                int statusCode = httpUrlConnection.getResponseCode();
                if (statusCode == HttpURLConnection.HTTP_OK) {
                    long timestamp = httpUrlConnection.getLastModified();
                    // A second, plain request downloads the file only if the server's time is
                    // newer. The timestamp is stored only after the copy succeeds, so a failed
                    // write is retried on the next run.
                    if (timestamp > cityJsonTimestamp) {
                        httpUrlConnection = NsIOUtil.createHttpConnect(cityJsonUrl());
                        if (httpUrlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            if (FileUtil.copyInputStreamToFile(httpUrlConnection.getInputStream(), cityJsonFile.getAbsolutePath())) {
                                AppPreferences.getPreferences().putLong("_city_json", timestamp);
                            }
                        }
                    }
                }
            } else {
                HttpURLConnection httpUrlConnection = NsIOUtil.createHttpConnect(cityJsonUrl());
                int statusCode = httpUrlConnection.getResponseCode();
                if (statusCode == HttpURLConnection.HTTP_OK) {
                    if (FileUtil.copyInputStreamToFile(httpUrlConnection.getInputStream(), cityJsonFile.getAbsolutePath())) {
                        // If the response has no Last-Modified header, getLastModified gives 0,
                        // and the next run takes the full-download path again.
                        long timestamp = httpUrlConnection.getLastModified();
                        AppPreferences.getPreferences().putLong("_city_json", timestamp);
                    }
                }
            }
            // If the download failed and no copy exists, opening the file throws and the catch
            // keeps the bundled regions.
            defaultValue = NsIOUtil.readInputStreamToString(new FileInputStream(cityJsonFile));
            Api.saveRegions(defaultValue);
        } catch (Exception ex) {
        }
        return null;
    }
}
