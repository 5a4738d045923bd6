/*
 * Right-button action of the subject page's address dialog. It closes the dialog and opens the
 * address list; the chosen address comes back to the subject page as a shopping_MailAddress event.
 */
package com.obdera.accmobile.coursejoint.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.shopping.activities.AddressListActivity;

class SubjectAddressClickListener implements View.OnClickListener {

    final CourseJointSubjectAct subjectAct;

    SubjectAddressClickListener(CourseJointSubjectAct subjectAct) {
        this.subjectAct = subjectAct;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        subjectAct.addressDialog.dismiss();
        AddressListActivity.start(subjectAct);
    }

}
