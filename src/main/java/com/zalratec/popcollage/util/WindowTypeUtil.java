/*
 * Reports whether the app may draw overlay windows. On Marshmallow and later it calls
 * Settings.canDrawOverlays through reflection with the application instance. It returns true on
 * older releases, or if the reflective call throws.
 */
package com.zalratec.popcollage.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.zalratec.popcollage.PopCollageApplication;

import java.lang.reflect.Method;

public class WindowTypeUtil {
    public static boolean canDrawOverlays() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PopCollageApplication app = PopCollageApplication.getInstance();
            try {
                Method canDrawOverlays = Settings.class.getDeclaredMethod("canDrawOverlays", Context.class);
                return (Boolean) canDrawOverlays.invoke(Settings.class, app);
            } catch (Exception e) {
                return true;
            }
        } else {
            return true;
        }
    }
}
