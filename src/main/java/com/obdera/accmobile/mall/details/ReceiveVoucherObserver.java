/*
 * RxJava observer for a single voucher-claim request started by CouponItemListener. It shows a
 * loading indicator on subscribe and parses the string reply into GetRollInfo. On a result code of
 * 1 it marks the tapped row as claimed in the popup's coupon adapter, and it toasts the server's
 * message either way. An empty reply, a parse failure or a missing result each toast a failure
 * text and log under the popup's tag. The loading indicator is dismissed in onError and
 * onComplete.
 */
package com.obdera.accmobile.mall.details;

import android.text.TextUtils;

import com.obdera.accmobile.mall.malldetails.entity.GetRollInfo;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.framework.log.Logger;

import app.support.JsonHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

// 某个优惠券领取
class ReceiveVoucherObserver implements Observer<String> {
    /**
     * Two-level owner: owner.context supplies the UI context, and owner.owner reaches the popup
     * for its tag and coupon adapter.
     */
    final CouponItemListener owner;
    final int position;

    ReceiveVoucherObserver(CouponItemListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onSubscribe(Disposable d) {
        EbookUtils.showLoading(owner.context);
    }

    @Override
    public void onNext(String s) {
        if (TextUtils.isEmpty(s)) {
            EbookUtils.showCenterToast(owner.context, "\u9886\u53d6\u5931\u8d25");
            Logger.error(owner.owner.tag, "s\u4e3a\u7a7a");
            return;
        }

        GetRollInfo getRollInfo = null;
        // A parse exception is caught and reported, leaving getRollInfo null, so the null branch
        // below also toasts and returns.
        try {
            getRollInfo = JsonHelper.getInstance().fromJson2(GetRollInfo.class, s);
        } catch (Exception e) {
            e.printStackTrace();
            EbookUtils.showCenterToast(owner.context, e.getMessage());
            Logger.error(owner.owner.tag, "\u89e3\u6790\u6570\u636e\u51fa\u9519,e =" + e.getMessage());
        }

        if (getRollInfo == null) {
            EbookUtils.showCenterToast(owner.context, "\u9886\u53d6\u5931\u8d25");
            Logger.error(owner.owner.tag, "getRollInfo\u4e3a\u7a7a");
            return;
        }

        GetRollInfo.ResultBean result = getRollInfo.getResult();
        if (result == null) {
            EbookUtils.showCenterToast(owner.context, "\u9886\u53d6\u5931\u8d25");
            Logger.error(owner.owner.tag, "result\u4e3a\u7a7a");
            return;
        }

        // Any other code still falls through to the message toast, so a rejection is reported
        // while the row stays unmarked.
        if (result.getCode() == 1) {
            owner.owner.couponAdapter.markCouponSelected(position);
        }

        EbookUtils.showCenterToast(owner.context, result.getMsg());
    }

    @Override
    public void onError(Throwable e) {
        EbookUtils.dismissLoading();
        // A null throwable only dismisses the loading indicator, with no toast or log.
        if (e != null) {
            EbookUtils.showCenterToast(owner.context, e.getMessage());
            Logger.error(owner.owner.tag, "\u9886\u5377\u51fa\u9519,e =" + e.getMessage());
        }
    }

    @Override
    public void onComplete() {
        EbookUtils.dismissLoading();
    }
}
