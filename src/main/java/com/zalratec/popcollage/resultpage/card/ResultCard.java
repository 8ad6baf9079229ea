package com.zalratec.popcollage.resultpage.card;

import android.view.LayoutInflater;
import android.view.View;

/**
 * One card of the result page list.
 */
public abstract class ResultCard {

    /**
     * May be called more than once; each call inflates a new view.
     */
    public abstract View createView(LayoutInflater inflater);

    /**
     * Cards that are not available are left out of the list.
     */
    public abstract boolean isAvailable();

    /**
     * Frees the views or bitmaps the card holds.
     */
    public abstract void release();
}
