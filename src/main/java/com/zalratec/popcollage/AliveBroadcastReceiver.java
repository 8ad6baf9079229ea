/*
 * Reacts to the "alarm_receiver" broadcast by calling Analytics.flushPending and then re-arming
 * the same one-shot RTC_WAKEUP alarm DURATION ms ahead, so each alarm schedules the next.
 * PopCollageApplication.scheduleAlarm arms the first alarm.
 */
package com.zalratec.popcollage;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.zalratec.popcollage.util.Analytics;

/**
 * 利用AlarmManager每12小时触发一次报点
 */
public class AliveBroadcastReceiver extends BroadcastReceiver {

    // 报点时间间隔,12小时报点一次
    public static final long DURATION = 12 * 60 * 60 * 1000;

    @Override
    @SuppressLint("NewApi")
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Any other action is ignored. The PendingIntent built below carries this same action, so
        // the re-armed alarm comes back into this branch.
        if("alarm_receiver".equals(action)) {

            Analytics.flushPending();
            Intent i = new Intent(context, AliveBroadcastReceiver.class);
            i.setAction("alarm_receiver");
            // Request code 0 with this intent is the identity that scheduleAlarm probes with
            // FLAG_NO_CREATE. FLAG_UPDATE_CURRENT therefore reuses the existing PendingIntent
            // instead of adding another.
            PendingIntent sender= PendingIntent.getBroadcast(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager am=(AlarmManager)context.getSystemService(Context.ALARM_SERVICE);

            // From KITKAT on, setExact is used so the 12-hour spacing is kept rather than batched;
            // older releases fall back to set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                am.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+DURATION,sender);
            } else {
                am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+DURATION,sender);
            }
        }

    }

}
