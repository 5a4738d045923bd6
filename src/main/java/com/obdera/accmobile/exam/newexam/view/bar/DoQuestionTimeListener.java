/*
 * Relays the chronometer's events to the bar's callback: count-down completion becomes
 * onSubmitClick(true), the automatic submit, and each per-second tick passes nowTime on unchanged.
 */
package com.obdera.accmobile.exam.newexam.view.bar;

import com.obdera.accmobile.exam.newexam.widget.SupportAntiChronometer;

class DoQuestionTimeListener implements SupportAntiChronometer.OnTimeCompleteListener {

    final DoQuestionBar bar;

    DoQuestionTimeListener(DoQuestionBar bar) {
        this.bar = bar;
    }

    @Override
    public void onTimeComplete() {
        bar.callback.onSubmitClick(true);
    }

    @Override
    public void onUpdatePerSecond(long nowTime) {
        bar.callback.onUpdatePerSecond(nowTime);
    }
}
