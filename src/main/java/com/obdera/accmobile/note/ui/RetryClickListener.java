/*
 * Reruns the knowledge point load when the loading indicator's retry control is tapped, after
 * logging the click.
 */
package com.obdera.accmobile.note.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class RetryClickListener implements View.OnClickListener {
    final KnowledgePointFragment page;

    RetryClickListener(KnowledgePointFragment page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        page.loadChapters();
    }
}
