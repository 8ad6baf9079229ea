package com.zalratec.res;

import com.superhero.photosuits.frame.R;

/**
 * Attribute arrays declared in res/values/attrs.xml.
 */
public class StyleableIds {

    /**
     * 0 item array, 1 selector type, 2 item background mode, 3 item background array.
     */
    public static final int[] BottomSelectorView = R.styleable.BottomSelectorView;
}
