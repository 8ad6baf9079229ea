/*
 * Posted by scheduleReports to send the report once 12 hours have passed.
 */
package com.zalratec.popcollage.util;

final class DelayedReportTask implements Runnable {

    @Override
    public void run() {
        Analytics.sendDailyReport();
    }

}
