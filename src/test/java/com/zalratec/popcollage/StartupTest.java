/*
 * Robolectric tests of what the application does on start: it stores the install time, loads the
 * report switches, starts a service, sets a 12-hour alarm and replaces AsyncTask's default
 * executor. Report timing is checked by advancing the main looper with idle and counting the lines
 * written to logcat. AppTest clears the static singletons between tests, so each restart behaves
 * like a new process. Further tests cover page reports, the signing-certificate channel and the
 * order of TextView tasks.
 */
package com.zalratec.popcollage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.AsyncTask;

import com.zalratec.popcollage.resultpage.ResultPageActivity;
import com.zalratec.popcollage.util.Analytics;
import com.zalratec.popcollage.util.AppPrefs;
import com.zalratec.popcollage.util.ChannelResolver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class StartupTest extends AppTest {

    /**
     * 12 hours in milliseconds, 43,200,000: the period between reports and between alarms.
     */
    private static final long HOURS_12 = 12 * 60 * 60 * 1000L;

    private final PopCollageApplication app = (PopCollageApplication) RuntimeEnvironment.getApplication();

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /** Start-up and reports read the wall clock, which goes on while a test runs. */
    private static void assertNear(long expected, long actual) {
        // Two seconds of slack covers the time that passes between the code reading the clock and
        // this test reading it.
        assertTrue(expected + " ~ " + actual, Math.abs(expected - actual) < 2000);
    }

    @Test
    public void startUpInTheMainProcess() throws Exception {
        assertTrue(AppPrefs.getInstallTime() > 0);
        assertTrue(AppPrefs.isActivityEnabled(2));
        assertEquals(BatterySaverLiteService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms().getScheduledAlarms();
        assertEquals(1, scheduled.size());
        assertNear(System.currentTimeMillis() + HOURS_12, scheduled.get(0).triggerAtTime);
        Field executor = AsyncTask.class.getDeclaredField("sDefaultExecutor");
        executor.setAccessible(true);
        assertTrue(executor.get(null) instanceof TextAwareExecutor);

        // The first report goes out 68 s after install, then every 12 hours.
        idle(67000);
        assertEquals(0, count("iious"));
        idle(1000);
        assertTrue(stats().contains("iious iiinou 1"));
        assertNear(System.currentTimeMillis(), AppPrefs.getLastReportTime());
        idle(HOURS_12);
        assertEquals(2, count("iious"));
        Analytics.reportRaw("mine");
        assertTrue(stats().get(stats().size() - 1).matches("r \\{\"r\":\"mine\",\"r_t\":\\d+}"));
    }

    @Test
    public void secondStartKeepsInstallTimeAndAlarmAndReportsIspFlagOnce() throws Exception {
        long installed = AppPrefs.getInstallTime();
        AppPrefs.setPendingIspFlag(true);
        idle(5000);
        // After a restart, the install time and the single alarm are unchanged; the pending flag
        // is reported once and then cleared, so a second restart adds no line.
        restart();
        assertEquals(installed, AppPrefs.getInstallTime());
        assertEquals(1, alarms().getScheduledAlarms().size());
        assertEquals(1, count("ispmk isps"));
        assertFalse(AppPrefs.hasPendingIspFlag());
        restart();
        assertEquals(1, count("ispmk isps"));
    }

    @Test
    public void alarmSetsTheNextOneOnlyForItsAction() {
        AliveBroadcastReceiver receiver = new AliveBroadcastReceiver();
        // getNextScheduledAlarm removes the start-up alarm, so any alarm seen afterwards was set
        // by the receiver; an intent with another action sets none.
        alarms().getNextScheduledAlarm();
        receiver.onReceive(app, new Intent("other"));
        assertNull(alarms().peekNextScheduledAlarm());
        idle(1000);
        receiver.onReceive(app, new Intent("alarm_receiver"));
        assertNear(System.currentTimeMillis() + HOURS_12, alarms().getNextScheduledAlarm().triggerAtTime);
    }

    @Test
    public void pageReportsNameTypeAndTimeUnlessItsTypeIsOff() throws Exception {
        Intent intent = new Intent().putExtra("share_uri", "file:///none.png");
        ActivityController<ResultPageActivity> page = Robolectric.buildActivity(ResultPageActivity.class, intent).setup();
        // setup runs create, start and resume, so the page logs the rassck line with its name and
        // the watermark, 0 by default, plus one class act2 line.
        assertTrue(stats().contains("rassck {\"rassck\":\"ResultPage\",\"wm\":0}"));
        assertEquals(1, count("class act2 1"));
        // After 1.2 s of real time, pause logs bast as 1 or 2, as the regex allows.
        Thread.sleep(1200);
        page.pause();
        assertTrue(stats().get(stats().size() - 1).matches("basc \\{\"bask\":\"ResultPage\",\"bast\":[12]}"));

        // With type 2 switched off, a resume logs the rassck line again but no further class act2
        // line.
        AppPrefs.setActivityEnabled(2, false);
        page.resume();
        assertEquals(1, count("class act2 1"));
        assertEquals(2, count("rassck"));
    }

    @Test
    public void overdueReportGoesAfterTenSeconds() throws Exception {
        // A last report 12 hours and 1 ms ago is overdue, so the report comes 10 s after start:
        // none at 9 s, one at 10 s.
        AppPrefs.setLastReportTime(System.currentTimeMillis() - HOURS_12 - 1);
        restart();
        idle(9000);
        assertEquals(0, count("iious"));
        idle(1000);
        assertEquals(1, count("iious"));
    }

    @Test
    public void earlyStartWaitsOutTheTwelveHours() throws Exception {
        // A last report 30 s short of 12 hours ago makes the start wait out those 30 s: none at 29
        // s, one at 30 s.
        AppPrefs.setLastReportTime(System.currentTimeMillis() - HOURS_12 + 30000);
        restart();
        idle(29000);
        assertEquals(0, count("iious"));
        idle(1000);
        assertEquals(1, count("iious"));
    }

    @Test
    public void channelIsTheHashPrefixOfAnUnknownCertificateAndIsCached() {
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // A made-up signature yields a five-character channel, which is also stored in AppPrefs.
        info.signatures = new Signature[] { new Signature(new byte[] { 1, 2, 3 }) };
        String channel = ChannelResolver.resolveChannel();
        assertEquals(5, channel.length());
        assertEquals(channel, AppPrefs.getChannel());
        // Changing the signature afterwards still gives the stored channel, and the first report,
        // 68 s on, carries that channel in a sign line.
        info.signatures = new Signature[] { new Signature(new byte[] { 4, 5, 6 }) };
        assertEquals(channel, ChannelResolver.resolveChannel());
        idle(68000);
        assertTrue(stats().contains("sign " + channel + " 1"));
    }

    @Test
    public void textViewTasksRunOneAtATimeInOrderEvenWhenOneThrows() throws Exception {
        final List<Integer> order = Collections.synchronizedList(new ArrayList<Integer>());
        final CountDownLatch done = new CountDownLatch(1);
        CaptionView view = new CaptionView(app);
        // view.task wraps each body in a runnable whose class is an inner class of CaptionView, a
        // TextView subclass. The latch waits for the second task, which must still run after the
        // first throws, and run after it.
        AsyncTask.execute(view.task(new Runnable() {
            public void run() {
                order.add(1);
                throw new IllegalStateException("first task fails");
            }
        }));
        AsyncTask.execute(view.task(new Runnable() {
            public void run() {
                order.add(2);
                done.countDown();
            }
        }));
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(List.of(1, 2), order);

        // Other tasks stay on AsyncTask's own serial executor.
        final List<Executor> used = new ArrayList<Executor>();
        TextAwareExecutor executor = new TextAwareExecutor(app);
        // Swapping serialExecutor for a recorder shows that a runnable of the test class, which is
        // not a TextView's, is passed to it exactly once.
        executor.serialExecutor = new Executor() {
            public void execute(Runnable r) {
                used.add(this);
            }
        };
        executor.execute(new Runnable() {
            public void run() {
            }
        });
        assertEquals(1, used.size());
    }
}
