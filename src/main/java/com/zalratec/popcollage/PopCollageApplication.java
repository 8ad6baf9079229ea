/*
 * Application entry point that does one-time setup on its first onCreate in the package's main
 * process. It records the singleton and creates a main-thread Handler for runDelayed. Through
 * reflection it swaps AsyncTask's default executor for a TextAwareExecutor. It then initialises
 * preferences and libraries, starts BatterySaverLiteService, arms the keep-alive alarm if none is
 * pending, and schedules the first Analytics report. getInstance and runDelayed work only after
 * this onCreate has run.
 */
package com.zalratec.popcollage;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.stats.StatsInitializer;
import com.zalratec.popcollage.util.AndroidVersionUtil;
import com.zalratec.popcollage.util.Analytics;
import com.zalratec.popcollage.util.AppPrefs;
import com.zalratec.popcollage.util.ConfigLoader;
import com.zalratec.popcollage.util.ProcessNames;
import com.zalratec.popcollage.util.StartupHelper;
import com.zalratec.popcollage.util.ToastUtils;

import java.lang.reflect.Field;
import java.util.List;

public class PopCollageApplication extends Application {

    private static PopCollageApplication instance;
    /**
     * Created only in the main process during onCreate. runDelayed dereferences it, so it must not
     * be called earlier or from another process.
     */
    private static Handler mainHandler;
    public static void runDelayed(Runnable r, long delay) {
        mainHandler.postDelayed(r, delay);
    }

    /**
     * Reflectively replaces AsyncTask's private static sDefaultExecutor field. If that field is
     * missing or inaccessible, the exception is swallowed and the stock executor stays. The step
     * is skipped entirely before HONEYCOMB.
     */
    private void installSerialExecutor() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return;
        }

        // Replace AsyncTask's default executor with one that runs TextView tasks separately.
        TextAwareExecutor executor = new TextAwareExecutor(this);
        try {
            Field serialExecutorField = AsyncTask.class.getDeclaredField("sDefaultExecutor");
            serialExecutorField.setAccessible(true);
            // For a static field, Field.set ignores its first argument, so passing AsyncTask.class
            // only serves as a placeholder.
            serialExecutorField.set(AsyncTask.class, executor);
        } catch (NoSuchFieldException e) {
        } catch (IllegalAccessException ignored) { }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Only the first onCreate in a process does any work. instance is set before the process
        // check, so getInstance is non-null in every process.
        if (instance == null) {
            instance = this;
            // 此处判断是否为主进程，避免重复初始化
            if (TextUtils.equals(getPackageName(), ProcessNames.getCurrentProcessName(this))) {
                mainHandler = new Handler();
                // isMainProcess repeats the check through ActivityManager. It also passes when the
                // process list is null or does not contain this pid.
                if (isMainProcess()) {
                    installSerialExecutor();
                    // AppPrefs.init comes before initLibraries and initStartup because initStartup
                    // reads and writes the pending ISP flag through AppPrefs.
                    AppPrefs.init();

                    initLibraries();
                    initStartup();
                    startService(new Intent(this, BatterySaverLiteService.class));
                    scheduleAlarm();
                    // scheduleReports posts its tasks via runDelayed, so it must run after
                    // mainHandler is created above.
                    Analytics.scheduleReports();
                }
            }
        }
    }

    private void scheduleAlarm() {
        Intent alarmIntent = new Intent(getApplicationContext(),AliveBroadcastReceiver.class);
        alarmIntent.setAction("alarm_receiver");
        // FLAG_NO_CREATE returns null when no PendingIntent with this intent and request code 0
        // exists. Otherwise the existing alarm chain is left untouched.
        PendingIntent pi = PendingIntent.getBroadcast(getApplicationContext(), 0, alarmIntent, PendingIntent.FLAG_NO_CREATE);
        if (pi == null) {
            // 从此进入即代表尚未设置alarm进行轮询
            PendingIntent sender = PendingIntent.getBroadcast(getApplicationContext(), 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            // A SecurityException from the alarm service is swallowed, which leaves no alarm armed
            // until the next start.
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    am.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AliveBroadcastReceiver.DURATION, sender);
                } else {
                    am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AliveBroadcastReceiver.DURATION, sender);
                }
            } catch (SecurityException e) {
            }

        }
    } 
    // 判断当前进程是否为主进程
    private boolean isMainProcess() {
          // Finds this pid among the running processes and compares that process's name with the
          // package name.
          List<ActivityManager.RunningAppProcessInfo> processes = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        if (processes != null) {
            int pid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return getPackageName().equals(info.processName);
                }
            }
        }
        // Falls back to true when the list is null or the pid is absent.
        return true;
    }

    public static PopCollageApplication getInstance() {
        return instance;
    }

    private void initLibraries() {
        ConfigLoader.load();
        // StatsInitializer is set up only when AndroidVersionUtil enables stats; the other helpers
        // always initialise.
        if (AndroidVersionUtil.isStatsEnabled()) {
            StatsInitializer.init(this);
        }
        StartupHelper.init(this);
        ToastUtils.init(this);
    }

    private void initImageCache() {
    }

    private void initNetwork() {
    }

    private void initPlugins(Context context) {
    }

    private void initThemes() {
    }

    private void initPreferences() {
    }

    private void initAnalytics() {
    }

    private void initDatabase() {
    }

    private void initStartup() {
        initSettings();
        initDatabase();
        initThemes();
        initImageCache();
        initAnalytics();
        initNetwork();
        initPreferences();
        initPlugins(this);
        // Reported once: the flag is cleared right after the event so that a later start does not
        // send it again.
        if (AppPrefs.hasPendingIspFlag()) {
            Analytics.sendEvent("ispmk", "isps");
            AppPrefs.setPendingIspFlag(false);
        }
    }

    public static void initSettings() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isMainProcess()) {
        } else {
        }
    }
}
