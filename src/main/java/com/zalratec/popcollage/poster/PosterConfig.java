/*
 * Static read access to two string settings, the finish sequence and the new-tag sequence, stored
 * in the "poster_dl_config" SharedPreferences. Both return an empty string when unset.
 */
package com.zalratec.popcollage.poster;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalratec.popcollage.PopCollageApplication;

public class PosterConfig {
    /**
     * Initialised when the class loads, so PopCollageApplication.getInstance must already be
     * non-null at the first use of PosterConfig.
     */
    private static SharedPreferences prefs =
        PopCollageApplication.getInstance().getSharedPreferences(
            "poster_dl_config", Context.MODE_PRIVATE);

    private static boolean enabled = true;
    private static boolean debugMode = false;
    private static boolean verbose = false;

    private static final String CONF_NEW_TAG_SEQ = "pip_dl_new_tag_seq";
    private static int maxAgeHours = 24;

    private static final String CONF_FINISH_SEQ = "pip_finish_seq";



    public static String getFinishSeq() {
        return prefs.getString(CONF_FINISH_SEQ, "");
    }

    public static String getNewTagSeq() {
        return prefs.getString(CONF_NEW_TAG_SEQ, "");
    }
}
