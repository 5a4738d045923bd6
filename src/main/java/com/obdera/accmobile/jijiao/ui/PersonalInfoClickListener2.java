/*
 * Handles clicks in a photo-source dialog on the personal-info screen: the clicked view's id picks
 * which activity method runs, and then the base listener's own click handling runs.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.jijiao.view.ButtonDialog;
import com.obdera.accmobile.jijiao.view.DialogBuilder;

class PersonalInfoClickListener2 extends DialogBuilder.DismissListener {
    final PersonalInfoActivity activity;

    PersonalInfoClickListener2(PersonalInfoActivity activity, ButtonDialog dialog) {
        // The superclass is a non-static inner class, so the dialog is passed as its enclosing
        // instance.
        dialog.super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An id that matches neither case runs no activity method but still reaches super.onClick
        // below.
        switch (v.getId()){
            case R.id.acc_mobile_cancel:
                activity.takePhoto();
                break;

            case R.id.acc_mobile_take_picture:
                activity.pickFromGallery();
                break;
        }
        super.onClick(v);
    }
}
