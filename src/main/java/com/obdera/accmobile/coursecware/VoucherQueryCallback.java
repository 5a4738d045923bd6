/*
 * Handles the voucher query sent by checkVoucher and decides how entering the live room goes on.
 * It first removes the loading indicator. It then stops with a toast and an error log on a failed
 * request, a null or empty list, a null first entry, or a code other than "1". When isXz is "1"
 * the user must spend a voucher: a count of "0" stops with a toast, and otherwise the voucher
 * dialog opens; any other isXz value enters the live room directly.
 */
package com.obdera.accmobile.coursecware;

import android.text.TextUtils;

import com.obdera.accmobile.course.entity.LiveVoucherBean;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.log.Logger;

import java.util.ArrayList;

class VoucherQueryCallback implements DataCallback {
    final CourseStudyFragment fragment;
    final Cware cware;
    VoucherQueryCallback(CourseStudyFragment fragment, Cware cware) {
        this.fragment = fragment;
        this.cware = cware;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        // Done before any check so that every return path leaves no spinner on screen.
        EbookUtils.dismissLoading();
        String logMessage;
        if (!response.getSuccess()) {
            EbookUtils.showCenterToast(fragment.context, "查询看课卷失败，请点击列表重试");
            logMessage = "查询看课卷网络请求失败";
            Logger.error("查询看课卷", logMessage);
            return;
        }
        //代表查询成功
        @SuppressWarnings("unchecked")
        ArrayList<LiveVoucherBean> liveVoucherList = (ArrayList<LiveVoucherBean>) response.getData();
        if (liveVoucherList == null || liveVoucherList.size() == 0) {
            EbookUtils.showCenterToast(fragment.context, "查询看课卷失败，请刷新列表重试");
            logMessage = "查询看课卷--liveVoucherList == null||liveVoucherList.sizi()==0";
            Logger.error("查询看课卷", logMessage);
            return;
        }
        // Only the first entry is looked at; any further entries are ignored.
        final LiveVoucherBean liveVoucherBean = liveVoucherList.get(0);
        if (liveVoucherBean == null) {
            EbookUtils.showCenterToast(fragment.context, "查询看课卷失败，请刷新列表重试");
            logMessage = "查询看课卷--liveVoucherBean == null";
            Logger.error("查询看课卷", logMessage);
            return;
        }
        String code = liveVoucherBean.getCode();
        // TextUtils.equals treats a null code as different from "1", so a null code also ends with
        // the server message toast.
        if (!TextUtils.equals(code, "1")) {
            EbookUtils.showCenterToast(fragment.context, liveVoucherBean.getMsg());
            logMessage = "查询看课卷--code != 1";
            Logger.error("查询看课卷", logMessage);
            return;
        }
        String isXZ = liveVoucherBean.getIsXz();
        // Only the exact string "1" requires a voucher; every other value skips the dialog.
        if (isXZ.equals("1")) {
            String num = liveVoucherBean.getNum();
            // The count is compared as text, so only the exact string "0" counts as none left.
            if (TextUtils.equals(num, "0")) {
                EbookUtils.showCenterToast(fragment.context, "看课卷数量不足");
                return;
            }
            fragment.showVoucherDialog(liveVoucherBean, cware);
        } else {
            fragment.enterLiveRoom(cware);
        }
    }
}
