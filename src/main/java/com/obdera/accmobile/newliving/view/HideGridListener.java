/*
 * Click handler for the input field that logs the click, hides the emoji grid and clears
 * panelVisible, so the toggle button's next tap opens the grid again.
 */
package com.obdera.accmobile.newliving.view;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class HideGridListener implements View.OnClickListener{
    final NewLiveQuestionsAndAnswersLayout layout;
    HideGridListener(NewLiveQuestionsAndAnswersLayout nllayout){
        this.layout=nllayout;
    }
    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        layout.gridList.setVisibility(View.GONE);
        layout.panelVisible = false;
    }
}
