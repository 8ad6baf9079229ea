/*
 * Stand-in for part of androidx.test:monitor, an aar no registry here serves; Robolectric calls
 * these classes. Test classpath only.
 */
package androidx.test.runner.intent;

import android.app.Instrumentation;
import android.content.Intent;

public interface IntentStubber {
    Instrumentation.ActivityResult getActivityResultForIntent(Intent intent);
}
