/*
 * Toggles edit mode from ContinueEduHomeActivity's title bar button, flipping the editing flag and
 * the button label together, then has applyEditMode redraw with the new flag.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ContinueEduEditToggleListener implements View.OnClickListener {
    final ContinueEduHomeActivity activity;

    ContinueEduEditToggleListener(ContinueEduHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        // Selections are cleared on every toggle, entering or leaving edit mode, so applyEditMode
        // always starts from an empty checked set.
        this.activity.checkedStates.clear();
        if(this.activity.editing) {
            this.activity.titleBar.getRight_button().setText("编辑");
            this.activity.editing = false;
        }
        else {
            this.activity.titleBar.getRight_button().setText("完成");
            this.activity.editing = true;
        }

        ContinueEduHomeActivity home = this.activity;
        ContinueEduHomeActivity.applyEditMode(home, home.editing, this.activity.checkedStates);
    }
}
