package com.obdera.accmobile.school.ui;

import android.view.KeyEvent;
import android.view.View;

import com.obdera.framework.util.StringUtil;
import com.obdera.framework.util.ToastUtil;

/**
 * Enter key of the attendance search: hides the keyboard, and asks for a name or number when the
 * box is empty. The list itself is filtered as the user types.
 */
class AttendanceSearchKeyListener implements View.OnKeyListener {

    final FaceAttendanceActivity activity;

    AttendanceSearchKeyListener(FaceAttendanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            String key = activity.searchEdit.getText().toString().trim();
            activity.hideSoftInput();
            if (StringUtil.isEmpty(key)) {
                ToastUtil.showToast(activity, activity.getString(0x7f0f047f));
            }
        }
        return false;
    }
}
