/*
 * Runnable wrapper that runs its task and then, even if the task throws, asks its SerialExecutor
 * to start the next queued task.
 */
package com.zalratec.popcollage;

class SerialTask implements Runnable {
    final Runnable delegate;
    final SerialExecutor serial;

    SerialTask(SerialExecutor serial, final Runnable delegate) {
        this.serial = serial;
        this.delegate = delegate;
    }

    @Override
    public void run() {
        try {
            delegate.run();
        } finally {
            serial.scheduleNext();
        }
    }
}
