package com.obdera.accmobile.newexam.ui.chapaterexam;

import android.view.KeyEvent;
import android.view.View;

/**
 * GraspSeekDetailsActivity 键盘监听
 */
class GraspSeekDetailsKeyListener implements View.OnKeyListener {

    final GraspSeekDetailsActivity activity;

    GraspSeekDetailsKeyListener(GraspSeekDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * Same handling as the other search screen. Enter searches on key down, Delete trims one
     * character on key down and consumes its events, and false leaves other events unconsumed.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        //点击按钮时进行的操作，keyCode 66代表是enter按键
        if (KeyEvent.KEYCODE_ENTER == keyCode && KeyEvent.ACTION_DOWN == event.getAction()) {
            activity.search();
        } else if (KeyEvent.KEYCODE_DEL == keyCode) {
            if (KeyEvent.ACTION_DOWN != event.getAction()) {
                return true;
            }
            String s = activity.searchInput
                    .getText().toString();
            if (s.length() > 0) {
                s = s.substring(0, s.length() - 1);
                activity.searchInput.setText(s);
                activity.searchInput.setSelection(s.length());
            } else {
                activity.searchInput.setText("");
            }
            return true;
        }
        return false;
    }
}
