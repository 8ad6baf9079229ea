package com.zalratec.popcollage.resultpage.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

/**
 * Hands each share to Android's share sheet as an ACTION_SEND intent. Each share method returns
 * true once the sheet is started, so the share is handed over at once.
 */
public class ShareHandler {

    public boolean shareVideo(Activity activity, String url, String imagePath, float duration,
            int linkCardUseImg, String videoUrl, ShareCallback callback) {
        // An empty or null path means no picture, and the intent then goes as text/plain.
        Uri image = TextUtils.isEmpty(imagePath) ? null : Uri.fromFile(new File(imagePath));
        // The url becomes the text and videoUrl the link after it, so the body is url, newline,
        // videoUrl.
        return send(activity, image, null, url, videoUrl);
    }

    public boolean shareLink(Activity activity, Uri uri, String url, String title, String desc,
            ShareCallback callback, boolean toMsgActivity) {
        // The title goes as the subject; desc then url make up the text.
        return send(activity, uri, title, desc, url);
    }

    public boolean shareText(Activity activity, String text, Uri uri, ShareCallback callback) {
        // With no link, the text stands alone in the body.
        return send(activity, uri, null, text, null);
    }

    public boolean shareWebPage(Activity activity, Uri uri, String url, String title, String desc,
            ShareCallback callback, boolean toMsgActivity) {
        return send(activity, uri, title, desc, url);
    }

    /**
     * The share sheet gives no result back, so there is nothing to handle.
     */
    public void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    /**
     * The picture goes as EXTRA_STREAM, the title as EXTRA_SUBJECT, and the text and link, each
     * when given, on their own lines as EXTRA_TEXT.
     */
    private boolean send(Activity activity, Uri picture, String title, String text, String link) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        if (picture != null) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, picture);
        } else {
            intent.setType("text/plain");
        }
        StringBuilder body = new StringBuilder();
        for (String part : new String[] { text, link }) {
            if (!TextUtils.isEmpty(part)) {
                // Text "a" and link "b" give "a\nb"; with the text empty only "b" goes, with no
                // leading newline.
                body.append(body.length() > 0 ? "\n" : "").append(part);
            }
        }
        if (body.length() > 0) {
            intent.putExtra(Intent.EXTRA_TEXT, body.toString());
        }
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        // createChooser shows the sheet every time instead of a remembered default; a null title
        // leaves the system heading.
        activity.startActivity(Intent.createChooser(intent, null));
        // The result is true even when the user picks no target.
        return true;
    }
}
