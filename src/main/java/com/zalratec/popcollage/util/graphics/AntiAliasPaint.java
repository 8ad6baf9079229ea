package com.zalratec.popcollage.util.graphics;

import android.graphics.Paint;

/**
 * Paint with anti-aliasing and bitmap filtering on.
 */
public class AntiAliasPaint extends Paint {

    public AntiAliasPaint() {
        // The flags are ORed bits: anti-aliasing smooths edges, bitmap filtering smooths scaled
        // bitmaps.
        super(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }
}
