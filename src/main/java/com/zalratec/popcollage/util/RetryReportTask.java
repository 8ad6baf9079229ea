package com.zalratec.popcollage.util;

/**
 * Sends a report that is more than 12 hours overdue.
 */
final class RetryReportTask implements Runnable {

    @Override
    public void run() {
        Analytics.sendDailyReport();
    }

}
