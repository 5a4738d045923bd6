/*
 * Opens a single-button message dialog, titled with course_joint_apply_vip_tips, when an item in
 * the subject list is clicked. The dialog is built once and kept in the page's tipsDialog field
 * under the page's tag, so later clicks reuse it. show is called before the title, button text and
 * single mode are set, and showIfNeeded runs on every click.
 */
package com.obdera.accmobile.coursejoint.activity;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.widget.dialog.MessageDialog;

class SubjectTipsClickListener implements View.OnClickListener {

    final CourseJointSubjectAct subjectAct;

    SubjectTipsClickListener(CourseJointSubjectAct subjectAct) {
        this.subjectAct = subjectAct;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (null == subjectAct.tipsDialog) {
            subjectAct.tipsDialog = new MessageDialog(subjectAct.tipsDialogTag);
            subjectAct.tipsDialog.setFragmentManager(subjectAct.getSupportFragmentManager());
            subjectAct.tipsDialog.show();
            subjectAct.tipsDialog.setPartsVisible(false, false);
            subjectAct.tipsDialog.setTitle(subjectAct.getString(R.string.course_joint_apply_vip_tips));
            subjectAct.tipsDialog.setSingleButtonText(subjectAct.getString(R.string.common_confirm));
            subjectAct.tipsDialog.setSingleMode();
        }
        subjectAct.tipsDialog.showIfNeeded();
    }
}
