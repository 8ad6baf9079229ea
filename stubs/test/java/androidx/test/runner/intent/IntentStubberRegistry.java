// Stand-in for androidx.test:monitor (not served here): what Robolectric calls. Tests only.
package androidx.test.runner.intent;

/**
 * Nothing here assigns stubber, so isLoaded always returns false; the androidx.test registry sets
 * it through load.
 */
public final class IntentStubberRegistry {

    private static IntentStubber stubber;

    public static boolean isLoaded() {
        return stubber != null;
    }

    public static IntentStubber getInstance() {
        return stubber;
    }
}
