/*
 * Stand-in for the maker's layout helper, which is not served here. Wide screens (smallest width
 * 600dp and up) prefer items that wrap their content.
 */
package cn.jingling.lib.utils;

import android.content.Context;

public class LayoutUtils {

    public static boolean prefersWrapContent(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
