package com.zalratec.popcollage.resultpage.share;

import android.app.Activity;

public class ShareHandlerFactory {

    /**
     * Android's share sheet, this app's own share target.
     */
    public static final int SYSTEM_SHARE = 0;

    /**
     * Every share id goes to the share sheet: the social networks' own share targets need their
     * sign-in services, which this app does not carry.
     */
    public static ShareHandler create(int shareId, Activity activity) {
        // A handler keeps no state, so a new one per call costs nothing.
        return new ShareHandler();
    }
}
