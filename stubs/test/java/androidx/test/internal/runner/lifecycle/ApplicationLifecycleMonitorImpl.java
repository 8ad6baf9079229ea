// Stand-in for androidx.test:monitor (not served here): what Robolectric calls. Tests only.
package androidx.test.internal.runner.lifecycle;

import android.app.Application;

import androidx.test.runner.lifecycle.ApplicationLifecycleMonitor;
import androidx.test.runner.lifecycle.ApplicationStage;

public final class ApplicationLifecycleMonitorImpl implements ApplicationLifecycleMonitor {

    private ApplicationStage stage;

    /**
     * Only records the stage; the library also notifies its callbacks.
     */
    public void signalLifecycleChange(Application application, ApplicationStage stage) {
        this.stage = stage;
    }
}
