/*
 * Handles count changes reported by the question adapter: it hides the soft keyboard when a
 * manager exists, then closes the emoji grid and clears panelVisible, so any list update leaves
 * both input panels closed.
 */
package com.obdera.accmobile.newliving.view;

import android.view.View;

import com.obdera.accmobile.live.callback.OnCountListener;

class PanelCloseListener implements OnCountListener{
    final NewLiveQuestionsAndAnswersLayout layout;
    PanelCloseListener(NewLiveQuestionsAndAnswersLayout nllayout){
        this.layout=nllayout;
    }
    @Override
    public void onCountChanged(int count) {
        if (layout.manager != null) {
            layout.manager.hideSoftInputFromWindow(layout.inputEdit.getWindowToken(), 0); //强制隐藏键盘
        }
        layout.gridList.setVisibility(View.GONE);
        layout.panelVisible = false;
    }
}
