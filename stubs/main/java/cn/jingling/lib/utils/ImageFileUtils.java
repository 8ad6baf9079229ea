/*
 * Stand-in for the maker's native JPEG decoder (libjpeg-turbo), which is not served here. It
 * decodes the file with Android's BitmapFactory at the smallest sample size whose result fits the
 * hints: the longer side within heightHint, the shorter within widthHint.
 */
package cn.jingling.lib.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImageFileUtils {

    public static Bitmap loadBitmapSampleUsingJpegTurbo(int heightHint, int widthHint, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longer = Math.max(options.outWidth, options.outHeight);
        int shorter = Math.min(options.outWidth, options.outHeight);
        int sampleSize = 1;
        while (longer / sampleSize > heightHint || shorter / sampleSize > widthHint) {
            sampleSize++;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
