/*
 * Holds fixed storage paths and lookup tables as static members. The root folder sits under
 * external storage, and the temp folder inside it is created on demand. The int, float, drawable
 * and name arrays are meant to be read by index.
 */
package com.zalratec.popcollage.template;

import android.os.Environment;

import com.superhero.photosuits.frame.R;

import java.io.File;

public class TemplateConfig {
    /**
     * Evaluated once at class load and ends with a slash, so callers can append file names
     * directly.
     */
    private static final String baseDir = Environment
            .getExternalStorageDirectory() + "/Bahubali/";

    public static String getRootDir() {
        return baseDir;
    }

    /**
     * Creates the hidden temp folder and any missing parents on each call where it does not exist.
     */
    public static String getTempDir() {
        String result = baseDir + ".temp/";
        File check = new File(result);
        if (!check.exists()) {
            check.mkdirs();
        }
        return result;
    }

    /**
     * Holds 17 entries.
     */
    public static final int[] palette = new int[]{-16711936, -1,
            -67095, -136220, -1645060, -2167297, -4857888,
            -2495260, -924476, -732206, -542779, -5845018,
            -3161896, -1461083, -1460352, -1463605, -14869219};

    /**
     * paletteFull has 22 entries and paletteAlt has 17; their first 16 entries are identical, then
     * paletteAlt ends with -1 while paletteFull continues with six more values.
     */
    public static final int[] paletteFull = new int[]{-1,
            -9342607, -5660039, -8889013, -9214585, -15721152,
            -15983559, -11032659, -4494827, -4694422, -9685176,
            -12621431, -8229229, -10732501, -10665162, -9879217,
            -3026479, -6592477, -5865365, -4335409, -2041662,
            -3099982};

    public static final int[] paletteAlt = new int[]{-1,
            -9342607, -5660039, -8889013, -9214585, -15721152,
            -15983559, -11032659, -4494827, -4694422, -9685176,
            -12621431, -8229229, -10732501, -10665162, -9879217,
            -1};

    /**
     * Five ascending factors, with 1 at index 3.
     */
    public static final float[] scales = new float[]{0.6f, 0.72f, 0.88f, 1,
            1.2f};

    /**
     * Five drawable resources, indexed like scales.
     */
    public static final int[] frameDrawables = new int[]{R.drawable.ee,
            R.drawable.ef, R.drawable.eg, R.drawable.eh,
            R.drawable.ei};

    /**
     * 25 font name strings, used as lookup keys by index.
     */
    public static final String[] fontNames = new String[]{"317-CAI978",
            "RobotoCondensed-Bold", "Roboto-Light", "553-CAI978",
            "Cotillion Regular", "BAUBODBC", "BAUBODN", "BAUHAUSL", "BNHRDFAN",
            "FOLIOM", "Freestyle Script", "gotham-medium", "Gotham-XLight",
            "Helvetica Neue CE 35 Thin", "HelveticaInseratLT",
            "Roboto-Medium", "Roboto-Regular", "Airstream", "DEFTONE",
            "Diner-Fatt", "EastMarket", "FontleroyBrown", "HAMBH", "SEASRN",
            "riesling"};
}
