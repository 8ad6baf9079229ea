/*
 * Converts dip to pixels, rounded to the nearest pixel: 10 dip at density 1.5 gives 15.
 */
package com.zalratec.popcollage.util;

import android.content.Context;

public class DimenUtil {

    public static int dipToPx(Context context, int dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
