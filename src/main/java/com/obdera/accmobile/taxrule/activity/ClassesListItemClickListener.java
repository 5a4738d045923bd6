/*
 * Opens the detail for a tapped law. When the activity limits guests (limit type 1) and nobody is
 * signed in, only three opens are allowed; after that the exit dialog is shown instead.
 */
package com.obdera.accmobile.taxrule.activity;

import android.view.View;

import com.obdera.accmobile.app.common.SessionFacade;

class ClassesListItemClickListener implements com.github.jdsjlzx.interfaces.OnItemClickListener {
    final ClassesListActivity activity;

    ClassesListItemClickListener(ClassesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // guests may open only a few items before they are asked to log in
        if(this.activity.limitType == 1 && !SessionFacade.isSignedIn()) {
            // The count rises after each allowed open, so from zero the counts 0, 1 and 2 open and
            // 3 blocks.
            if(this.activity.viewCount >= 3) {
                this.activity.showExitDialog();
            } else {
                this.activity.openDetail(position);
                ++this.activity.viewCount;
            }
        } else {
            this.activity.openDetail(position);
        }

    }
}
