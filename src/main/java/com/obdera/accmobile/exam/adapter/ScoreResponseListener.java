/*
 * Parses the score response. When the code is "1", it builds an ExamRecordEntity, stores the score
 * and the record through ContestRecords, and posts message 1101 with a Bundle to the adapter's
 * handler. Any other code, or a missing field, produces no message, so the expanded row is not
 * filled.
 */
package com.obdera.accmobile.exam.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.android.volley.Response;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.exam.entity.ExamRecordEntity;
import com.obdera.accmobile.exam.entity.ScoreInfo;
import com.obdera.accmobile.exam.db.ContestRecords;

import org.json.JSONException;
import org.json.JSONObject;

class ScoreResponseListener implements Response.Listener<String> {
    final ScoreInfo info;
    final ExamRecordAdapter panel;
    
    ScoreResponseListener(final ExamRecordAdapter panel, final ScoreInfo info) {
        this.panel = panel;
        this.info = info;
    }
    
    @Override
    public void onResponse(final String s) {
        try {
            // The loading bar is hidden before parsing, so it disappears even when the JSON is
            // bad.
            panel.loadingBar.setVisibility(View.GONE);
            final JSONObject jsonObject = new JSONObject(s);
            // optString gives "" for a missing code, which counts as failure instead of throwing.
            final String code = jsonObject.optString("code");
            ExamRecordEntity recordEntity = null;
            if ("1".equals(code)) {
                recordEntity = new ExamRecordEntity();
                // Each getInt or getString throws JSONException if its field is missing. That
                // happens before anything is saved, so no partial record is stored.
                recordEntity.setQuesAnswerNum(jsonObject.getInt("quesAnswerNum"));
                recordEntity.setTotalScore(jsonObject.getString("totalScore"));
                recordEntity.setTotalTime(jsonObject.getInt("totalTime"));
                recordEntity.setQuesTotalNum(jsonObject.getInt("quesTotalNum"));
                recordEntity.setPaperScoreID(jsonObject.getString("paperScoreID"));
                recordEntity.setQuesRightNum(jsonObject.getInt("quesRightNum"));
                // The user id comes from the session, not from the response.
                recordEntity.setUserID(SessionFacade.getOrgName());

                ContestRecords.saveScore(recordEntity.getTotalScore(), recordEntity.getTotalTime(), recordEntity.getPaperScoreID());
                ContestRecords.saveRecord(recordEntity);
            }
            if (recordEntity != null) {
                final Message obtain = Message.obtain();
                obtain.what = 1101;
                final Bundle bundle = new Bundle();
                bundle.putSerializable("recordEntity", recordEntity);
                bundle.putSerializable("scoreInfo", info);
                obtain.obj = bundle;
                // ExamRecordHandler reads both objects back by these keys and then calls
                // showRecordStats and toggleExpand.
                panel.handler.sendMessage(obtain);
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
