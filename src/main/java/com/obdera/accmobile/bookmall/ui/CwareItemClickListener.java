/*
 * Handles taps on courseware rows shown for BookDetailFragment2. A row whose mobile-open flag is
 * the string 1 is opened in the player. Any other row gets a popup showing the course-open
 * explanation, with only a cancel button.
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

import java.util.List;

class CwareItemClickListener implements CwareAdapter.CwareItemCallback {
    final BookDetailFragment2 owner;
    final List cwares;

    CwareItemClickListener(BookDetailFragment2 fragment, List cwareList) {
        this.owner = fragment;
        this.cwares = cwareList;
    }

    @Override
    public void onItemClick(int position) {
        // TextUtils.equals is false when the flag is null, so a row without the flag also gets the
        // popup.
        if (TextUtils.equals("1", ((Cware) this.cwares.get(position)).getMobileOpen())) {
            Cware cware = (Cware) this.cwares.get(position);
            if (cware != null) {
                PlayerLauncher.openCourseWare(this.owner.getActivity(), cware.getCwID(), cware.getCwareID(), cware.getCwareName(), cware.getBoardid(), cware.getCwareUrl(), cware.getMobileTitle(), cware.getCwareImg(), cware.getEduSubjectID(), cware.getEduSubjectName(), "", "", "", false);
            }
        } else {
            CoursePopupDialog dialog = new CoursePopupDialog(owner.getActivity());
            // The dialog is shown first and its views are adjusted afterwards. The text is
            // left-aligned with 15 dp side padding, 20 dp on top and 40 dp below.
            dialog.show();
            // 数据提示框的样收
            dialog.getConfirmView().setVisibility(View.GONE);
            dialog.getMessageView().setText(((Cware) this.cwares.get(position)).getCourseOpenExplain());
            dialog.getMessageView().setGravity(Gravity.LEFT);
            dialog.getMessageView().setPadding(UiUtil.dpToPx(15), UiUtil.dpToPx(20),
                    UiUtil.dpToPx(15), UiUtil.dpToPx(40));
            dialog.getTitleView().setVisibility(View.GONE);
            dialog.getCancelView().setOnClickListener(new CwareDialogDismissListener(this, dialog));
            dialog.getConfirmView().setVisibility(View.GONE);
        }
    }
}
