package com.zalratec.popcollage.util;

/**
 * Sends each report in the 12-hour chain.
 */
final class PeriodicReportTask implements Runnable {

    @Override
    public void run() {
        Analytics.sendDailyReport();
    }

}
