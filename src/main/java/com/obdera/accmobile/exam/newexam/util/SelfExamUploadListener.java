/*
 * Parses the server reply to a self-practice upload. On code "1" it logs success and collects the
 * wrong answers from the result map given at construction. When there are any, it saves them as
 * error questions tagged "3", using the paper id and the helpPaperID from the reply. Any other
 * code is only logged, and malformed JSON is printed and ignored, so the upload caller is never
 * told of a parse failure.
 */
package com.obdera.accmobile.exam.newexam.util;

import com.android.volley.Response;
import com.obdera.framework.log.Logger;
import app.skin.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/*
* 描    述：上传自助练习结果返回的数据解析类
*/
final class SelfExamUploadListener implements Response.Listener<String>{
    final HashMap resultMap;
    final String paperId;

    SelfExamUploadListener(HashMap map, String examPaperId) {
        resultMap = map;
        paperId = examPaperId;
    }

    @Override
    public void onResponse(String s) {
        try {
            JSONObject json = new JSONObject(s);
            String code = json.optString("code");
            if ("1".equals(code)) {
                Logger.info("uploadSelfExamResult", "提交自助练习成功");
                String helpPaperId = json.optString("helpPaperID");
                ArrayList wrongResuilts = ExamSubmitUtil.collectWrongResults(resultMap);
                if(!CollectionUtils.isEmpty(wrongResuilts)) {
                    new ExamSubmitUtil<>().saveErrorQuestions(ExamSubmitUtil.buildErrorJson(wrongResuilts, paperId, helpPaperId), "3");
                }
            } else {
                Logger.info("uploadSelfExamResult", "提交自助练习失败");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
