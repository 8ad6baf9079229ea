/*
 * Posted by scheduleReports to send the first report after install.
 */
package com.zalratec.popcollage.util;

final class FirstReportTask implements Runnable {

    @Override
    public void run() {
        Analytics.sendDailyReport();
    }

}
