// Stand-in for androidx.test:monitor (not served here): what Robolectric calls. Tests only.
package androidx.test.platform.app;

import android.app.Instrumentation;
import android.os.Bundle;

public final class InstrumentationRegistry {

    private static Instrumentation instrumentation;
    private static Bundle arguments;

    public static void registerInstance(Instrumentation instrumentation, Bundle arguments) {
        InstrumentationRegistry.instrumentation = instrumentation;
        InstrumentationRegistry.arguments = arguments;
    }

    /**
     * Null if unregistered here; androidx.test throws IllegalStateException instead.
     */
    public static Instrumentation getInstrumentation() {
        return instrumentation;
    }
}
