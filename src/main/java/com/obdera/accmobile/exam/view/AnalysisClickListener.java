/*
 * Forwards a click on the analysis button to the owning ShowAnswerAnalysisView's listener after
 * recording it with EventTracker; with no listener set, only the tracking happens.
 */
package com.obdera.accmobile.exam.view;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class AnalysisClickListener implements View.OnClickListener {

    final ShowAnswerAnalysisView agent;

    AnalysisClickListener(ShowAnswerAnalysisView agent){
        this.agent = agent;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if(agent.listener != null){
            agent.listener.onAnalysisClick();
        }
    }
}
