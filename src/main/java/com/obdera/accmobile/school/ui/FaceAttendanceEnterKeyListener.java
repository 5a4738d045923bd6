/*
 * Key listener on the search field that reacts only when Enter is released. It trims the text,
 * hides the soft keyboard, and shows a toast if the trimmed text is empty.
 */
package com.obdera.accmobile.school.ui;

import android.view.KeyEvent;
import android.view.View;

import com.obdera.framework.util.StringUtil;
import com.obdera.framework.util.ToastUtil;

class FaceAttendanceEnterKeyListener implements View.OnKeyListener {

    final FaceAttendanceActivity activity;

    FaceAttendanceEnterKeyListener(FaceAttendanceActivity faceAttendanceActivity) {
        activity = faceAttendanceActivity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyevent) {
        if (keyCode == KeyEvent.KEYCODE_ENTER && keyevent.getAction() == KeyEvent.ACTION_UP) {
            String query = activity.searchEdit.getText().toString().trim();
            activity.hideSoftInput();
            if (StringUtil.isEmpty(query)) {
                ToastUtil.showToast(activity, activity.getString(0x7f0f047f));
            }
        }

        // Returning false lets the key event continue to other handlers, including the EditText
        // itself.
        return false;
    }

}
