/*
 * Handles the server reply to a cancel-collect request started by
 * QuestionCollectManager.cancelCollectQuestion. It first closes the loading indicator. If the
 * first returned item has code "1", it deletes the matching local collect record for the current
 * organisation and shows a success toast. Any other code, or an unsuccessful response, shows a
 * failure toast.
 */
package com.obdera.accmobile.newexam.doquestion.helper;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.newexam.entity.CommonBean;
import com.obdera.accmobile.exam.db.CollectRecordManager;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.ToastUtils;

import java.util.List;

/**
 * 取消收藏回调
 */
class CancelCollectCallback implements DataCallback {

    final QuestionCollectManager owner;
    /**
     * Receives the constructor's essayId argument, while nonQuestionId receives its questionId
     * argument; the two are passed to the local delete in this order.
     */
    String questionId;
    String nonQuestionId;

    CancelCollectCallback(QuestionCollectManager instance, String essayId,
                          String questionId) {
        this.owner = instance;
        this.questionId = essayId;
        this.nonQuestionId = questionId;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        // Dismissed before any branch, so the indicator closes whatever the outcome.
        EbookUtils.dismissLoading();
        if (response.getSuccess()) {
            List<CommonBean> data = response.getData();
            // A successful response whose list is null or empty shows no toast and leaves the
            // local record untouched.
            if (data != null && data.size() > 0) {

                if ("1".equals(data.get(0).getCode())) {
                    // Only the first element's code is checked, and the local record is removed
                    // only after the server reports "1".
                    CollectRecordManager.deleteCollectRecord(questionId,
                            nonQuestionId,
                            SessionFacade.getOrgName());
                    ToastUtils.showToast(BaseApplication.instance, R.string.cancel_collect_success);
                } else {
                    ToastUtils.showToast(BaseApplication.instance.getApplicationContext(), "取消收藏失败");
                }
            }
        } else {
            ToastUtils.showToast(BaseApplication.instance.getApplicationContext(), "取消收藏失败");

        }
    }
}
