/*
 * "Enter live room" item of the chooser from showReplayDialog: it starts the voucher query for the
 * last tapped cware, ignores the button index, and does nothing when no cware is stored.
 */
package com.obdera.accmobile.coursecware;

import com.obdera.accmobile.personal.widget.ActionSheetDialog;

class LiveRoomItemListener implements ActionSheetDialog.MultiPickCallback {
    final CourseStudyFragment fragment;
    LiveRoomItemListener(CourseStudyFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onItemSelected(int whichButton) {
        if (fragment.selectedCware != null) {
            fragment.checkVoucher(fragment.selectedCware);
        }
    }
}
