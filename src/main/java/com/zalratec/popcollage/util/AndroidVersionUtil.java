package com.zalratec.popcollage.util;

import android.os.Build;

public class AndroidVersionUtil {

    /**
     * The stats SDK runs from Gingerbread (API 9) up.
     */
    public static boolean isStatsEnabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    /**
     * Honeycomb is API 11; the check is against the running device.
     */
    public static boolean isHoneycombOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }
}
