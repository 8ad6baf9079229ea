/*
 * Builds a view Intent for this app's market details page, pinned to the Play Store package when
 * that package is installed.
 */
package com.zalratec.popcollage.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class MarketIntents {

    public static int ratingRequestCode = 100;
    public static int shareRequestCode = 101;

    public static Intent getMarketIntent(Context context) {
        Uri marketUri = Uri.parse("http://market.android.com/details?id=" + context.getPackageName());
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
        // Without the Play Store, a probe web intent checks that some activity handles plain URLs.
        // If none does, null is returned, so callers must handle null.
        if (PackageChecker.isInstalled(context, "com.android.vending")) {
            marketIntent.setPackage("com.android.vending");
        } else {
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com"));
            PackageManager mgr = context.getPackageManager();
            if (mgr.resolveActivity(webIntent, PackageManager.MATCH_DEFAULT_ONLY) == null) {
                return null;
            }
        }
        // NEW_TASK lets callers start this intent from a non-activity Context.
        marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return marketIntent;
    }

    public static boolean isMarketInstalled(Context ctx) {
        return PackageChecker.isInstalled(ctx, "com.android.vending");
    }
}
