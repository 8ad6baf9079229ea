/*
 * Robolectric tests for the overlay that RateOverlay shows over the app after a rate request. A
 * request made through scheduleShow adds the overlay's view to the window manager 400 ms later,
 * together with a receiver for the home key, and both are gone again a few seconds after that. A
 * home key broadcast or a result page coming back from pause hides the overlay early. The tests
 * read the shadow window manager's views and the application's registered receivers to check both.
 * A last test checks MarketIntents, which prefers the store app and falls back to a browser.
 */
package com.zalratec.popcollage.resultpage.rate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.ListView;

import com.superhero.photosuits.frame.R;
import com.zalratec.popcollage.AppTest;
import com.zalratec.popcollage.resultpage.ResultPageActivity;
import com.zalratec.popcollage.resultpage.ResultPageTest;
import com.zalratec.popcollage.util.FontUtil;
import com.zalratec.popcollage.util.MarketIntents;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

public class RateOverlayTest extends AppTest {

    /**
     * Robolectric creates a new application for each test, and this field is set when the test
     * instance is built, so it refers to that test's application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Robolectric runs the overlay's animations by moving the clock on, seconds at a time: with
     * them scaled to nothing, the clock moves only as the test says.
     */
    @Before
    public void instantAnimations() {
        ValueAnimator.setDurationScale(0);
    }

    /**
     * The duration scale is global and static, so it is set back here to keep it from affecting
     * later tests.
     */
    @After
    public void normalAnimations() {
        ValueAnimator.setDurationScale(1);
    }

    /**
     * Each view added to the window manager shows up in this list, so the overlay counts as one
     * more window while it is shown.
     */
    private List<android.view.View> windows() {
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        return windows.getViews();
    }

    /**
     * The overlay's receiver is found by its type among every receiver registered on the
     * application.
     */
    private boolean homeKeyReceiverRegistered() {
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver instanceof HomeKeyReceiver) {
                return true;
            }
        }
        return false;
    }

    private ActivityController<ResultPageActivity> openPage() {
        ResultPageTest.installStore(true);
        // The share Uri names a file that does not exist; these tests need only the rate card,
        // which the installed store provides.
        Intent intent = new Intent().putExtra("share_uri", "file:///none.png");
        return Robolectric.buildActivity(ResultPageActivity.class, intent).setup();
    }

    /** Shows the overlay as a request does, 400 ms after it. */
    private RateOverlay show() {
        // scheduleShow only queues the showing; idle(400) runs the clock up to the moment it is
        // due.
        RateOverlay.getInstance().scheduleShow();
        idle(400);
        return RateOverlay.getInstance();
    }

    @Test
    public void rateButtonOpensTheStoreAndShowsTheOverlayForFourSeconds() {
        ResultPageActivity page = openPage().get();
        // Windows the page already owns are counted first, so only the overlay's window is
        // compared later.
        int pageWindows = windows().size();
        ((ListView) page.findViewById(R.id.f0)).getChildAt(2).findViewById(R.id.rate_button).performClick();
        Intent market = shadowOf(page).getNextStartedActivity();
        assertEquals("com.android.vending", market.getPackage());
        // The store intent names the store app's package and a details URL built from this
        // application's package name.
        assertEquals(Uri.parse("http://market.android.com/details?id=" + app.getPackageName()), market.getData());

        RateOverlay overlay = RateOverlay.getInstance();
        // At 399 ms the overlay is not shown yet; 1 ms more reaches the 400 ms delay.
        idle(399);
        assertFalse(overlay.isShowing);
        idle(1);
        assertTrue(windows().contains(overlay.contentView));
        // assertSame shows the title uses the same Typeface object FontUtil returns for style 1.
        assertSame(FontUtil.getTypeface(app, 1), overlay.titleView.getTypeface());
        assertTrue(homeKeyReceiverRegistered());

        // A second request while it shows adds no second window and keeps the removal time.
        show();
        // show() adds 400 ms, so the clock is at 800 ms from the rate tap here.
        assertEquals(pageWindows + 1, windows().size());
        // At 3800 ms the first overlay, shown at 400 ms, is still up; by 4800 ms it has been
        // removed.
        idle(3000);
        assertTrue(overlay.isShowing);
        idle(1000);
        assertFalse(overlay.isShowing);
        // Removal clears contentView and unregisters the home key receiver, so a later showing
        // starts fresh.
        assertNull(overlay.contentView);
        assertEquals(pageWindows, windows().size());
        assertFalse(homeKeyReceiverRegistered());
    }

    @Test
    public void homeKeyAndResumedPageHideTheOverlay() {
        RateOverlay overlay = show();
        // Only the reason "homekey" hides the overlay; "recentapps" leaves it shown, and idle(10)
        // lets the broadcast be delivered first.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"));
        idle(10);
        assertTrue(overlay.isShowing);
        // The home key hides every showing, and each removal leaves no receiver behind.
        Intent homeKey = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey");
        app.sendBroadcast(homeKey);
        idle(10);
        assertFalse(overlay.isShowing);
        assertFalse(homeKeyReceiverRegistered());
        // A second showing registers a new receiver, which the second home key broadcast must also
        // remove.
        assertTrue(show().isShowing);
        app.sendBroadcast(homeKey);
        idle(10);
        assertFalse(overlay.isShowing);
        assertFalse(homeKeyReceiverRegistered());

        ActivityController<ResultPageActivity> page = openPage();
        show();
        assertTrue(overlay.isShowing);
        // Resuming a result page hides an overlay that is shown.
        page.pause().resume();
        idle(10);
        assertFalse(overlay.isShowing);
        show();
        // Four seconds let the overlay remove itself before the page resumes.
        idle(4000);
        page.pause().resume(); // a removal with nothing left to remove
        idle(10);
    }

    @Test
    public void marketIntentGoesToTheStoreElseABrowserElseNowhere() {
        ResultPageTest.installStore(true);
        // While the store app is installed, the intent is sent to the store's package.
        assertEquals("com.android.vending", MarketIntents.getMarketIntent(app).getPackage());
        ResultPageTest.installStore(false);
        // With no store app and no app for web links, no intent is given at all.
        assertNull(MarketIntents.getMarketIntent(app));

        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.browser";
        browser.activityInfo.name = "Browser";
        // Once a browser is known for a web ACTION_VIEW intent, the fallback is an intent with no
        // package; assertEquals on getFlags() proves FLAG_ACTIVITY_NEW_TASK is its only flag.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com")), browser);
        Intent web = MarketIntents.getMarketIntent(app);
        assertNull(web.getPackage());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, web.getFlags());
    }
}
