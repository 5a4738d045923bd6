/*
 * Handles the server reply to a collect request started by QuestionCollectManager.collectQuestion.
 * It closes the loading indicator first. If the first returned item has code "1", it writes a
 * local collect record for the current organisation with both flags set to "1" and shows a success
 * toast. A different code, or an unsuccessful response, shows a failure toast.
 */
package com.obdera.accmobile.newexam.doquestion.helper;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.newexam.entity.CommonBean;
import com.obdera.accmobile.exam.db.CollectRecordManager;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.ToastUtils;

import java.util.Date;
import java.util.List;

/**
 * 收藏题目回调
 */
class CollectQuestionCallback implements DataCallback {
    final QuestionCollectManager owner;
    String questionId;
    String nonQuestionId;

    CollectQuestionCallback(QuestionCollectManager instance, String essayId, String questionId) {
        this.owner = instance;
        // As in CancelCollectCallback, questionId holds the essayId argument and nonQuestionId the
        // questionId argument, and they are stored in that order.
        this.questionId = essayId;
        this.nonQuestionId = questionId;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        EbookUtils.dismissLoading();
        if (response.getSuccess()) {
            List<CommonBean> data = response.getData();
            // A successful response with a null or empty list produces no toast and no local
            // record.
            if (data != null && data.size() > 0) {
                if ("1".equals(data.get(0).getCode())) {
                    DateUtil.formatDate(new Date());
                    // The fourth argument here is "1", while the offline path in
                    // QuestionCollectHelper saves with "0" there; the last argument "1" marks the
                    // question as collected.
                    CollectRecordManager.saveCollectRecord(questionId,
                            nonQuestionId, SessionFacade.getOrgName(), "1", "1");
                    ToastUtils.showToast(BaseApplication.instance, "收藏成功");
                } else {
                    ToastUtils.showToast(BaseApplication.instance.getApplicationContext(), "收藏失败");
                }
            }
        } else {
            ToastUtils.showToast(BaseApplication.instance, "收藏失败");
        }
    }
}
