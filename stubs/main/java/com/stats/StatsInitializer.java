/*
 * Stand-in for the outside stats SDK, which is not served here. Once initialised, it writes each
 * event it is handed as one logcat line under the tag "Stats": category, action or key, then value
 * or JSON, each when given.
 */
package com.stats;

import android.content.Context;
import android.util.Log;

public class StatsInitializer {

    private static boolean initialised = false;

    public static void init(Context context) {
        initialised = true;
    }

    public static void onEvent(String category, String actionOrKey, Object valueOrJson) {
        if (initialised) {
            StringBuilder line = new StringBuilder(category);
            for (Object part : new Object[] { actionOrKey, valueOrJson }) {
                if (part != null) {
                    line.append(' ').append(part);
                }
            }
            Log.i("Stats", line.toString());
        }
    }
}
