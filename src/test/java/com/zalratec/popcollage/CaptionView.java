package com.zalratec.popcollage;

import android.content.Context;
import android.widget.TextView;

/**
 * A TextView subclass whose anonymous runnables belong to it, as a TextView's own tasks do.
 */
public class CaptionView extends TextView {

    public CaptionView(Context context) {
        super(context);
    }

    Runnable task(final Runnable body) {
        // An anonymous class made here is an inner class of CaptionView, with this view as its
        // enclosing instance.
        return new Runnable() {
            public void run() {
                body.run();
            }
        };
    }
}
