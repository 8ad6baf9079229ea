/*
 * Stand-in for part of androidx.test:monitor, an aar no registry here serves; Robolectric calls
 * these classes. Test classpath only.
 */
package androidx.test.runner.intent;

public final class IntentStubberRegistry {

    private static IntentStubber stubber;

    public static boolean isLoaded() {
        return stubber != null;
    }

    public static IntentStubber getInstance() {
        return stubber;
    }
}
