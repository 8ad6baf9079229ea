/*
 * Robolectric tests for the result page shown after a picture is saved. Each test builds
 * ResultPageActivity from an intent whose share_uri points to a real PNG written into a temporary
 * folder, plus at most one extra, such as an entry number or a list of card types. The tests check
 * the top bar title, which cards are built and in what order, the list rows, the stats events
 * logged for opening, seeing cards and tapping buttons, and the result the page finishes with. The
 * store app is installed or removed through the shadow package manager, and removing it drops the
 * rate card on the next resume.
 */
package com.zalratec.popcollage.resultpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.superhero.photosuits.frame.R;
import com.zalratec.popcollage.AppTest;
import com.zalratec.popcollage.resultpage.card.CardType;
import com.zalratec.popcollage.resultpage.card.RateCard;
import com.zalratec.popcollage.resultpage.card.ShareCard;
import com.zalratec.popcollage.util.AppPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Native graphics make Robolectric really encode and decode the saved PNG, so the shown thumbnail
 * has the picture's true 800 pixel width.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResultPageTest extends AppTest {

    /**
     * JUnit gives each test a new folder and deletes it afterwards, so the saved pictures never
     * leak from one test into the next.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Installs the store app, so that the rate card can open it. */
    public static void installStore(boolean installed) {
        // The store counts as present only through this package name, and it is added to or
        // removed from the shadow package manager of the running application.
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        if (installed) {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
        } else {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage(store.packageName);
        }
    }

    /** A saved picture of the given name, format and size. */
    public static Uri picture(File file, Bitmap.CompressFormat format, int width, int height) throws Exception {
        // The picture is a single solid colour; PNG is lossless, so the quality of 90 only matters
        // for lossy formats such as JPEG.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(format, 90, out);
        out.close();
        return Uri.fromFile(file);
    }

    /**
     * Every call writes saved.png, and TemporaryFolder.newFile throws if that file already exists,
     * so one test can call this only once unless it empties the folder between calls.
     */
    private ActivityController<ResultPageActivity> open(String key, Object... extras) throws Exception {
        Intent intent = new Intent().putExtra("share_uri",
                picture(folder.newFile("saved.png"), Bitmap.CompressFormat.PNG, 800, 600).toString());
        if (key != null) {
            // Only the first extra is used; the cast selects putExtra(String, Serializable), so an
            // Integer entry number or an ArrayList of card types is stored as an object.
            intent.putExtra(key, (java.io.Serializable) extras[0]);
        }
        // setup() takes the activity through create, start, resume and making it visible, so the
        // list rows already exist when this returns.
        return Robolectric.buildActivity(ResultPageActivity.class, intent).setup();
    }

    private static String title(ResultPageActivity page) {
        return ((TextView) page.findViewById(R.id.top_bar_title)).getText().toString();
    }

    @Test
    public void pageShowsTheCardsAndLogsWhatTheUserDoes() throws Exception {
        installStore(true);
        ResultPageActivity page = open(null).get();
        assertEquals("Saved", title(page));
        assertTrue(page.cards.get(0) instanceof ShareCard);
        assertTrue(page.cards.get(1) instanceof RateCard);
        // The share card's view is list child 1, one row after the start of the list; the rate
        // card sits at child 2.
        ImageView thumbnail = (ImageView) page.listView.getChildAt(1).findViewById(R.id.share_thumbnail);
        // The thumbnail keeps the full 800 pixel width of the saved picture, so a picture of this
        // size is not scaled down.
        assertEquals(800, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth());
        assertTrue(stats().contains("rp_k {\"rp_k\":\"rp_osk\",\"wm\":0}"));

        // Both cards are on screen: each is reported seen once, and the rate card shows its stars.
        idle(500);
        assertEquals(1, count("rp_shck {\"rp_shck\":\"rp_shcsk\""));
        assertEquals(1, count("rp_rck {\"rp_rck\":\"rp_rcsk\""));
        // Showing the rate card stores one more showing in AppPrefs, taking the count from 0 to 1.
        assertEquals(1, AppPrefs.getRateCount());
        assertTrue(((RateCard) page.cards.get(1)).isShown());

        // The top bar's right button logs a click, then finishes with RESULT_OK and an intent
        // whose exit and next extras are both true.
        page.findViewById(R.id.top_bar_right).performClick();
        assertEquals(1, count("rp_k {\"rp_k\":\"rp_hck\""));
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        Intent result = shadowOf(page).getResultIntent();
        assertTrue(result.getBooleanExtra("exit", false) && result.getBooleanExtra("next", false));
        // Without this reset the page would still report it is finishing, and the check on the
        // back button below would pass even if that button did nothing.
        shadowOf(page).resetIsFinishing();
        page.findViewById(R.id.top_bar_back).performClick();
        assertEquals(1, count("rp_k {\"rp_k\":\"rp_uck\""));
        assertTrue(page.isFinishing());
    }

    @Test
    public void entriesNineToElevenAreTitledShare() throws Exception {
        // Entries 8 to 12 are tried: 8 and 12 expect "Saved", and 9, 10 and 11 expect "Share".
        for (int entry = 8; entry <= 12; entry++) {
            String expected = entry >= 9 && entry <= 11 ? "Share" : "Saved";
            assertEquals(expected, title(open("activity_enter", entry).get()));
            // Emptying the folder lets open() create saved.png again on the next pass.
            folder.delete();
            folder.create();
        }
    }

    @Test
    public void cardListsAreSanitised() throws Exception {
        installStore(true);
        // Four types are asked for, including one AD and a duplicate RATE; the page keeps two
        // cards, in asked order (rate, then share), while defaultCardTypes() still returns share
        // first, then rate.
        ArrayList<CardType> asked = new ArrayList<CardType>(Arrays.asList(
                CardType.AD, CardType.RATE, CardType.SAVE_AND_SHARE, CardType.RATE));
        ResultPageActivity page = open("card_type_list", asked).get();
        assertEquals(2, page.cards.size());
        assertTrue(page.cards.get(0) instanceof RateCard);
        assertTrue(page.cards.get(1) instanceof ShareCard);
        assertEquals(Arrays.asList(CardType.SAVE_AND_SHARE, CardType.RATE), page.defaultCardTypes());
    }

    @Test
    public void cardThatBecomesUnavailableIsDroppedOnResume() throws Exception {
        installStore(true);
        ActivityController<ResultPageActivity> controller = open(null);
        // The store is removed only after the page has built its rate card, so the drop must come
        // from the check made on resume.
        installStore(false);
        controller.pause().resume();
        assertEquals(1, controller.get().cards.size());
        assertEquals(-1, controller.get().ratePosition);
        // With one card left the adapter reports three rows, so it holds two rows besides the
        // cards.
        assertEquals(3, controller.get().listView.getAdapter().getCount());
    }

    @Test
    public void backKeyIsLoggedAndDestroyReleasesTheCards() throws Exception {
        ActivityController<ResultPageActivity> controller = open(null);
        ResultPageActivity page = controller.get();
        // The thumbnail view is taken before destroy, so its bitmap can still be inspected after
        // the activity is gone.
        ImageView thumbnail = (ImageView) page.listView.getChildAt(1).findViewById(R.id.share_thumbnail);
        page.onBackPressed();
        assertEquals(1, count("rp_k {\"rp_k\":\"rp_bck\""));
        controller.pause().stop().destroy();
        assertTrue(((BitmapDrawable) thumbnail.getDrawable()).getBitmap().isRecycled());
    }

    @Test
    public void missingPictureShowsToastAndFinishes() {
        // The page is built without open(), because open() always adds a share_uri; with no
        // picture the page shows a toast and finishes before it builds any card.
        ResultPageActivity page = Robolectric.buildActivity(ResultPageActivity.class, new Intent()).setup().get();
        assertEquals("No picture to show", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
        assertEquals(0, page.cards.size());
    }
}
