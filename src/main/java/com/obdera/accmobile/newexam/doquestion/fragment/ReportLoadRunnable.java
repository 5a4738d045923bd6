/*
 * Delayed task posted by initReportViews; it starts the report request with the source's current
 * result and serial ID.
 */
package com.obdera.accmobile.newexam.doquestion.fragment;

class ReportLoadRunnable implements Runnable {
    final ExamReportFragment fragment;

    ReportLoadRunnable(ExamReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadReportData(fragment.getReportSource().getResult(),
                fragment.getReportSource().getSerialId());
    }
}
