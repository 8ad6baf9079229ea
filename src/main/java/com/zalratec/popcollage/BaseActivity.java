/*
 * Base for activities that report page analytics. onResume sends the page name, sends an activity
 * event when the page type is non-negative, and stamps a start time; onPause turns that time into
 * a whole-second dwell time sent as a "basc" JSON event.
 */
package com.zalratec.popcollage;

import android.app.Activity;

import com.zalratec.popcollage.util.Analytics;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseActivity extends Activity {

    /**
     * Written in onResume and read in onPause, so the duration covers one resume/pause pair.
     */
    private long pageStartTime;

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.reportAssistKey(getPageName());
        if (getPageType() >= 0) {
            Analytics.reportActivity(getPageType());
        }
        pageStartTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // basc（页面浏览时长）
        long pageDuration = System.currentTimeMillis() - pageStartTime;
        JSONObject jo = new JSONObject();
        try {
            jo.put("bask", getPageName());
            // Integer division truncates, so a 1999 ms visit reports 1 and a 900 ms visit reports
            // 0.
            jo.put("bast", pageDuration/1000);
            Analytics.sendJson("basc", jo);
        } catch (JSONException e) {
        }
    }

    abstract protected String getPageName();

    /**
     * A subclass can return a negative value to skip reportActivity; the default of 2 reports.
     */
    protected int getPageType() {
        return 2;
    }

}
