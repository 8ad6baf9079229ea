/*
 * Bitmap helpers for decoding, scaling and loading images. decodeSampledBitmap resolves a Uri to a
 * file path and decodes JPEG files with ImageFileUtils' JpegTurbo loader. Otherwise it does a
 * two-pass BitmapFactory decode: bounds first to pick an integer sample size, then the real
 * decode. fitBitmap shrinks a bitmap to fit a box through scaleBitmapWithFilter, or copies it when
 * it already fits. loadAssetBitmap decodes an image from the app's assets.
 */
package com.zalratec.popcollage.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.text.TextUtils;

import cn.jingling.lib.utils.ImageFileUtils;

import com.zalratec.popcollage.util.graphics.AntiAliasPaint;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {

    public static final String[] mimeTypes = {"image/jpeg", "image/png", "image/gif"};

    public static final String[] imageProjection = {
        BaseColumns._ID,
        MediaStore.Images.Media.DATE_TAKEN,
        MediaStore.Images.Media.DATE_ADDED,
        MediaStore.Images.Media.ORIENTATION,
        MediaStore.MediaColumns.DATA         // full path to photo
    };


    /**
     * Returns null for a null Uri and throws FileNotFoundException if the resolver cannot open it.
     * The hints arrive height first, then width.
     */
    public static Bitmap decodeSampledBitmap(Context context, Uri uri, int heightHint, int widthHint)
            throws FileNotFoundException {
        if (uri == null) {
            return null;
        }
        // jpeg 文件使用 JpegTurbo 解码
        String filePath = BitmapUtils.getFilePathFromUri(context, uri);
        if (filePath != null) {
            try {
                // Any exception here, including an IOException from isJpegFile or a JpegTurbo
                // failure, is printed and falls through to the BitmapFactory path.
                if(BitmapUtils.isJpegFile(filePath)) {
                    return ImageFileUtils.loadBitmapSampleUsingJpegTurbo(heightHint, widthHint, filePath);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 解析大小
        Options options = new Options();
        options.inPurgeable = true;
        InputStream in = context.getContentResolver().openInputStream(uri);
        options.inJustDecodeBounds = true; // Only decode the bounds below
        BitmapFactory.decodeStream(in, null, options);
        int outWidth; 
        int outHeight;
        // The longer side is treated as the height and the shorter as the width, so the hints
        // apply the same way to portrait and landscape images.
        if (options.outHeight > options.outWidth) {
            outHeight = options.outHeight;
            outWidth = options.outWidth;
        } else {
            outHeight = options.outWidth;
            outWidth = options.outHeight;
        }
        int sampleSize = 1;
        // Raises the sample size by one until both sides fit within hint*(sampleSize+1). Example:
        // 4000x3000 with heightHint 1000 and widthHint 800 gives outHeight 4000 and outWidth 3000.
        // At 1, 3000 > 1600 so it becomes 2; at 2, 3000 > 2400 so it becomes 3; at 3, 3000 ≤ 3200
        // and 4000 ≤ 4000, so it stays 3. Both hints must be positive for this loop to end on a
        // non-empty image.
        while (outWidth > widthHint * (sampleSize + 1)
            || outHeight > heightHint * (sampleSize + 1)) {
            sampleSize++;
        }
        try {
            in.close();
        } catch (IOException e) {
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 解析图片
        // Decode the image for real
        in = context.getContentResolver().openInputStream(uri);
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        options.inDither = true;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap result;
        try {
            // BitmapFactory may round a sample size that is not a power of two down, and returns
            // null if the data cannot be decoded.
            result = BitmapFactory.decodeStream(in, null, options);
        } finally {
            try {
                in.close();
            } catch (IOException e) {
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * ratio is the larger of width/maxWidth and height/maxHeight. Example: 2000x1000 into
     * 1000x1000 gives 2.0 and 1.0, so ratio is 2 and the result is 1000x500. A ratio below 1
     * returns a mutable copy at the original size instead of enlarging.
     */
    public static Bitmap fitBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float widthSpan = width * 1.0f / maxWidth;
        float heightSpan = height * 1.0f / maxHeight;
        float ratio = (widthSpan > heightSpan) ? widthSpan : heightSpan;
        Bitmap result = null;
        if (ratio < 1.0f) {
            Config config = bitmap.getConfig();
            if (config == null) {
                config = Config.ARGB_8888;
            }
            result = bitmap.copy(config, true);
        } else {
            result = scaleBitmap(bitmap, ratio);
        }
        return result;
    }

    public static Bitmap scaleBitmap(Bitmap src, float ratio) {
        return scaleBitmapWithFilter(src, ratio, false);
    }

    /**
     * The destination size is the source size divided by ratio, truncated toward zero. The whole
     * source is drawn into the whole destination with AntiAliasPaint, and a null config falls back
     * to ARGB_8888.
     */
    public static Bitmap scaleBitmapWithFilter(Bitmap src, float ratio, boolean bUseFilter) {
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        int dstWidth = (int) (srcWidth / ratio);
        int dstHeight = (int) (srcHeight / ratio);

        Config config = src.getConfig();
        if (config == null) {
            config = Config.ARGB_8888;
        }
        // If ratio exceeds a side's length, that dimension becomes 0, which Bitmap.createBitmap
        // rejects with IllegalArgumentException.
        Bitmap dstBitmap = Bitmap.createBitmap(dstWidth, dstHeight, config);

        if (dstBitmap != null) {
            Canvas canvas = new Canvas(dstBitmap);
            Paint paint = new AntiAliasPaint();
            Rect srcRect = new Rect(0, 0, srcWidth, srcHeight);
            Rect dstRect = new Rect(0, 0, dstWidth, dstHeight);
            canvas.drawBitmap(src, srcRect, dstRect, paint);
        }

        return dstBitmap;
    }

    /**
     * Returns null for an empty name, a missing or unreadable asset, or an OutOfMemoryError. The
     * stream is closed even if decoding throws.
     */
    public static Bitmap loadAssetBitmap(Context context, String strAssetName) {
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(strAssetName)) {
            try {
                AssetManager assetManager = context.getAssets();
                BufferedInputStream buf = new BufferedInputStream(assetManager.open(strAssetName));
                Bitmap decoded;
                try {
                    decoded = BitmapFactory.decodeStream(buf);
                } finally {
                    buf.close();
                }
                bitmap = decoded;
            } catch (IOException e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Get the file path from an Uri object
     * 
     * @param context
     *            Context
     * @param uri
     *            Uri object
     * @return file path in String
     */
    public static String getFilePathFromUri(Context context, Uri uri) {
        // Uris with no scheme or file: return their path directly. content: Uris are queried for
        // the DATA column and give null when the cursor is null or empty or lacks that column. Any
        // other scheme gives null.
        String uriString = null;
        if (uri != null) {
            String scheme = uri.getScheme();
            if (scheme == null) {
                uriString = uri.getPath();
            } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
                uriString = uri.getPath();
            } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                Cursor cursor = context.getContentResolver().query(uri,
                        new String[] { Images.ImageColumns.DATA }, null, null, null);

                if (null != cursor) {
                    if (cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex(Images.ImageColumns.DATA);
                        if (index > -1) {
                            uriString = cursor.getString(index);
                        }
                    }
                    cursor.close();
                }
            }
        }
        return uriString;
    }

    /**
     * Check whether the file is a JPEG file
     * 
     * @param file
     * @return true if the file has a jpg suffix (or none) and a JPEG header
     * @throws IOException 
     */
    private static Boolean isJpegFile(String file) throws IOException {
        // Returns false for null or empty names and for names whose text after the last '.' is not
        // "jpg" in any case. A name with no '.' is still opened and checked.
        Boolean result = false;
        DataInputStream bis = null;

        if (file == null || file.length() == 0) {
            return false;
        }

    	int suffixindex = file.lastIndexOf('.');
        if (suffixindex != -1) {
            String suffix = file.substring(suffixindex + 1).toLowerCase();
    		if (!suffix.equals("jpg")) {
    			return false;
    		}
        }

        try {
            // 待检查的文件.
            bis = new DataInputStream(new BufferedInputStream(new FileInputStream(new File(file))));
            // readInt reads the first four bytes as one big-endian int and throws EOFException on
            // a shorter file. Only the JFIF header value counts as JPEG.
            int magic = bis.readInt();
            // JPEG(JFIF) 文件头
            if (magic == 0xffd8ffe0)
                result = true;
        } finally {
            if (bis != null) {
                bis.close();
            }
        }

        return result;
    }

}
