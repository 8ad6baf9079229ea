/*
 * Static getters and setters over one private preferences file, app_prefs, holding the watermark,
 * report state, install time, channel and rate count. Every call goes through the prefs field, so
 * any call before init fails with a NullPointerException. Each setter writes with apply, which
 * updates the in-memory values at once and writes to disk in the background.
 */
package com.zalratec.popcollage.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalratec.popcollage.PopCollageApplication;

/**
 * One SharedPreferences file of the application. init must run before any other call.
 */
public class AppPrefs {

    private static SharedPreferences prefs;

    public static void init() {
        prefs = PopCollageApplication.getInstance().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static int getWatermark() {
        // 0 when no watermark was ever stored.
        return prefs.getInt("wm", 0);
    }

    public static boolean hasPendingIspFlag() {
        return prefs.getBoolean("pending_isp", false);
    }

    public static void setPendingIspFlag(boolean pending) {
        prefs.edit().putBoolean("pending_isp", pending).apply();
    }

    /**
     * The report switch of an activity type, as ConfigLoader stored it.
     */
    public static boolean isActivityEnabled(int type) {
        // The key is the type number appended to the prefix, so type 2 reads activity_2; a type
        // never stored counts as off.
        return prefs.getBoolean("activity_" + type, false);
    }

    public static void setActivityEnabled(int type, boolean enabled) {
        prefs.edit().putBoolean("activity_" + type, enabled).apply();
    }

    /**
     * 0 means no report has been sent yet.
     */
    public static long getLastReportTime() {
        return prefs.getLong("last_report_time", 0);
    }

    public static void setLastReportTime(long time) {
        prefs.edit().putLong("last_report_time", time).apply();
    }

    public static long getInstallTime() {
        // 0 until StartupHelper stores the time on the first start; that is how StartupHelper
        // tells a first start from later ones.
        return prefs.getLong("install_time", 0);
    }

    public static void setInstallTime(long time) {
        prefs.edit().putLong("install_time", time).apply();
    }

    public static boolean isDailyReportFlagSet() {
        return prefs.getBoolean("daily_report_flag", false);
    }

    public static String getChannel() {
        // null until a channel is stored.
        return prefs.getString("channel", null);
    }

    public static void setChannel(String channel) {
        prefs.edit().putString("channel", channel).apply();
    }

    public static int getRateCount() {
        return prefs.getInt("rate_count", 0);
    }

    public static void setRateCount(int count) {
        prefs.edit().putInt("rate_count", count).apply();
    }
}
