/*
 * Robolectric tests for SendShareActivity, which turns a share request into a system share sheet.
 * A request carries a ShareType number and string extras; the activity starts an ACTION_CHOOSER
 * intent that wraps an ACTION_SEND intent with the picture as a stream, a subject and text, and it
 * sets result codes 101 to 103. One test follows the whole path from a tap on the result page's
 * share button; the others start the activity straight from a built intent, then check the send
 * intent or the result codes that come from activity results and from resuming.
 */
package com.zalratec.popcollage.resultpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.superhero.photosuits.frame.R;
import com.zalratec.popcollage.AppTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SendShareTest extends AppTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The ACTION_SEND intent that the activity handed to the share sheet. */
    private static Intent sent(Activity activity) {
        // Robolectric takes the started intent off its queue, so every call reads the next intent
        // the activity started.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    /**
     * Extras are given as key and value pairs; an odd count runs past the end of the array.
     */
    private static ActivityController<SendShareActivity> share(int type, String... extras) {
        Intent intent = new Intent().putExtra("ShareType", type);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(SendShareActivity.class, intent).setup();
    }

    @Test
    public void shareCardHandsThePictureAndTextToTheShareSheet() throws Exception {
        Uri picture = ResultPageTest.picture(folder.newFile("saved.png"), Bitmap.CompressFormat.PNG, 40, 30);
        Intent open = new Intent().putExtra("share_uri", picture.toString()).putExtra("share_text", "My collage");
        ResultPageActivity page = Robolectric.buildActivity(ResultPageActivity.class, open).setup().get();
        // The tap only starts SendShareActivity; the intent it started is then used to build that
        // activity, as the system would.
        page.listView.getChildAt(1).findViewById(R.id.share_button).performClick();

        SendShareActivity screen = Robolectric.buildActivity(SendShareActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        Intent send = sent(screen);
        assertEquals(picture, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("My collage", send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(screen.isFinishing());
        // After handing the picture to the share sheet, the activity finishes with result code
        // 103.
        assertEquals(103, shadowOf(screen).getResultCode());
    }

    @Test
    public void eachShareTypeSendsItsPictureTitleTextAndLinks() {
        // Type 1 turns the image path /p/v.jpg into a file Uri and joins the page URL and the
        // video URL with a newline.
        Intent video = sent(share(1, "shareUrl", "http://a.b/v", "shareImagePath", "/p/v.jpg",
                "videoUrl", "http://a.b/v.mp4").get());
        assertEquals(Uri.parse("file:///p/v.jpg"), video.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("http://a.b/v\nhttp://a.b/v.mp4", video.getStringExtra(Intent.EXTRA_TEXT));

        Intent link = sent(share(2, "ShareURI", "file:///p/c.png", "shareUrl", "http://a.b/c",
                "shareTitle", "Title", "shareDesc", "Desc").get());
        assertEquals("image/*", link.getType());
        assertEquals(Uri.parse("file:///p/c.png"), link.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("Title", link.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Desc\nhttp://a.b/c", link.getStringExtra(Intent.EXTRA_TEXT));

        // Type 4 sends text only: its type is text/plain and it carries no stream.
        Intent page = sent(share(4, "shareUrl", "http://a.b/w", "shareTitle", "Web").get());
        assertEquals("text/plain", page.getType());
        assertNull(page.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("http://a.b/w", page.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Web", page.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void resultCodesOfRequest100AndOfComingBack() {
        SendShareActivity screen = share(3, "ShareURI", "file:///p/c.png").get();
        // For request 100 the result code received is passed on, so 101 stays 101; a result for
        // any other request (7 here) leaves the earlier code in place; RESULT_OK for request 100
        // becomes 102.
        screen.onActivityResult(100, 101, null);
        assertEquals(101, shadowOf(screen).getResultCode());
        screen.onActivityResult(7, 0, null);
        assertEquals(101, shadowOf(screen).getResultCode());
        screen.onActivityResult(100, Activity.RESULT_OK, null);
        assertEquals(102, shadowOf(screen).getResultCode());

        // This intent carries ShareID instead of ShareType; setup ends with 103, and a later pause
        // and resume turns the result into 102.
        Intent intent = new Intent().putExtra("ShareID", 3).putExtra("ShareURI", "file:///p/c.png");
        ActivityController<SendShareActivity> back = Robolectric.buildActivity(SendShareActivity.class, intent).setup();
        assertEquals(103, shadowOf(back.get()).getResultCode());
        back.pause().resume();
        assertEquals(102, shadowOf(back.get()).getResultCode());
    }

    @Test
    public void pictureAndTextWithoutPictureEndsWith102() {
        // Type 3 with text but no ShareURI starts no chooser and finishes with 102 at once.
        SendShareActivity screen = share(3, "ShareText", "text").get();
        assertEquals(102, shadowOf(screen).getResultCode());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
