/*
 * Handles the reply to the voucher-use request sent from VoucherUseClickListener. It first removes
 * the loading indicator and closes the voucher dialog, whatever the result. It then reads the
 * listener's fragment and cware: a successful reply whose first entry has code "1" enters the live
 * room. A failed request, an empty list or a null entry ends with a toast and an error log; any
 * other code shows only the server's message.
 */
package com.obdera.accmobile.coursecware;

import com.obdera.accmobile.course.entity.LiveVoucherBean;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.log.Logger;

import java.util.ArrayList;

/**
 * 使用听课卷返回
 */
class VoucherUseCallback implements DataCallback {
    final VoucherUseClickListener useClick;
    VoucherUseCallback(VoucherUseClickListener listener) {
        this.useClick = listener;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        EbookUtils.dismissLoading();
        // Closing the dialog here also covers failures, so the user retries from the list rather
        // than from the dialog.
        useClick.dialog.dismiss();
        String logMessage;
        if (!response.getSuccess()) {
            EbookUtils.showCenterToast(useClick.fragment.context, "使用看课卷失败，请点击列表重试");
            logMessage = "使用看课卷--网络请求失败";
            Logger.error("使用看课卷", logMessage);
            return;
        }
        // The cast is unchecked, as in VoucherQueryCallback; data of another type would throw
        // here.
        ArrayList<LiveVoucherBean> liveVoucherList = (ArrayList<LiveVoucherBean>) response.getData();
        if (liveVoucherList == null || liveVoucherList.size() == 0) {
            EbookUtils.showCenterToast(useClick.fragment.context, "使用看课卷失败，请刷新列表重试");
            logMessage = "使用看课卷--liveVoucherList == null || liveVoucherList.size() == 0";
            Logger.error("使用看课卷", logMessage);
            return;
        }
        // Only the first entry decides the outcome.
        LiveVoucherBean liveVoucherBean = liveVoucherList.get(0);
        if (liveVoucherBean != null) {
            String code = liveVoucherBean.getCode();
            if ("1".equals(code)) {
                useClick.fragment.enterLiveRoom(useClick.cware);
            } else {
                EbookUtils.showCenterToast(useClick.fragment.context, liveVoucherBean.getMsg());
            }
        } else {
            EbookUtils.showCenterToast(useClick.fragment.context, "使用看课卷失败，请刷新列表重试");
            logMessage = "使用看课卷--liveVoucherBean == null";
            Logger.error("使用看课卷", logMessage);
        }
    }
}
