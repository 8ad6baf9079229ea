package com.zalratec.popcollage;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalratec.popcollage.resultpage.rate.RateOverlay;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric starts the application from the manifest before each test, but keeps static fields
 * from one test to the next in the same JVM: they are cleared after each test so that every test
 * starts like a new process.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @After
    public void clearProcess() throws Exception {
        // Cleared so the next test's application start sets them afresh instead of finding this
        // test's objects.
        setStatic(PopCollageApplication.class, "instance", null);
        setStatic(RateOverlay.class, "instance", null);
    }

    /** Starts the application again in the same process, as a new process would. */
    protected static PopCollageApplication restart() throws Exception {
        PopCollageApplication app = (PopCollageApplication) RuntimeEnvironment.getApplication();
        // Cleared first so onCreate runs as in a new process, while stored prefs stay as they
        // would on disk.
        setStatic(PopCollageApplication.class, "instance", null);
        app.onCreate();
        return app;
    }

    /** Runs the main looper's tasks due in the next milliseconds. */
    protected static void idle(long millis) {
        // idleFor moves the paused main looper's clock ahead and runs every task that falls due
        // meanwhile.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The lines the stats stand-in wrote to logcat. */
    protected static List<String> stats() {
        List<String> lines = new ArrayList<String>();
        // Only lines with the tag Stats count; ShadowLog keeps every line logged during the test.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Stats")) {
            lines.add(item.msg);
        }
        return lines;
    }

    protected static int count(String prefix) {
        int n = 0;
        for (String line : stats()) {
            // Counts lines by their first word, so one kind of report is counted among all others.
            if (line.startsWith(prefix)) {
                n++;
            }
        }
        return n;
    }

    private static void setStatic(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        // setAccessible is needed because the fields are private.
        field.setAccessible(true);
        field.set(null, value);
    }
}
