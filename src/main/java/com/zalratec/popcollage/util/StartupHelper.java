package com.zalratec.popcollage.util;

import android.content.Context;

public class StartupHelper {

    /**
     * Stores the install time on the first start only.
     */
    public static void init(Context context) {
        // <= 0 also covers the unset default of 0, so a stored time is never overwritten.
        if (AppPrefs.getInstallTime() <= 0) {
            AppPrefs.setInstallTime(System.currentTimeMillis());
        }
    }
}
