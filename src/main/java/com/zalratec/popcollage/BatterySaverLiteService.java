/*
 * Started service that returns no binder. On releases before JELLY_BEAN_MR2 (API 18), it calls
 * startForeground with id 100 and a blank Notification when created.
 */
package com.zalratec.popcollage;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

public class BatterySaverLiteService extends Service {
    @Override
    public void onCreate() {
        super.onCreate();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            startForeground(100, new Notification());
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
