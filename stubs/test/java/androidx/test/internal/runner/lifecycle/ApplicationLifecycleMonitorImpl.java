/*
 * Stand-in for part of androidx.test:monitor, an aar no registry here serves; Robolectric calls
 * these classes. Test classpath only.
 */
package androidx.test.internal.runner.lifecycle;

import android.app.Application;

import androidx.test.runner.lifecycle.ApplicationLifecycleMonitor;
import androidx.test.runner.lifecycle.ApplicationStage;

public final class ApplicationLifecycleMonitorImpl implements ApplicationLifecycleMonitor {

    private ApplicationStage stage;

    public void signalLifecycleChange(Application application, ApplicationStage stage) {
        this.stage = stage;
    }
}
