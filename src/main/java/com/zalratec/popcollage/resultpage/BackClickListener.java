/*
 * Handles the result page's top bar back button. It sends the "rp_uck" analytics event with the
 * watermark setting and then finishes the activity, even when building the JSON fails.
 */
package com.zalratec.popcollage.resultpage;

import com.zalratec.popcollage.util.Analytics;
import com.zalratec.popcollage.util.AppPrefs;
import com.zalratec.popcollage.view.BackClickCallback;

import org.json.JSONException;
import org.json.JSONObject;

class BackClickListener implements BackClickCallback {
    final ResultPageActivity activity;

    BackClickListener(ResultPageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("rp_k", "rp_uck");
            jsonObject.put("wm", AppPrefs.getWatermark());

            Analytics.sendJson("rp_k", jsonObject);
        } catch (JSONException e) {
        }
        activity.finish();
    }
}
