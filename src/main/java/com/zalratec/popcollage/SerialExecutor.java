/*
 * Executor that queues Runnables and runs them one at a time on AsyncTask.THREAD_POOL_EXECUTOR.
 * Each task is wrapped in a SerialTask, and when a task finishes, scheduleNext starts the next
 * queued one.
 */
package com.zalratec.popcollage;

import android.os.AsyncTask;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

// Runs queued tasks one at a time on AsyncTask's thread pool.
class SerialExecutor implements Executor {
    final ArrayDeque<Runnable> tasks;
    Runnable active;
    final TextAwareExecutor owner;

    SerialExecutor(TextAwareExecutor owner) {
        this.owner = owner;
        this.tasks = new ArrayDeque<Runnable>();
    }

    @Override
    public synchronized void execute(final Runnable r) {
        tasks.offer(new SerialTask(this, r));
        // active is null only while nothing is running. Only then does a new task start at once;
        // otherwise it waits for the running task's finally block.
        if (active == null) {
            scheduleNext();
        }
    }

    final synchronized void scheduleNext() {
        // Leaves active null when the queue is empty, so the next execute restarts the chain.
        if ((active = tasks.poll()) != null) {
            AsyncTask.THREAD_POOL_EXECUTOR.execute(active);
        }
    }
}
