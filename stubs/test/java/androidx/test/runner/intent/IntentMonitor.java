// Stand-in for androidx.test:monitor (not served here): what Robolectric calls. Tests only.
package androidx.test.runner.intent;

public interface IntentMonitor {
}
