/*
 * A result-page card that shows a thumbnail of the saved picture and, on a click, starts
 * SendShareActivity with the picture's URI and the share texts as intent extras. The thumbnail is
 * decoded on the first createView and kept for later views. release recycles it, so a createView
 * after release decodes it again. isAvailable depends only on a picture URI being given.
 */
package com.zalratec.popcollage.resultpage.card;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.zalratec.popcollage.resultpage.ResultPageActivity;
import com.zalratec.popcollage.resultpage.SendShareActivity;
import com.zalratec.popcollage.resultpage.share.ShareHandlerFactory;
import com.zalratec.popcollage.util.BitmapUtils;
import com.superhero.photosuits.frame.R;

import java.io.FileNotFoundException;

/**
 * Thumbnail of the saved picture and a button that shares it through SendShareActivity.
 */
public class ShareCard extends ResultCard implements View.OnClickListener {

    /**
     * Width and height bound handed to BitmapUtils.decodeSampledBitmap; WidgetsTest shows a 1200
     * by 900 picture coming back 400 or 600 wide under this bound.
     */
    private static final int THUMBNAIL_SIZE = 480;

    private final ResultPageActivity activity;
    private final Uri shareUri;
    private final String shareUrl;
    private final String shareText;
    private final String shareUrlTitle;
    private final String shareUrlDescription;
    private Bitmap thumbnail;

    public ShareCard(ResultPageActivity activity, int activityEnter, Uri shareUri, String shareUrl,
            String shareText, String shareUrlTitle, String shareUrlDescription) {
        this.activity = activity;
        this.shareUri = shareUri;
        this.shareUrl = shareUrl;
        this.shareText = shareText;
        this.shareUrlTitle = shareUrlTitle;
        this.shareUrlDescription = shareUrlDescription;
    }

    @Override
    public View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.share_card, null);
        // Decoded once; the list creates a new view on every call.
        if (thumbnail == null) {
            try {
                // When the picture cannot be opened, the thumbnail stays null, the image view gets
                // no image, and the next createView tries the decode again.
                thumbnail = BitmapUtils.decodeSampledBitmap(activity, shareUri, THUMBNAIL_SIZE, THUMBNAIL_SIZE);
            } catch (FileNotFoundException e) {
            }
        }
        ((ImageView) view.findViewById(R.id.share_thumbnail)).setImageBitmap(thumbnail);
        view.findViewById(R.id.share_button).setOnClickListener(this);
        return view;
    }

    /**
     * Type 2 shares the picture with the link when a share url is given, type 3 the picture with
     * the text otherwise.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SendShareActivity.class);
        intent.putExtra("ShareID", ShareHandlerFactory.SYSTEM_SHARE);
        intent.putExtra("ShareType", TextUtils.isEmpty(shareUrl) ? 3 : 2);
        // toString needs a non-null shareUri, the same condition isAvailable reports.
        intent.putExtra("ShareURI", shareUri.toString());
        intent.putExtra("ShareText", shareText);
        intent.putExtra("shareUrl", shareUrl);
        intent.putExtra("shareTitle", shareUrlTitle);
        intent.putExtra("shareDesc", shareUrlDescription);
        activity.startActivity(intent);
    }

    @Override
    public boolean isAvailable() {
        return shareUri != null;
    }

    @Override
    public void release() {
        if (thumbnail != null) {
            // recycle frees the pixels at once; nulling the field makes the next createView decode
            // a fresh bitmap instead of reusing the recycled one.
            thumbnail.recycle();
            thumbnail = null;
        }
    }
}
