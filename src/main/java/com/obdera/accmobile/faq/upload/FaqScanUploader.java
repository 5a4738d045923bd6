/*
 * Posts a question raised from a scanned code and passes the raw reply text to an UploadCallback.
 * The constructor takes the FaqScan and ScanFaq from the ask and builds a FaqScanBody that calls
 * back into buildParams when the request is sent. buildParams picks a question branch (ask point
 * "3") or a point branch, each with a follow-up variant keyed by "continu_ask", and signs the
 * fields with an MD5 pkey. setCallback must be called before execute.
 */
package com.obdera.accmobile.faq.upload;

import android.content.Context;

import com.obdera.accmobile.analytics.AppLogger2;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.faq.ask.UploadCallback;
import com.obdera.accmobile.faq.entity.FaqAskInfo;
import com.obdera.accmobile.faq.entity.FaqScan;
import com.obdera.accmobile.faq.request.FaqCountType;
import com.obdera.accmobile.faq.request.FaqParamBuilder;
import com.obdera.accmobile.scan.entity.ScanFaq;
import com.obdera.accmobile.scan.entity.ScanPoint;
import com.obdera.accmobile.scan.entity.ScanQuestion;
import com.obdera.accmobile.scan.entity.ScanResult;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.provider.request.JsonPostRequest;
import com.obdera.framework.provider.request.ResponseListener;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.ConfigManager;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.StringUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class FaqScanUploader<S> implements ResponseListener {
    private UploadCallback<String> callback;
    private Context context;
    private FaqAskInfo askInfo;
    private FaqScan faqScan;
    private ScanFaq scanFaq;
    private Properties properties;
    private ScanQuestion scanQuestion;
    private ScanPoint scanPoint;
    JsonPostRequest request;

    public FaqScanUploader(FaqAskInfo faqAskInfo, Context context) {
        this.askInfo = faqAskInfo;
        this.faqScan = faqAskInfo.getFaqScan();
        // Throws NullPointerException if the ask has no FaqScan, since getScanFaq is called on it
        // directly.
        this.scanFaq = this.faqScan.getScanFaq();
        this.properties = ConfigManager.getInstance().getProperties();
        this.context = context;
        AppLogger2.error(">>>>>>>>>>>>" + new FaqParamBuilder().getPostUrl(FaqCountType.FAQ_SCAN));
        this.request = new FaqScanBody(this, new FaqParamBuilder().getPostUrl(FaqCountType.FAQ_SCAN));
        this.request.setResponseListener(this);
    }

    final Map<String, String> buildParams() {
        String pkey;
        Map<String, String> params = new HashMap();
        // One timestamp feeds both the pkey hash and the time field, so the two match.
        String time = DateUtil.formatDate(new Date());
        StringBuilder append;
        // Any other value, including null, takes the scan point branch.
        if ("3".equals(this.faqScan.getAskScanPoint())) {
            this.scanQuestion = this.faqScan.getScanQuestion();
            // getAskOrAgainAsk must not be null here, because equals is called on its result.
            if (this.faqScan.getAskOrAgainAsk().equals("continu_ask")) {
                // A follow-up hashes orgName, boardID, time, "1" and the PERSONAL_KEY3 property in
                // that order, and sends topicID instead of questionID.
                pkey = Md5Util.md5Utf8(SessionFacade.getOrgName()+this.scanQuestion.getBoardID()+time+"1"+this.properties.getProperty("PERSONAL_KEY3"));
                params.put("topicID", this.scanFaq.getTopicId());
            } else {
                // A new question also hashes questionID, placed between orgName and boardID, and
                // marks qpFlag as 1.
                pkey = Md5Util.md5Utf8(SessionFacade.getOrgName() + this.scanQuestion.getQuestionID() + this.scanQuestion.getBoardID() + time + "1" + this.properties.getProperty("PERSONAL_KEY3"));
                params.put("questionID", this.scanQuestion.getQuestionID() + "");
                params.put("qpFlag", "1");
            }
            append = new StringBuilder();
            append.append(this.scanQuestion.getBoardID());
            append.append("");
            params.put("boardID", append.toString());
        } else {
            this.scanPoint = this.faqScan.getScanPoint();
            if (this.faqScan.getAskOrAgainAsk().equals("continu_ask")) {
                pkey = Md5Util.md5Utf8(SessionFacade.getOrgName() + this.scanPoint.getBoardID() + time + "1" + this.properties.getProperty("PERSONAL_KEY3"));
                params.put("topicID", this.scanFaq.getTopicId());
            } else {
                // A new point question hashes the same fields as a point follow-up; pointID is
                // sent but not hashed, and qpFlag is 2.
                pkey = Md5Util.md5Utf8(SessionFacade.getOrgName() + this.scanPoint.getBoardID() + time + "1" + this.properties.getProperty("PERSONAL_KEY3"));
                params.put("pointID", this.scanPoint.getPointID() + "");
                params.put("qpFlag", "2");
            }
            append = new StringBuilder();
            append.append(this.scanPoint.getBoardID());
            append.append("");
            params.put("boardID", append.toString());
        }
        params.put("pkey", pkey);
        params.put("time", time);
        params.put("uid", SessionFacade.getOrgName());
        params.put("userName", SessionFacade.getUserGrade());
        params.put("content", this.askInfo.getContent());
        // Ask points "3" and "4" add card fields. The title is the book name with the fixed suffix
        // added once: a name that already ends with it stays as it is, and a null scan result
        // gives the suffix alone.
        if ("3".equals(this.faqScan.getAskScanPoint()) || "4".equals(this.faqScan.getAskScanPoint())) {
            params.put("peakCardFlag", "1");
            ScanResult scanResult = this.faqScan.getScanResult();
            String bookName = scanResult != null ? scanResult.getBookName() : "";
            if (StringUtils.isEmpty(bookName) || !bookName.endsWith("二维码扫描")) {
                bookName = bookName + "二维码扫描";
            }
            params.put("title", bookName);
            if (scanResult != null) {
                // cardID is left out when the code id is empty or "0".
                if (!(StringUtils.isEmpty(scanResult.getCodeID()) || scanResult.getCodeID().equals("0"))) {
                    params.put("cardID", scanResult.getCodeID());
                }
                // Only a page count of 0 leaves out pageNum and totleNum, since the count joined
                // with "" always has text.
                if (!(StringUtils.isEmpty(scanResult.getPageCount() + "") || scanResult.getPageCount() == 0)) {
                    params.put("pageNum", scanResult.getPage() + "");
                    params.put("totleNum", scanResult.getPageCount() + "");
                }
            }
        }
        params.put("platformSource", "1");
        params.put("version", AppInfoUtils.getVersionName(this.context));
        return params;
    }

    public void execute() {
        if (this.request != null) {
            BaseVolleyApplication.getInstance().addRequest(this.request);
        }
    }

    public void setCallback(UploadCallback<String> uploadCallback) {
        this.callback = uploadCallback;
    }

    @Override
    public void onErrorResponse(String resFailToString) {
        // No error detail reaches the callback, while a success hands over the unparsed reply.
        this.callback.onFailure();
    }

    @Override
    public void onResponse(String resToString) {
        this.callback.onSuccess(resToString);
    }
}
