package com.obdera.accmobile.newexam.doquestion.helper;

import android.os.Bundle;

import com.android.volley.Response;

import org.simple.eventbus.EventBus;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.exam.db.PaperRecordDao;
import com.obdera.framework.log.Logger;

/**
 * On upload success, hides loading, deletes the current user's uploaded local records (those of
 * the subject sent) and posts state 1.
 */
class SubmitSuccessListener implements Response.Listener<String> {
    final String eduSubjectID;

    SubmitSuccessListener(String eduSubjectID) {
        this.eduSubjectID = eduSubjectID;
    }

    @Override
    public void onResponse(String s) {
        EbookUtils.dismissLoading();

        //删除本地缓存
        PaperRecordDao.deleteUploaded(SessionFacade.getOrgName(), eduSubjectID);

        //通知刷新，上传成功
        Logger.error("SubmitQuestionUtils", "==onResponse==>");
        Bundle bundle = new Bundle();
        bundle.putInt("state", 1);
        // Subscribers on this tag tell the outcome by "state": 1 here, 0 from SubmitErrorListener.
        EventBus.getDefault().post(bundle, "DoQuesRecordOffLineDateFresh");
    }
}
