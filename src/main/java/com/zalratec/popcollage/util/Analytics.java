/*
 * Front end for statistics events, all passed to StatsInitializer.onEvent as a category plus an
 * action, a number or a JSON object. It also drives a report cycle. scheduleReports picks the
 * first delay from the install time or the last report time. Each report task calls
 * sendDailyReport, which sends the signature and daily-flag events, stores the send time and
 * queues the next report DURATION later on the main handler.
 */
package com.zalratec.popcollage.util;

import android.text.TextUtils;

import com.stats.StatsInitializer;
import com.zalratec.popcollage.AliveBroadcastReceiver;
import com.zalratec.popcollage.PopCollageApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class Analytics {

    public static void sendEvent(String category, String action) {
        StatsInitializer.onEvent(category, action, null);
    }

    public static void sendNumericEvent(String category, String action, Number value) {
        StatsInitializer.onEvent(category, action, value);
    }

    public static void sendJson(String category, JSONObject jo) {
        StatsInitializer.onEvent(category, null, jo);
    }

    public static void flushPending() {
    }

    public static void resetSession() {

    }

    /**
     * Types 1 to 6 map to act1 to act6, and other types leave the name null. The event is sent
     * only when AppPrefs enables that type.
     */
    public static void reportActivity(int type) {
        String activityName = null;
        switch (type) {
        case 1:
            activityName = "act1";
            break;
        case 2:
            activityName = "act2";
            break;
        case 3:
            activityName = "act3";
            break;
        case 4:
            activityName = "act4";
            break;
        case 5:
            activityName = "act5";
            break;
        case 6:
            activityName = "act6";
            break;
        }
        resetSession();
        if (AppPrefs.isActivityEnabled(type)) {
            sendNumericEvent("class", activityName, 1);
        }
    }

    public static void reportRaw(String data) {
            try {
                JSONObject jo = new JSONObject();
                jo.put("r", data);
                jo.put("r_t", System.currentTimeMillis());
                sendJson("r", jo);
            } catch (JSONException e) {
            }
    }

    public static void scheduleReports() {
        long lastReportTime = AppPrefs.getLastReportTime();
        if (lastReportTime <= 0) {
            // 从未报点：安装约67秒后报点，至少延迟10秒
            long pastTime = System.currentTimeMillis() - AppPrefs.getInstallTime();
            // Example: 20 s after install, due = 67000 - 20000 = 47000, plus 1000 gives 48 s. At
            // 80 s after install, due is negative, is raised to 9000, and becomes 10000 ms.
            long due = (67000L - pastTime);
            if (due < 9 * 1000) {
                due = 9 * 1000;
            }
            due += 1000;
            PopCollageApplication.runDelayed(new FirstReportTask(), due);
        } else {
            long pastTime = System.currentTimeMillis() - lastReportTime;
            // An overdue report goes out after 10 s.
            if (pastTime > AliveBroadcastReceiver.DURATION) {
                PopCollageApplication.runDelayed(new RetryReportTask(), 10000);
            } else {
                // 距上次报点不足12小时，等满12小时之后再报点
                long due = AliveBroadcastReceiver.DURATION - pastTime;
                // Example: 5 h after the last report, due = 43,200,000 - 18,000,000 = 25,200,000
                // ms, which is 7 h.
                PopCollageApplication.runDelayed(new DelayedReportTask(), due);
            }
        }
    }

    /**
     * Each call stores the send time and posts another PeriodicReportTask, so the in-process chain
     * repeats every DURATION while the process lives.
     */
    static void sendDailyReport() {
        reportSignature();
        sendNumericEvent("iious", AppPrefs.isDailyReportFlagSet() ? "iiiou" : "iiinou", 1);
        AppPrefs.setLastReportTime(System.currentTimeMillis());
        PopCollageApplication.runDelayed(new PeriodicReportTask(), AliveBroadcastReceiver.DURATION);
    }

    private static void reportSignature() {
        String sign = ChannelResolver.resolveChannel();
        // resolveChannel returns null when no channel is stored and none could be derived; nothing
        // is sent then.
        if (sign != null) {
            sendNumericEvent("sign", sign, 1);
        }
    }

    public static void reportAssistKey(String name) {
        // Empty names and the "nnr" name are not reported.
        if (!TextUtils.isEmpty(name) && !"nnr".equals(name)) {
            JSONObject jo = new JSONObject();
            try {
                jo.put("rassck", name);
                jo.put("wm", AppPrefs.getWatermark());
                sendJson("rassck", jo);
            } catch (JSONException e) {
            }
        }
    }

    public static void sendPair(String type, String key, String value) {
        // Both key and value must be non-empty. The AppPrefs watermark is added under "wm" next to
        // the pair.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            JSONObject jo = new JSONObject();
            try {
                jo.put(key, value);
                jo.put("wm", AppPrefs.getWatermark());
                sendJson(type, jo);
            } catch (JSONException e) {
            }
        }
    }
}
