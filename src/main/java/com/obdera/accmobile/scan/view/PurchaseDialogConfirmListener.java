/*
 * Handles the confirm button of the purchase dialog. After recording the click, it dismisses the
 * dialog obtained through ScanDialog.create and starts AllCourseWebActivity from the panel's
 * context, passing the page title in the "title" extra.
 */
package com.obdera.accmobile.scan.view;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.course.ui.AllCourseWebActivity;
import com.obdera.accmobile.scan.view.dialog.ScanDialog;

class PurchaseDialogConfirmListener implements View.OnClickListener {
    final ScanFaqPanel owner;

    PurchaseDialogConfirmListener(ScanFaqPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        ScanDialog.create(owner.context).dismiss();
        Intent intent = new Intent(owner.context, AllCourseWebActivity.class);
        intent.putExtra("title", "选课中心");
        owner.context.startActivity(intent);
    }
}
