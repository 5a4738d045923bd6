/*
 * Keeps the activity's reasonMap in step with row selection, keyed by reason type ID with the
 * reason text as the value. Selecting the same ID again overwrites its entry, and unselecting
 * removes it.
 */
package com.telnofen.questionlibray.faqcontent.activity;

import app.feedback.entity.ReasonType;
import lib.question.core.faq.listener.ReasonSelectListener;

/**
 * 选择回调
 */

class FaqJubaoReasonCallback implements ReasonSelectListener {
    final FaqJubaoActivity activity;

    FaqJubaoReasonCallback(FaqJubaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReasonUnselected(ReasonType reason) {
        activity.reasonMap.remove(reason.getReasonTypeID());
    }

    @Override
    public void onReasonSelected(ReasonType reason) {
        activity.reasonMap.put(reason.getReasonTypeID(), reason.getReasonContent());
    }
}
