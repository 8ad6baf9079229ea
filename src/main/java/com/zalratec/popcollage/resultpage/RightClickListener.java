/*
 * Sends the "rp_hck" analytics event with the watermark setting, ignoring any JSON error, and then
 * asks the activity to finish with exit code 1. That returns RESULT_OK only while the activity's
 * canFinish flag is set.
 */
package com.zalratec.popcollage.resultpage;

import com.zalratec.popcollage.util.Analytics;
import com.zalratec.popcollage.util.AppPrefs;
import com.zalratec.popcollage.view.RightClickCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Top bar right button: logs the event, then finishes with a result.
 */
class RightClickListener implements RightClickCallback {
    final ResultPageActivity activity;

    RightClickListener(ResultPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightClick() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("rp_k", "rp_hck");
            jsonObject.put("wm", AppPrefs.getWatermark());
            Analytics.sendJson("rp_k", jsonObject);
        } catch (JSONException e) {
        }
        activity.finishWithResult(1);
    }
}
