/*
 * Toggle button handler that logs each click and opens or closes the emoji grid according to
 * panelVisible.
 */
package com.obdera.accmobile.newliving.view;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class TogglePanelListener implements View.OnClickListener{
    final NewLiveQuestionsAndAnswersLayout layout;
    TogglePanelListener(NewLiveQuestionsAndAnswersLayout nllayout){
        this.layout=nllayout;
    }
    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        // Opening hides the soft keyboard first, when a manager exists; closing only hides the
        // grid and does not bring the keyboard back.
        if (!layout.panelVisible) {
            if (layout.manager != null) {
                layout.manager.hideSoftInputFromWindow(
                        layout.inputEdit.getWindowToken(), 0); // 强制隐藏键盘
            }
            layout.gridList.setVisibility(View.VISIBLE);
            layout.panelVisible = true;
        } else {
            layout.gridList.setVisibility(View.GONE);
            layout.panelVisible = false;
        }
    }
}
