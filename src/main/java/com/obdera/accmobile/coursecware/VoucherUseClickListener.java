/*
 * Confirm button of the voucher dialog. It records the click, shows a loading indicator, and sends
 * the same voucher request as checkVoucher but with "1" as the second argument. It passes itself
 * to VoucherUseCallback, which reads its fragment, cware and dialog; the dialog stays open until
 * that reply arrives.
 */
package com.obdera.accmobile.coursecware;

import android.app.AlertDialog;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.course.request3.VoucherRequest;

class VoucherUseClickListener implements View.OnClickListener {
    final CourseStudyFragment fragment;
    final Cware cware;
    final AlertDialog dialog;

    VoucherUseClickListener(CourseStudyFragment fragment, Cware cware, AlertDialog dialog) {
        this.fragment = fragment;
        this.cware = cware;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        EbookUtils.showLoading(fragment.context);
        VoucherRequest.getInstance().requestVoucherNum(cware.getCwID(), "1",
                new VoucherUseCallback(this));
    }
}
