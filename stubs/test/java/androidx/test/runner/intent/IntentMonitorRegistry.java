/*
 * Stand-in for part of androidx.test:monitor, an aar no registry here serves; Robolectric calls
 * these classes. Test classpath only.
 */
package androidx.test.runner.intent;

public final class IntentMonitorRegistry {

    private static IntentMonitor monitor;

    public static void registerInstance(IntentMonitor monitor) {
        IntentMonitorRegistry.monitor = monitor;
    }
}
