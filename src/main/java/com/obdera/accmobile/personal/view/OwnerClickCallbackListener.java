/*
 * Click listener for InfoEditDialog: it records the click and then asks the VerifyCodePresenter
 * given at construction to submit a password change of type TYPE_OLD.
 */
package com.obdera.accmobile.personal.view;

import android.view.View;

import com.obdera.accmobile.account.presenter.VerifyCodePresenter;
import com.obdera.accmobile.app.allcatch.track.EventTracker;

class OwnerClickCallbackListener implements android.view.View.OnClickListener {
    final InfoEditDialog owner;
    final VerifyCodePresenter target;

    OwnerClickCallbackListener(InfoEditDialog owner, VerifyCodePresenter verifycodepresenter) {
        this.owner = owner;
        target = verifycodepresenter;
    }

    public void onClick(View view) {
        EventTracker.onClick(view);
        target.submitPasswordChange(VerifyCodePresenter.TYPE_OLD);
    }
}
