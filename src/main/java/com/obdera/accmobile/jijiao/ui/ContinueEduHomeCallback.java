/*
 * Implements ContinueEduHomeContract for the home activity; onStart does nothing, while onStop
 * opens the subject page through openSubjectPage.
 */
package com.obdera.accmobile.jijiao.ui;

import com.obdera.accmobile.jijiao.face.ContinueEduHomeContract;

class ContinueEduHomeCallback implements ContinueEduHomeContract {
    final ContinueEduHomeActivity activity;

    ContinueEduHomeCallback(ContinueEduHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
        this.activity.openSubjectPage();
    }
}
