/*
 * Shows toasts through one shared Toast built from the application Context that init saves. Each
 * show reuses it, so a new message replaces the text and duration of the current toast instead of
 * queueing behind it.
 */
package com.zalratec.popcollage.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    private static Context appContext;
    private static Toast toast;

    public static void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }

    public static void showLongToastRes(int resId) {
        if (appContext != null) {
            showToast(appContext, appContext.getString(resId), Toast.LENGTH_LONG);
        }
    }

    public static void showShortToast(String text) {
        showToast(appContext, text, Toast.LENGTH_SHORT);
    }
    
    public static void showShortToastRes(int resId) {
        if (appContext != null) {
            showToast(appContext, appContext.getString(resId), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Does nothing until init has stored a context. The Toast is created on first use and only
     * updated after that.
     */
    private static void showToast(Context context, String text, int length) {
        if (appContext != null) {
            if (toast == null) {
                toast = Toast.makeText(context, text, length);
            }
            toast.setDuration(length);
            toast.setText(text);
            toast.show();
        }
    }
}
