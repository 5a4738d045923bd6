/*
 * Handles a button in the visit type dialog. The dialog is dismissed first in every case; which
 * equal to -1 changes nothing, and an index within visitTypes becomes the selected type with its
 * text shown.
 */
package com.obdera.accmobile.course.ui;

import android.view.View;

import com.obdera.accmobile.app.base.ui.BaseSelectDialogFragment;

/**
 * 访问类型选择回调。
 */
class VisitTypeSelectListener implements BaseSelectDialogFragment.OnButtonClickListener {
    final AddAppointmentActivity activity;

    VisitTypeSelectListener(AddAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(View view, int which) {
        activity.visitTypeDialog.dismiss();
        if (which == -1) {
            return;
        }
        // With 3 types, which 2 picks the third type and which 3 is ignored.
        if (activity.visitTypes.size() > which) {
            activity.selectedVisitType = activity.visitTypes.get(which);
            activity.visitTypeText.setText(activity.selectedVisitType.getStrInfo());
        }
    }
}
