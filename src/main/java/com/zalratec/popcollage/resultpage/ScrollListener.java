/*
 * Watches the result list's scrolling. onScrollStateChanged sets one-way flags on the activity the
 * first time the list scrolls and when the last row becomes visible. onScroll sends the share card
 * and rate card analytics events once each, as soon as the row after that card is on screen. It
 * also schedules the rate card to be shown after 500 ms.
 */
package com.zalratec.popcollage.resultpage;

import android.widget.AbsListView;

import com.zalratec.popcollage.util.Analytics;
import com.zalratec.popcollage.util.AppPrefs;
import com.zalratec.popcollage.resultpage.card.RateCard;

import org.json.JSONException;
import org.json.JSONObject;

class ScrollListener implements AbsListView.OnScrollListener {
    final ResultPageActivity activity;

    ScrollListener(ResultPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (activity.firstScroll) {
            if (activity.titleView != null) {
                activity.firstScroll = false;
            }
        }
        if (!activity.scrolled) {
            activity.scrolled = true;
        }
        if (activity.listView.getLastVisiblePosition() == (activity.listView.getCount() - 1) && !activity.scrolledToEnd) {
            activity.scrolledToEnd = true;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Position of the last visible row, minus the header. For example, with the header and a
        // rate card at ratePosition 0, rows 0 to 2 visible gives 0 + 3 - 1 = 2. Since 2 > 1, the
        // rate card counts as seen once the row after it shows.
        final int lastVisibleItem = firstVisibleItem + visibleItemCount - activity.listView.getHeaderViewsCount();
        if (!activity.shareCardReported && -1 != activity.shareCardPosition
                && lastVisibleItem > activity.shareCardPosition + 1) {
            activity.shareCardReported = true;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("rp_shck", "rp_shcsk");
                jsonObject.put("wm", AppPrefs.getWatermark());

                Analytics.sendJson("rp_shck", jsonObject);
            } catch (JSONException e) {
            }
        }
        if (-1 != activity.ratePosition && lastVisibleItem > activity.ratePosition + 1) {
            if (!activity.rateReported) {
                activity.rateReported = true;
                // The stored rate count goes up at most once for each activity instance.
                AppPrefs.setRateCount(AppPrefs.getRateCount() + 1);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("rp_rck", "rp_rcsk");
                    jsonObject.put("wm", AppPrefs.getWatermark());

                    Analytics.sendJson("rp_rck", jsonObject);
                } catch (JSONException e) {
                }
            }
            if (!activity.rateShown) {
                try {
                    // adapter positions include the header views
                    int position = activity.ratePosition + activity.listView.getHeaderViewsCount();
                    if (activity.listView.getAdapter().getItem(position) != null
                            && activity.listView.getAdapter().getItem(position) instanceof RateCard) {
                        RateCard rateCard = (RateCard) activity.listView.getAdapter().getItem(position);
                        if (rateCard != null && !rateCard.isShown()) {
                            // The 500 ms delay lets the scroll settle before the card animates or
                            // shows itself.
                            activity.listView.postDelayed(new ScrollDelayTask(this, rateCard), 500);
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
    }
}
