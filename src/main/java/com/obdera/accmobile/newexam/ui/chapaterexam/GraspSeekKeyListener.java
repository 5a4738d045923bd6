package com.obdera.accmobile.newexam.ui.chapaterexam;

import android.view.KeyEvent;
import android.view.View;

/**
 * GraspSeekActivity 键盘监听
 */
class GraspSeekKeyListener implements View.OnKeyListener {

    final GraspSeekActivity activity;

    GraspSeekKeyListener(GraspSeekActivity activity) {
        this.activity = activity;
    }

    /**
     * Enter runs the search only on key down, so it fires once per press. Delete removes the last
     * character on key down, puts the cursor at the end and consumes the key. Returning false lets
     * the view handle other keys too.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_ENTER == keyCode && KeyEvent.ACTION_DOWN == event.getAction()) {
            activity.performSearch();
        } else if (KeyEvent.KEYCODE_DEL == keyCode && KeyEvent.ACTION_DOWN == event.getAction()) {
            String contents = activity.searchEdit.getText().toString();
            if (contents.length() > 0) {
                contents = contents.substring(0, contents.length() - 1);
                activity.searchEdit.setText(contents);
                activity.searchEdit.setSelection(contents.length());
            } else {
                activity.searchEdit.setText("");
            }
            return true;
        }
        return false;
    }
}
