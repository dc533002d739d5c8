/*
 * Holds one process-wide session: the logged-in user, the last known location, the product filter
 * configuration, the product tags and regions, plus the Context used for dialing and version
 * lookup. initialize must run before get returns anything but null; PonyApplication does this on
 * startup and chains the Api fetches and restoreUser onto the returned instance. The user, the
 * product config and the tags are mirrored to AppPreferences as JSON under _uj, _config and _tags,
 * so restoreUser and the get...Json methods can read them back after a restart. Location and
 * regions live only in memory.
 */
package com.briletec;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.Toast;

import com.briletec.api.Api;
import com.briletec.api.JsonParser;
import com.briletec.entity.LocEntity;
import com.briletec.entity.ProductConfig;
import com.briletec.entity.ProductTagEntity;
import com.briletec.entity.RegionEntity;
import com.briletec.entity.UserEntity;

import java.util.List;

import org.zw.android.framework.app.AppPreferences;
import org.zw.android.framework.util.StringUtils;

/**
 * Represent global application session context.
 */
public final class AppSession {
    private UserEntity user;
    private LocEntity location;
    /**
     * Set once by initialize and null until then.
     */
    private static AppSession instance;

    public static AppSession get() {
        return instance;
    }

    /**
     * Turns a stored parameter value, either one code or a comma-separated list of codes, into the
     * titles of the matching items in the classify whose key equals paramKey, joined by commas.
     * Titles follow the order of the codes, and codes with no matching item are dropped. Example:
     * with the orderBy classify added by setProductConfig, key "orderBy" and value "2,4" give
     * "按新品,综合排序".
     */
    public String translateParamCodes(String paramKey, String paramValue) {
        if (productConfig != null && paramValue != null) {
            StringBuilder sb = new StringBuilder();
            String[] values;
            // Only a comma after position 0 causes a split; a value with no comma becomes a
            // one-element array.
            if (paramValue.indexOf(",") > 0) {
                values = paramValue.split(",");
            } else {
                values = new String[]{paramValue};
            }
            // Every classify whose key matches is scanned, so titles from all of them are
            // appended.
            for (ProductConfig.ParamClassify config : productConfig.getDatas()) {
                if (paramKey.equals(config.getKey())) {
                    for (String value : values) {
                        for (ProductConfig.ParamItem item : config.getSub()) {
                            if (value.equals(item.getValue())) {
                                if (sb.length() > 0)
                                    sb.append(",");
                                sb.append(item.getTitle());
                            }
                        }
                    }
                }
            }
            // An empty builder means no code matched, so the same fallback text as the null case
            // is returned.
            if (sb.length() > 0) {
                return sb.toString();
            } else {
                return "无";
            }
        } else {
            return "无";
        }
    }

    /**
     * Only the first call creates the instance. Later calls return it and ignore their Context, so
     * the session keeps the first caller's Context.
     */
    public static AppSession initialize(Context context) {
        if (instance == null) {
            instance = new AppSession(context);
        }
        return instance;
    }

    private AppSession(Context context) {
        this.context = context;
        this.preferences = AppPreferences.getPreferences();
    }

    /**
     * Set user location data.
     *
     * @param loc LocEntity.
     */
    public void setLocation(LocEntity loc) {
        this.location = loc;
    }

    /**
     * Set and save current app session user.
     *
     * @param userEntity UserEntity.
     */
    public void setUser(UserEntity userEntity) {
        // A null user is ignored, which leaves the current user and the saved JSON unchanged;
        // logout is what clears them.
        if (userEntity != null) {
            this.user = userEntity;
            try {
                String userJson = JsonParser.toJson(userEntity);
                // Saved so restoreUser can rebuild the user after a restart. If serialization
                // throws, the in-memory user is still replaced but nothing new is stored.
                preferences.putString("_uj", userJson);
            } catch (Exception ex) {
                //Ingore serialization error.
            }
        }
    }

    public void callPhone(String phoneNum) {
        if (phoneNum != null && phoneNum.trim().length() > 0) {
            Intent dialer = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
            // NEW_TASK lets the dialer start from a Context that is not an Activity.
            dialer.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(dialer);
        } else {
            // Null, empty or whitespace-only numbers show a short toast instead of opening the
            // dialer.
            Toast.makeText(context, "无效号码", Toast.LENGTH_SHORT).show();
        }
    }

    private ProductConfig productConfig;

    /**
     * Keeps config and puts a synthetic orderBy classify in front of it, with four sort options
     * coded "1" to "4". translateParamCodes and any reader of getDatas then see sorting alongside
     * the server's classifies. A null config is ignored entirely, and json is not saved in that
     * case.
     */
    public void setProductConfig(String json, ProductConfig config) {
        if (config != null) {
            this.productConfig = config;
            ProductConfig.ParamClassify orderBy = new ProductConfig.ParamClassify();
            orderBy.setKey("orderBy");
            orderBy.setTitle("排序");
            orderBy.getSub().add(new ProductConfig.ParamItem("按热门", "1"));
            orderBy.getSub().add(new ProductConfig.ParamItem("按新品", "2"));
            orderBy.getSub().add(new ProductConfig.ParamItem("按额度", "3"));
            orderBy.getSub().add(new ProductConfig.ParamItem("综合排序", "4"));
            // The list inside the passed config is modified in place.
            config.getDatas().add(0, orderBy);
            // The raw json string is stored, not the modified config, so getConfigJson returns it
            // without the orderBy entry.
            if (json != null) {
                preferences.putString("_config", json);
            }
        }
    }

    /**
     * Set productTags and their json.
     *
     * @param json        ProductTags json.
     * @param productTags ProductTags.
     */
    public void setProductTags(String json, List<ProductTagEntity> productTags) {
        // A null list is ignored, and json is stored only when the list is non-null.
        if (productTags != null) {
            this.productTags = productTags;
            /* Also save all tags. */
            if (json != null) {
                preferences.putString("_tags", json);
            }
        }
    }

    private List<RegionEntity> regions;

    public void setRegions(List<RegionEntity> regions) {
        this.regions = regions;
    }

    /**
     * Matches region names exactly and case-sensitively, and returns null for null or blank input
     * without scanning. setRegions must have been called with a list first.
     */
    public RegionEntity findRegionByName(String city) {
        if (city == null || city.trim().length() == 0) {
            return null;
        }
        for (RegionEntity region : regions) {
            if (city.equals(region.getName())) {
                return region;
            }
        }
        return null;
    }

    /**
     * Gets the app version name.
     *
     * @return App version name.
     */
    public String getAppVersion() {
        // Returned when the package lookup throws.
        String version = "0.0.0";
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (Throwable ex) {
            //do nothing
        }
        return version;
    }

    /**
     * The API server; the system property briletec.server points the app at another one.
     */
    public String getBaseUrl() {
        return System.getProperty("briletec.server", "http://203.0.113.10:8083");
    }

    /**
     * Reads the JSON saved by setUser. An empty value, which logout writes, clears the user. If
     * parsing throws, the stack trace is printed and the previous user stays. Returns this so it
     * can end the startup chain.
     */
    public AppSession restoreUser() {
        try {
            String userJson = preferences.getString("_uj");
            if (!StringUtils.isEmpty(userJson)) {
                user = JsonParser.parseUser(userJson);
            } else {
                user = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return this;
    }

    /**
     * This and the next two methods only delegate to Api and return this, so PonyApplication can
     * chain them after initialize.
     */
    public AppSession prefetchTags() {
        Api.prefetchTags();
        return this;
    }

    public AppSession fetchProductConfig() {
        Api.fetchProductConfig();
        return this;
    }

    public AppSession refreshAll() {
        Api.refreshAll();
        return this;
    }

    /**
     * Gets the session token.
     *
     * @return Session token.
     */
    public String getToken() {
        // Gives an empty string rather than null when no user is set; getUserId below does the
        // same.
        return user != null ? user.getToken() : "";
    }

    /**
     * Gets the session user id.
     *
     * @return Session user id.
     */
    public String getUserId() {
        return user != null ? String.valueOf(user.getId()) : "";
    }

    /**
     * Gets the session user.
     *
     * @return User entity.
     */
    public UserEntity getUser() {
        return user;
    }

    /**
     * Verified means a user is present and has both a non-empty real name and a non-empty card id.
     */
    public boolean isVerified() {
        return user != null && !StringUtils.isEmpty(user.getRealName()) && !StringUtils.isEmpty(user.getCardId());
    }

    private Context context;
    private AppPreferences preferences;
    private List<ProductTagEntity> productTags;

    /**
     * Logout.
     */
    public void logout() {
        user = null;
        // Writes an empty string instead of removing the key; restoreUser reads that as no user.
        preferences.putString("_uj", "");
    }

    public String getTagsJson() {
        return preferences.getString("_tags");
    }

    public String getConfigJson() {
        return preferences.getString("_config");
    }

    public List<ProductTagEntity> getProductTagList() {
        return productTags;
    }

    public List<RegionEntity> getRegionList() {
        return regions;
    }

    /**
     * Matches the location's city exactly against region names. Gives null when no location has
     * been set or no region matches. setRegions must have run first.
     */
    public RegionEntity getCurrentRegion() {
        if (location != null) {
            String city = location.getCity();
            for (RegionEntity region : regions) {
                if (city.equals(region.getName())) {
                    return region;
                }
            }
            return null;
        } else {
            return null;
        }
    }

}
