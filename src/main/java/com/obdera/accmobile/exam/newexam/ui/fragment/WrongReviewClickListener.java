/*
 * Click handler for the wrong-questions review button: it records the click, then starts the
 * provider's wrong-question review only if the exam result counts at least one wrong answer, and
 * otherwise shows a short toast.
 */
package com.obdera.accmobile.exam.newexam.ui.fragment;

import android.view.View;
import android.widget.Toast;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.framework.util.ToastUtils;

class WrongReviewClickListener implements View.OnClickListener {
    final ExamResultFragment owner;

    WrongReviewClickListener(ExamResultFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (owner.getDataProvider().getExamResult().getWrongCount() > 0) {
            owner.getDataProvider().startWrongReview();
        } else {
            ToastUtils.showToast(owner.getActivity(), "您没有错题", Toast.LENGTH_SHORT);
        }
    }
}
