// Stand-in for androidx.test:monitor (not served here): what Robolectric calls. Tests only.
package androidx.test.internal.runner.intent;

import android.content.Intent;

import androidx.test.runner.intent.IntentMonitor;

import java.util.ArrayList;
import java.util.List;

public final class IntentMonitorImpl implements IntentMonitor {

    private final List<Intent> intents = new ArrayList<Intent>();

    /**
     * Only stores the intent; the library also passes it to registered callbacks.
     */
    public void signalIntent(Intent intent) {
        intents.add(intent);
    }
}
