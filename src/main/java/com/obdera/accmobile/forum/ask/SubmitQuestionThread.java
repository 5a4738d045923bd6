/*
 * Posts a question to a class teacher off the UI thread and reports the outcome to a Handler. run
 * either starts an image upload, whose callback wraps the content and calls postContent, or wraps
 * the content into JSON itself and calls postContent directly. postContent signs the request and
 * queues it. Results come back through sendResult as a message with what 1234, arg1 holding the
 * result code and obj holding the text.
 */
package com.obdera.accmobile.forum.ask;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.android.volley.AuthFailureError;
import com.android.volley.toolbox.StringRequestWithBody;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.faq.entity.FaqAskInfo;
import com.obdera.accmobile.net.request.ClassApiType;
import com.obdera.accmobile.net.request.NoticeUrlFactory;
import com.obdera.accmobile.faq.ask.UploadCallback;
import com.obdera.accmobile.faq.upload.ImageUploader;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.ConfigManager;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.NetworkUtil;

import com.obdera.framework.crypto.CryptoUtil;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * submit question to teacher
 */

public class SubmitQuestionThread extends Thread {
    Context context;
    FaqAskInfo askInfo;
    private Handler handler;
    private ImageUploader uploader;
    private UploadCallback<String> imageListener;

    /**
     * imageListener is built before the other fields are set. It reads askInfo and calls back into
     * this thread only when an upload result arrives, after construction has finished.
     */
    public SubmitQuestionThread(FaqAskInfo ask, Handler handler, Context context) {
        imageListener = new ImageUploadListener(this);
        this.askInfo = ask;
        this.context = context;
        this.handler = handler;
    }

    /**
     * The uploader is given imageListener before uploadNext is called, so the upload result
     * reaches ImageUploadListener.
     */
    private void uploadImages() {
        uploader = new ImageUploader(askInfo.getImagePath(), handler, context);
        uploader.setListener(imageListener);
        uploader.uploadNext();
    }

    /**
     * Callers in this class and its listeners pass 1 for success and -108 for failure.
     */
    final void sendResult(int resultCode, String msg) {
        Message m = new Message();
        m.obj = msg;
        m.arg1 = resultCode;
        m.what = 1234;
        handler.sendMessage(m);
    }

    final void postContent(FaqAskInfo question) {
        // With no network nothing is sent, and -108 "请连接网络" is reported instead.
        if (NetworkUtil.isNetworkAvailable(context)) {
            String requestUrl = NoticeUrlFactory.getInstance().buildTeacherPostUrl(
                    ClassApiType.INSERT_MESSAGETEACHER);
            StringRequestWithBody request = new StringRequestWithBody(requestUrl, new PostSuccessListener(
                    this), new PostErrorListener(this));
            try {
                // Parameters are written into the map returned by getParams. An AuthFailureError
                // skips all of them, but the request is still queued.
                Map<String, String> param = request.getParams();
                String ltime = AppPreferences.getInstance().getLtime();
                String version = AppInfoUtils.getVersionName(this.context);
                String time=DateUtil.format(new Date());
                String userkey=AppPreferences.getInstance().getUserKey();
                String orgName = SessionFacade.getOrgName();
                String teacherId=SessionFacade.getUserGrade();//班主任老师id
                String key3 = ConfigManager.getInstance().getConfig().getProperty("PERSONAL_KEY3");
                // Signature input, concatenated in this order with no separators: version, the "1"
                // also sent as platformSource, time, user key, teacher id, topic id and
                // PERSONAL_KEY3. For version V and time T it starts "V1T". Only its digest is
                // sent, as pkey.
                String pkey = version + "1" + time + userkey + teacherId + question.getTopicID() + key3;
                param.put("courseID", question.getTopicID());
                param.put("teacherID", teacherId);
                // By this point the content is the JSON string built in run or in
                // ImageUploadListener.
                param.put("messageContext", question.getContent());
                param.put("ltime", ltime);
                param.put("platformSource", "1");
                param.put("version", version);
                param.put("time", time);
                param.put("pkey", CryptoUtil.digest(pkey));
            } catch (AuthFailureError e) {
                e.printStackTrace();
            }
            BaseVolleyApplication.getInstance().addRequest(request);
        } else {
            sendResult(-108, "请连接网络");
        }
    }

    @Override
    public void run() {
        // Thread.run does nothing here, because no Runnable was passed to the constructor.
        super.run();

        List<String> imagePaths = askInfo.getImagePath();
        if (imagePaths != null && imagePaths.size() > 0) {
            uploadImages();
        } else {
            // 封装内容
            try {
                // Same JSON shape as ImageUploadListener builds, minus imageUrl, and it overwrites
                // the content in place. A JSON exception is only printed, and no result is sent.
                JSONObject contentObject = new JSONObject();
                contentObject.put("messageContent", askInfo.getContent());
                contentObject.put("teacherName", askInfo.getUserName());
                askInfo.setContent(contentObject.toString());
                postContent(askInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
