/*
 * Sends usage events to Umeng's MobclickAgent and sets up Umeng's update checks. Most report
 * methods build an event id from a Device type name or slug plus a TrackingKeys suffix, optionally
 * with a map of string attributes, and all events end up in trackEventWithMap. There an id
 * containing one of the newUserEvents tags gets "_new" appended when the stored user creation day
 * formats the same as today, and in debug mode the event is logged locally instead of being sent.
 * checkUpdate reads the online "upgrade_mode" parameter and may install ForceUpdateListener as the
 * update dialog listener.
 */
package com.hzy.tvmao.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.ir.device.Device;
import com.hzy.tvmao.model.legacy.api.DateUtil;
import com.hzy.tvmao.settings.PrefKeys;
import com.hzy.tvmao.settings.TrackingKeys;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class AnalyticsHelper {

    /**
     * Set by setDebug; while true, trackEventWithMap and reportError only log locally.
     */
    private static boolean debugMode = false;
    /**
     * Becomes true once checkUpdate finds the running version paired with mode "F".
     */
    private static boolean forceUpdate = false;

    /**
     * Matched by substring in isNewUserEvent; the list is public and mutable, so a tag added at
     * run time makes matching events eligible for the "_new" suffix.
     */
    public static List<String> newUserEvents = new ArrayList<String>();

    static {
        newUserEvents.add(TrackingKeys.rmKeyPage);
        newUserEvents.add(TrackingKeys.tvTabPage);
        newUserEvents.add(TrackingKeys.tvDetailIrPage);
        newUserEvents.add(TrackingKeys.tvIrPage);
        newUserEvents.add(TrackingKeys.stbRemotePage);
        newUserEvents.add(TrackingKeys.stbTvwallPage);
    }

    public static String homeKey;
    public static String numKey;
    public static String expandKey;

    static {
        homeKey = "homeKey";
        numKey = "numKey";
        expandKey = "expandKey";
    }

    /**
     * Umeng's uncaught-exception capture is switched the opposite way: off while debugging, on
     * otherwise.
     */
    public static void setDebug(boolean isDebug) {
        debugMode = isDebug;
        MobclickAgent.setDebugMode(isDebug);
        MobclickAgent.setCatchUncaughtExceptions(!isDebug);
    }

    /**
     * Uses the application instance from TmApp rather than a caller's context, and allows updates
     * over any network with delta updates on.
     */
    public static void checkUpdate() {
        Context ctx = TmApp.getInstance();
        MobclickAgent.updateOnlineConfig(ctx);
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.setDeltaUpdate(true);

        String updateMode = MobclickAgent.getConfigParams(ctx, "upgrade_mode");

        Logger.log("update_mode = " + updateMode);

        if (TextUtils.isEmpty(updateMode)) {
            return;
        }

        // For example, with tokens "a,F,b,N", a version matched by "a" turns on forced update and
        // one matched by "b" stops the loop without it.
        String[] tokens = CodeUtils.split(updateMode, ",");

        String versionName = null;

        // If the package lookup fails, versionName stays null and is passed to CodeUtils.matches
        // as is.
        try {
            versionName = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // tokens come in pairs: version name, then mode ("F" forces the update)
        try {
            for (int i = 0; i < tokens.length; i += 2) {
                if (CodeUtils.matches(tokens[i], versionName)) {
                    if (CodeUtils.matches(tokens[i + 1], "F")) {
                        forceUpdate = true;
                        UmengUpdateAgent.setDialogListener(new ForceUpdateListener());

                    }
                    // Only the first matching version pair is acted on.
                    break;
                }
            }
        }
        catch (Exception e) {
            // Also covers an odd token count: a trailing version with no mode makes tokens[i + 1]
            // throw, which ends the loop here.
            e.printStackTrace();
        }
    }

    /**
     * Goes through trackEvent, so the new-user suffix and the debug switch apply as for every
     * other event.
     */
    public static void logEvent(Context ctx, String event) {
        trackEvent(event);
    }

    /**
     * Any id that contains a tag anywhere counts, so prefixed or suffixed ids match too; a null
     * event never matches.
     */
    public static boolean isNewUserEvent(final String event) {
        if (event != null) {
            for (String tag : newUserEvents) {
                if (event.contains(tag)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A result of 1 records "1_<brand>" under "failure_brand"; any other result records
     * "<brand>_<codeid>" under "matched_codesetId". The event id ends with the Device type name.
     */
    public static void reportTestCode(final Context ctx, final int type, final int result, final String brand, int codeid) {

        HashMap<String, String> map = new HashMap<>();
        map.put("result", "" + result);

        if (result == 1) {
            map.put("failure_brand", result + "_" + brand);
        }
        else {
            map.put("matched_codesetId", brand + "_" + codeid);
        }
        trackEventWithMap("sf_testCode_" + Device.getTypeName(type), map);
    }

    /**
     * The brand value carries the Device type key after an underscore, and isSearch picks between
     * the search-page and select-page event ids.
     */
    public static void reportBrand(final Context ctx, final int type, final String brand, final boolean isSearch) {
        HashMap<String, String> map = new HashMap<>();
        map.put("brand", brand + "_" + Device.getTypeKey(type));
        map.put("type", Device.getTypeName(type));

        if(isSearch) {
            trackEventWithMap(TrackingKeys.sfBrandSearchPage, map);
        }else {
            trackEventWithMap(TrackingKeys.sfBrandSelectPage, map);
        }
    }

    public static void reportIrType(final int type) {
        trackEvent(TrackingKeys.newSfChoosePage + Device.getTypeName(type));
    }

    public static void reportStbSearch() {
        trackEvent(TrackingKeys.newSfStbSearchPage);
    }

    public static void reportStbIptvList() {
        trackEvent(TrackingKeys.newSfStbIptvListPage);
    }

    public static void logIntEvent(int irType) {
    }

    public static void reportCancelSave(int type) {

        HashMap<String, String> map = new HashMap<>();
        map.put("type", Device.getTypeKey(type));

        trackEventWithMap(TrackingKeys.newSfCancelSavePage, map);
    }

    /**
     * The creation time is stored as a float (0 when absent) and cast to long; the user counts as
     * new when DateUtil.format gives the same string for that time and for now.
     */
    private static boolean isNewUser() {
        long userCreatedAt = (long)SharedPrefs.getInstance().getFloat(PrefKeys.userCreateTimeKey,0);
        long now = DateUtil.now();
        String userCreatedAtDay = DateUtil.format(new Date(userCreatedAt));
        String nowDay = DateUtil.format(new Date(now));

        boolean newUser = false;
        Logger.log("createDay: "+userCreatedAtDay+" currentDay: "+nowDay);
        if (CodeUtils.matches(userCreatedAtDay, nowDay)) {
            Logger.log("new user");
            newUser = true;
        }
        return newUser;
    }

    public static void trackEvent(String eventId) {
        trackEventWithMap(eventId, null);
    }

    /**
     * map may be null for an event without attributes. The suffix is applied before the debug
     * check, so the debug log shows the final id.
     */
    public static void trackEventWithMap(String eventId, HashMap<String, String> map) {
        if(isNewUserEvent(eventId) && isNewUser()) {
            eventId = eventId +"_new";
        }
        if (debugMode) {
            Logger.log("onEvent was disabled " + eventId);
        }
        else {
            if (map == null) {
                MobclickAgent.onEvent(TmApp.getInstance(), eventId);
            }
            else {
                MobclickAgent.onEvent(TmApp.getInstance(), eventId, map);
            }
        }
    }

    /**
     * Uses the same debug switch as events but bypasses the new-user suffix.
     */
    public static void reportError(String error) {
        if (debugMode) {
            Logger.log("reportError was disabled " + error);
        }
        else {
            MobclickAgent.reportError(TmApp.getInstance(), error);
        }
    }

    public static void reportCountry(final String content) {
        HashMap<String, String> map = new HashMap<>();
        map.put("country", content);
        trackEventWithMap(TrackingKeys.selectCountry, map);
    }

    public static void reportDeviceTypeChange(final int type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", Device.getTypeName(type));
        trackEventWithMap(TrackingKeys.selectDeviceEvent, map);
    }

    /**
     * From here on, ids are the Device type slug followed by a TrackingKeys suffix.
     */
    public static void reportBrandSearch(final int type) {
        trackEvent(Device.getTypeSlug(type) + TrackingKeys.bpSearch);
    }

    public static void reportBrandChoose(final int type) {
        trackEvent(Device.getTypeSlug(type) + TrackingKeys.bpChoose);
    }

    public static void reportTipsKnown(final int type) {
        trackEvent(Device.getTypeSlug(type) + TrackingKeys.fTipsKnow);
    }

    public static void reportKeyValue(final int type, final String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put("key", value);
        trackEventWithMap(Device.getTypeSlug(type) + TrackingKeys.fTestKey, map);
    }

    /**
     * In the methods taking adding, true (a new remote is being added) appends the f-prefixed key
     * and false (the current device's codes are being changed) the c-prefixed one.
     */
    public static void reportNoMatch(final int type, boolean adding) {
        trackEvent(Device.getTypeSlug(type) + (adding ? TrackingKeys.fUt : TrackingKeys.cUt));
    }

    public static void reportUseful(final int type) {
        trackEvent(Device.getTypeSlug(type) + TrackingKeys.fGood);
    }

    public static void reportUseless(final int type) {
        trackEvent(Device.getTypeSlug(type) + TrackingKeys.fBad);
    }

    public static void reportBack(final int type, boolean adding) {
        trackEvent(Device.getTypeSlug(type) + (adding ? TrackingKeys.fBack : TrackingKeys.cBack));
    }

    public static void reportBackConfirm(final int type, boolean adding) {
        trackEvent(Device.getTypeSlug(type) + (adding ? TrackingKeys.fBackOk : TrackingKeys.cBackOk));
    }

    public static void reportBackCancel(final int type, boolean adding) {
        trackEvent(Device.getTypeSlug(type) + (adding ? TrackingKeys.fBackCancel : TrackingKeys.cBackCancel));
    }

    public static void reportPrevious(final int type, boolean adding) {
        trackEvent(Device.getTypeSlug(type) + (adding ? TrackingKeys.fPre : TrackingKeys.cPre));
    }

    public static void reportNext(final int type, boolean adding) {
        trackEvent(Device.getTypeSlug(type) + (adding ? TrackingKeys.fNext : TrackingKeys.cNext));
    }

    public static void reportSave(final int type, boolean adding) {
        trackEvent(Device.getTypeSlug(type) + (adding ? TrackingKeys.fSave : TrackingKeys.cSave));
    }

    public static void reportHelp(final int type, boolean adding) {
        trackEvent(Device.getTypeSlug(type) + (adding ? TrackingKeys.fHelp : TrackingKeys.cHelp));
    }

    /**
     * The value goes under the "type" attribute of a slug-plus-panelKey event.
     */
    public static void reportTypeValue(final int type, final String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", value);
        trackEventWithMap(Device.getTypeSlug(type) + TrackingKeys.panelKey, map);
    }

    public static void reportPanelMenu(final int type) {
        trackEvent(Device.getTypeSlug(type) + TrackingKeys.panelMenu);
    }

    public static void reportPanelHelp(final int type) {
        trackEvent(Device.getTypeSlug(type) + TrackingKeys.panelHelp);
    }

    public static void reportKeyUnusable(final int type) {
        trackEvent(Device.getTypeSlug(type) + TrackingKeys.rekeyNoUse);
    }

    public static void reportKeyNeeded(final int type) {
        trackEvent(Device.getTypeSlug(type) + TrackingKeys.rekeyNeed);
    }

}
