package com.zalratec.popcollage.util;

import com.zalratec.popcollage.PopCollageApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the bundled settings in assets/config.json into AppPrefs.
 */
public class ConfigLoader {

    /**
     * Activity types 1-6 are switched on when "report_activity_types" lists them and off
     * otherwise. An unreadable file leaves the stored switches as they are.
     */
    public static void load() {
        try {
            InputStream in = PopCollageApplication.getInstance().getAssets().open("config.json");
            byte[] data = new byte[in.available()];
            in.read(data);
            in.close();
            // A missing key or a non-number entry throws JSONException before any switch is
            // written, so stored switches stay.
            JSONArray types = new JSONObject(new String(data, "UTF-8")).getJSONArray("report_activity_types");
            // Size 7 lets types 1-6 index the array directly; slot 0 is unused.
            boolean[] enabled = new boolean[7];
            for (int i = 0; i < types.length(); i++) {
                int type = types.getInt(i);
                // Values outside 1-6 are skipped, and repeats just set the same slot again.
                if (type >= 1 && type <= 6) {
                    enabled[type] = true;
                }
            }
            // All six are written, so a type left out of the list is switched off.
            for (int type = 1; type <= 6; type++) {
                AppPrefs.setActivityEnabled(type, enabled[type]);
            }
        } catch (IOException e) {
        } catch (JSONException e) {
        }
    }
}
