// Stand-in for androidx.test:monitor (not served here): what Robolectric calls. Tests only.
package androidx.test.runner.lifecycle;

public final class ApplicationLifecycleMonitorRegistry {

    private static ApplicationLifecycleMonitor monitor;

    /**
     * Only stores the monitor; unlike androidx.test, this stub has no getInstance.
     */
    public static void registerInstance(ApplicationLifecycleMonitor monitor) {
        ApplicationLifecycleMonitorRegistry.monitor = monitor;
    }
}
