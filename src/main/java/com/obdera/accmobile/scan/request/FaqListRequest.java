/*
 * Fetches a range of FAQ entries for either a question (type "0") or a knowledge point (type "1").
 * The constructor picks the endpoint, and send() picks the signed parameters, both by the same
 * type check. The response listener calls parseFaqs, which stores the parsed list in faqs and the
 * server code in resultCode, then reads both fields to build the callback Message. For any other
 * type, the URL, question and point all stay null.
 */
package com.obdera.accmobile.scan.request;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequestWithBody;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.scan.callback.ResultCallback;
import com.obdera.accmobile.scan.entity.ScanFaq;
import com.obdera.accmobile.scan.entity.ScanPoint;
import com.obdera.accmobile.scan.entity.ScanQuestion;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.ConfigManager;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫一扫，答疑列表请求
 */
public class FaqListRequest {
    private String url;
    /**
     * Checked both in the constructor and in send(), so it should not change between the two.
     */
    public String type;
    /**
     * Set only for type "0"; send() then reads its question ID and board ID.
     */
    private ScanQuestion question;
    /**
     * Set only for type "1"; send() then reads its point ID and board ID.
     */
    private ScanPoint point;
    private Context context;
    /**
     * Sent as-is with endIndex. Only the point variant includes the two indexes in its digest.
     */
    private String startIndex;
    private String endIndex;
    ResultCallback callback;
    /**
     * Replaced only when the reply's array has entries. An empty array leaves it as it was, which
     * is null if nothing was parsed before.
     */
    ArrayList<ScanFaq> faqs;
    /**
     * Updated only when the code parses as an integer. A parse that fails keeps the earlier value.
     */
    int resultCode;

    public FaqListRequest(Context context, String type, ScanQuestion question,  ScanPoint point, String startIndex,String endIndex,ResultCallback callback) {
        this.type = type;
        // Uses equals on the literal, so a null type selects neither branch instead of throwing.
        if ("0".equals(type)) {
            url = ConfigManager.getInstance().getProperties().getProperty("examapi") + ConfigManager.getInstance().getProperties().getProperty("SCAN_QUESTION_FAQ_LIST");
            this.question = question;
        } else if ("1".equals(type)) {
            url = ConfigManager.getInstance().getProperties().getProperty("examapi") + ConfigManager.getInstance().getProperties().getProperty("SCAN_POINT_FAQ_LIST");
            this.point = point;
        }

        this.startIndex = startIndex;
        this.endIndex = endIndex;

        this.context = context;
        this.callback = callback;
    }

    /**
     * Returns true only for code "1" or "2" together with an EssentialFaqList array. For example,
     * code "2" with an empty array returns true and leaves faqs untouched.
     */
    final boolean parseFaqs(String response) {
        try {
            JSONObject jobj = new JSONObject(response);
            String code = jobj.optString("code");
            try {
                // A non-numeric code is logged and skipped here, and the check below then returns
                // false, because the code matches neither "1" nor "2".
                resultCode = Integer.parseInt(code);
            }catch (Exception e){
                e.printStackTrace();
            }
            if (!("1".equals(code)) && !("2".equals(code))) {
                return false;
            }
            JSONArray faqsJArray = jobj.optJSONArray("EssentialFaqList");
            if (faqsJArray == null) {
                return false;
            }

            int arrayLen = faqsJArray.length();
            if (arrayLen != 0) {
                faqs = new ArrayList<>();
                for (int i = 0; i < arrayLen; i++) {
                    // getJSONObject throws on a non-object entry. The JSONException discards the
                    // whole page and returns false, rather than skipping that entry.
                    JSONObject faqJ = faqsJArray.getJSONObject(i);

                    ScanFaq faq = new ScanFaq();
                    faq.setFaqId(faqJ.optString("faqID"));
                    faq.setContent(faqJ.optString("content"));
                    faq.setTitle(faqJ.optString("title"));
                    faq.setCategoryId(faqJ.optString("categoryID"));
                    faq.setTopicId(faqJ.optString("topicID"));
                    faq.setBoardId(faqJ.optString("boardID"));
                    faq.setAnswer(faqJ.optString("answer"));
                    faq.setAnswerTime(faqJ.optString("answerTime"));
                    faq.setAnswererName(faqJ.optString("answererName"));
                    faq.setIsAnswer(faqJ.optString("isAnswer"));
                    faq.setUserName(faqJ.optString("userName"));
                    faqs.add(faq);
                }
            }
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return false;
    }

    public void send() {
        StringRequestWithBody request =
                new StringRequestWithBody(Request.Method.POST, url, new FaqListResponseListener(this), new FaqListErrorListener(this));
        try {
            Map<String, String> params = request.getParams();

            // Stays null for a type other than "0" or "1", and is then posted as pkey unchanged.
            String md5 = null;
            String time = DateUtil.formatDate(new Date());
            if ("0".equals(type)) {
                // The question digest is a literal "1" followed by the question ID, the time and
                // the configured key. It leaves out the indexes, although they are still posted.
                md5 = Md5Util.md5Utf8("1" + question.getQuestionID() + time + ConfigManager.getInstance().getProperties().getProperty("PERSONAL_KEY3"));
                params.put("questionID", question.getQuestionID());
                params.put("boardID", question.getBoardID()+"");
            } else if ("1".equals(type)) {
                // The point digest adds startIndex and endIndex between the point ID and the time,
                // so changing the range changes pkey.
                md5 = Md5Util.md5Utf8("1" + point.getPointID() + startIndex + endIndex +time + ConfigManager.getInstance().getProperties().getProperty("PERSONAL_KEY3"));
                params.put("pointID", point.getPointID());
                params.put("boardID", point.getBoardID()+"");
            }

            params.put("startIndex", startIndex);
            params.put("endIndex", endIndex);
            params.put("pkey", md5);
            params.put("time", time);
            params.put("platformSource", "1");
            String version= AppInfoUtils.getVersionName( this.context);
            params.put("version", version);
            // uid is sent only for a signed-in user and is not part of the digest.
            if(SessionFacade.isSignedIn()){
                String uid = SessionFacade.getOrgName();
                params.put("uid", uid );
            }
            Logger.debug("ScanFaqGetListRequest", StringUtils.buildUrl(url, params));
        } catch (AuthFailureError error) {
            error.printStackTrace();
        }
        BaseVolleyApplication.getInstance().getRequestQueue().add(request);
    }

}
