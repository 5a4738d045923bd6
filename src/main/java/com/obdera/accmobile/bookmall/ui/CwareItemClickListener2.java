/*
 * Handles taps on the related-course list. For a courseware item whose mobileOpen is "1", it opens
 * the player with the item's IDs, names, URL, image and subject, plus empty strings and false for
 * the remaining arguments. For any other value it shows a CoursePopupDialog with that item's
 * course-open explanation, left-aligned and padded. The popup's title and confirm views are
 * hidden, and the cancel view dismisses the popup through WidgetDialogDismissListener.
 */
package com.obdera.accmobile.bookmall.ui;

import android.text.TextUtils;
import android.view.Gravity;

import android.view.View;
import com.obdera.accmobile.ebook.adapter.CwareAdapter;
import com.obdera.accmobile.course.ui.widget.CoursePopupDialog;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.playertask.PlayerLauncher;
import com.obdera.framework.util.UiUtil;

class CwareItemClickListener2 implements CwareAdapter.CwareItemCallback {
    final BookDetailsContentFragment owner;

    CwareItemClickListener2(BookDetailsContentFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onItemClick(int position) {
        // The string comparison is null-tolerant, so a missing mobileOpen value counts as not open
        // and leads to the popup.
        if (TextUtils.equals("1", owner.cwList.get(position).getMobileOpen())) {
            Cware cware = owner.cwList.get(position);
            if (cware != null) {
                PlayerLauncher.openCourseWare(owner.context, cware.getCwID(),
                        cware.getCwareID(), cware.getCwareName(),
                        cware.getBoardid(),
                        cware.getCwareUrl(), cware.getMobileTitle(),
                        cware.getCwareImg(),
                        cware.getEduSubjectID(), cware.getEduSubjectName(), "",
                        "", "",
                        false);
            }
        } else {
            CoursePopupDialog coursePopupDialog = new CoursePopupDialog
                    (owner.context);
            coursePopupDialog.show();
            coursePopupDialog.getConfirmView().setVisibility(View.GONE);
            coursePopupDialog.getMessageView().setText(owner.cwList
                    .get(position).getCourseOpenExplain());
            coursePopupDialog.getMessageView().setGravity(Gravity.LEFT);
            // The padding is 15, 20, 15 and 40 dp (left, top, right, bottom), converted to pixels.
            coursePopupDialog.getMessageView().setPadding(UiUtil.dpToPx(15),
                    UiUtil.dpToPx(20),
                    UiUtil.dpToPx(15), UiUtil.dpToPx(40));
            coursePopupDialog.getTitleView().setVisibility(View.GONE);
            coursePopupDialog.getCancelView().setOnClickListener(new
                    WidgetDialogDismissListener(this, coursePopupDialog));
            coursePopupDialog.getConfirmView().setVisibility(View.GONE);
        }
    }
}
