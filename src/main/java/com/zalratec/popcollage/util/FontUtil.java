/*
 * Loads one Typeface per entry of TemplateConfig.fontNames on first use and caches it, so each
 * font file is read from assets only once.
 */
package com.zalratec.popcollage.util;

import android.content.Context;
import android.graphics.Typeface;

import com.zalratec.popcollage.template.TemplateConfig;

public class FontUtil {

    private static final Typeface[] typefaces = new Typeface[TemplateConfig.fontNames.length];

    /**
     * Loads assets/fonts/NAME.ttf, NAME being TemplateConfig.fontNames[index], once.
     */
    public static synchronized Typeface getTypeface(Context context, int index) {
        // synchronized keeps two threads from loading the same slot at once; an index outside
        // fontNames throws ArrayIndexOutOfBoundsException.
        if (typefaces[index] == null) {
            typefaces[index] = Typeface.createFromAsset(context.getAssets(),
                    "fonts/" + TemplateConfig.fontNames[index] + ".ttf");
        }
        return typefaces[index];
    }
}
