/*
 * Finishes a collect or uncollect request for the law on the detail screen while that screen is
 * alive. It shows a tip and mirrors a successful change in the local collect table. It then
 * refreshes the button from that table, refreshes collects, posts "tax_update" and hides the
 * loader.
 */
package com.obdera.accmobile.taxrule.activity;

import android.os.Bundle;

import com.obdera.accmobile.R;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.tax.db.LawDao;
import com.obdera.accmobile.tax.request2.CollectRequest;
import com.obdera.accmobile.taxrule.utils.CollectUtils;
import com.obdera.accmobile.taxrule.utils.EditTextUtils;

import org.simple.eventbus.EventBus;

class TaxCollectCallback implements CollectRequest.CollectCallback {
    final TaxDetailActivity activity;

    TaxCollectCallback(TaxDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean isSuccess, String collectType) {
        // A dead screen skips everything here, including the local table update.
        if(!EbookUtils.isActivityDead(this.activity.context)) {
            // A failure shows the failed icon and leaves the local table unchanged. The tip text
            // is the collect type passed in.
            EditTextUtils.showTip(!isSuccess?activity.context:this.activity.context, !isSuccess?R.drawable.ic_tip_failed:R.drawable.ic_collect_success, collectType);
            // a successful request on a collected law removes it, otherwise it is stored
            if(isSuccess && this.activity.collected) {
                LawDao.deleteCollect(this.activity.law.getId());
            } else if(isSuccess) {
                LawDao.saveCollect(this.activity.law, "1");
            }
            // the flag and icon are read back from the local table
            this.activity.updateCollectButton();

            CollectUtils.refreshCollects();
            EventBus.getDefault().post(new Bundle(), "tax_update");
            this.activity.loadingView.hideView();
        }
    }
}
