/*
 * Executor installed as AsyncTask's default that routes each Runnable by its outer class. If the
 * class named before the first '$' is, or extends, android.widget.TextView, the task goes to a
 * private SerialExecutor. Everything else goes to AsyncTask.SERIAL_EXECUTOR.
 */
package com.zalratec.popcollage;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

/**
 * Identifies TextView-related AsyncTasks and executes them on a separate serial executor.
 */

class TextAwareExecutor implements Executor {
    Executor serialExecutor;
    Executor textExecutor;

    final PopCollageApplication application;

    TextAwareExecutor(PopCollageApplication app) {
        this.application = app;

        this.serialExecutor = AsyncTask.SERIAL_EXECUTOR;
        this.textExecutor = new SerialExecutor(this);
    }

    @Override
    public void execute(Runnable runnable) {
        String fullName = runnable.getClass().getName();
        int split = fullName.indexOf('$');
        // split > 0 requires a '$' after at least one character, so top-level classes skip the
        // lookup. For example, android.widget.TextView$3 yields android.widget.TextView.
        if (split > 0) {
            String parentName = fullName.substring(0, split);
            try {
                Class<?> parent = Class.forName(parentName);
                // Walks the superclass chain, stopping before Object. A class that cannot be
                // loaded falls through to the default executor.
                for (Class<?> s = parent; s != Object.class && s != null; s = s.getSuperclass()) {
                    if (s.getName().equals("android.widget.TextView")) {
                        textExecutor.execute(runnable);
                        return;
                    }
                }
            } catch (ClassNotFoundException ignored) {
            }
        }


        serialExecutor.execute(runnable);
    }

}
