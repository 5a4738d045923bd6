/*
 * Handles the server reply to the delete-wrong-question request sent by
 * QuestionCollectManager.deleteWrongQuestion. It closes the loading indicator and reports the
 * outcome with a toast. No local data is changed.
 */
package com.obdera.accmobile.newexam.doquestion.helper;

import com.obdera.accmobile.newexam.entity.CommonBean;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.ToastUtils;

import java.util.List;

/**
 * 从错题中删除回调
 */
class DeleteWrongQuestionCallback implements DataCallback {
    /**
     * The manager argument is accepted but not stored.
     */
    DeleteWrongQuestionCallback(QuestionCollectManager instance) {

    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        EbookUtils.dismissLoading();
        if (response.getSuccess()) {
            List<CommonBean> data = response.getData();
            // On success with a null or empty list, nothing is shown.
            if (data != null && data.size() > 0) {
                if ("1".equals(data.get(0).getCode())) {
                    ToastUtils.showToast(BaseApplication.instance, "移除错题成功");
                } else {
                    ToastUtils.showToast(BaseApplication.instance, "移除错题失败");
                }
            }
        } else {
            ToastUtils.showToast(BaseApplication.instance, "移除错题失败");
        }
    }
}
