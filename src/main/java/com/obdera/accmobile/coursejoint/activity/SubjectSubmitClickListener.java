/*
 * Confirm button of the subject page's submit dialog. It closes the dialog, then places the order
 * at once unless the reply required a post address (showPost) and none has been picked yet; in
 * that case the address dialog opens instead.
 */
package com.obdera.accmobile.coursejoint.activity;

import android.text.TextUtils;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class SubjectSubmitClickListener implements View.OnClickListener {

    final CourseJointSubjectAct subjectAct;

    SubjectSubmitClickListener(CourseJointSubjectAct subjectAct) {
        this.subjectAct = subjectAct;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        subjectAct.submitDialog.dismiss();
        if (subjectAct.showPost && TextUtils.isEmpty(subjectAct.addressInfo)) {
            subjectAct.showAddressDialog();
        } else {
            subjectAct.submitOrder();
        }
    }
}
