// Stand-in for androidx.test:monitor (not served here): what Robolectric calls. Tests only.
package androidx.test.runner.intent;

public final class IntentMonitorRegistry {

    private static IntentMonitor monitor;

    public static void registerInstance(IntentMonitor monitor) {
        IntentMonitorRegistry.monitor = monitor;
    }
}
