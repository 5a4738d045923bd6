/*
 * Submits one question in a background thread as a chain of uploads that all work on the same
 * FaqAskInfo. With image paths present, run starts ImageUploader, and ImageUploadCallback appends
 * the returned data to the content and calls uploadVoiceThenText; without images run calls it
 * directly. That step uploads the voice file when there is one, appends its result to the content,
 * then submits the text through FaqAskUploader, whose answer TextUploadCallback turns into a
 * result. Every outcome reaches the UI through sendResult as a handler message with code 1 for
 * success or -108 for failure.
 */
package com.obdera.accmobile.faq.ask;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.obdera.accmobile.analytics.AppLogger2;
import com.obdera.accmobile.faq.entity.FaqAskInfo;
import com.obdera.accmobile.faq.request.FaqCountType;
import com.obdera.accmobile.faq.request.FaqParamBuilder;
import com.obdera.accmobile.faq.request.FaqRequestBuilder;
import com.obdera.accmobile.faq.request.FaqRequestType;
import com.obdera.accmobile.faq.upload.FaqAskUploader;
import com.obdera.accmobile.faq.upload.ImageUploader;
import com.obdera.accmobile.faq.upload.SignedRequestSender;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交的线程
 */
public class FaqUploadTask extends Thread{

    /**
     * Receives each outcome of the chain as a message built in sendResult.
     */
    private Handler handler;
    /**
     * Shared with the callbacks: the image and voice steps each append to its content before the
     * text is submitted.
     */
    FaqAskInfo askInfo;
    // 设置上传路径
    RequestType uploader;
    private Context context;
    private ImageUploader imageUploader;
    private FaqAskUploader textUploader;
    private FaqParamBuilder urlBuilder;
    /**
     * Built with the task, so a successful image upload continues this same task's chain.
     */
    private UploadCallback<String> imageCallback = new ImageUploadCallback(this);

    public FaqUploadTask(FaqAskInfo faqAskInfo, Handler handler,
                         Context context) {
        this.askInfo = faqAskInfo;
        this.context = context;
        this.handler = handler;
    }

    /**
     * Needs uploader and urlBuilder from run, also when called from the image callback. The voice
     * step is skipped for a null, empty or literal "null" path; a failed voice upload ends the
     * chain here, because uploadVoice has already sent -108 and the text is never submitted.
     */
    final void uploadVoiceThenText() {
        String voice_path = this.askInfo.getArmPath();
        if (voice_path != null && !"".equals(voice_path) && !StringUtils.isEmpty(voice_path)&& !"null".equals(voice_path)) {
            AppLogger2.error(">>>>>>>>>>>提交语音 request url = "+urlBuilder.getUrl(this.uploader));
            if (!uploadVoice(this.askInfo, this.urlBuilder.getUrl(this.uploader), this.urlBuilder.getTime(), voice_path)) {
                return;
            }
        }
        submitText(this.askInfo);
    }

    /**
     * The receiving handler tells these messages apart by what 1234, reads the code from arg1 and
     * the text to show from obj.
     */
    final void sendResult(int resultCode, String msg) {
        Message ms = new Message();
        ms.obj = msg;
        ms.arg1 = resultCode;
        ms.what = 1234;
        this.handler.sendMessage(ms);
    }

    /**
     * Last step of the chain: the question goes out with everything the earlier steps appended,
     * and TextUploadCallback reports the answer through sendResult.
     */
    private void submitText(FaqAskInfo faqAskInfo) {
        this.textUploader = new FaqAskUploader(this.context,faqAskInfo);
        this.textUploader.setCallback(new TextUploadCallback(this));
        this.textUploader.execute();
    }

    /**
     * securecode is md5Truncated, length 16, of the key followed by time, and must use the same
     * time as the request. Returns false when the upload failed and -108 was sent.
     */
    private boolean uploadVoice(FaqAskInfo faqAskInfo, String url, String time, String path) {
        Map<String, String> params = new HashMap<>();
        params.put("origin", "MEDIA");
        params.put("time", time);

        params.put("securecode", Md5Util.md5Truncated( "YOUR_SECRET_KEY" + time, 16));
        String response = SignedRequestSender.upload(url, params,path);
            AppLogger2.error(">>>>>>>>>>提交语音返回 response = "+response);
        // A response counts only when it is non-empty, not the text "null" and contains a result
        // key; for content Q and result R the content becomes Q<cdel_voice>R</cdel_voice>.
        if (!StringUtils.isEmpty(response) && !"null".equals(response) && response.contains("\"result\"")) {
            try {
                String mp3 = new JSONObject(response).getString("result");
                faqAskInfo.setContent(new StringBuilder(faqAskInfo.getContent()).append("<cdel_voice>").append(mp3).append("</cdel_voice>").toString());
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Reached for an unusable response and also when the result cannot be parsed as JSON.
        sendResult(-108, "上传语音失败，请检查网络");
        return false;
    }

    /**
     * Hands the image list and the handler to ImageUploader and starts it with uploadNext; the
     * chain then continues in imageCallback rather than in this method.
     */
    private void uploadImages() {
        FaqRequestBuilder builder = new FaqRequestBuilder();
        String url = builder.getImageUploadUrl(FaqRequestType.IMAGE_URL);
        AppLogger2.error(">>>>>>>>>>request url = "+url);
        this.imageUploader = new ImageUploader(this.askInfo.getImagePath(), this.handler,
                this.context);
        this.imageUploader.setListener(this.imageCallback);
        this.imageUploader.uploadNext();
    }

    @Override
    public void run() {
        super.run();
        // Both fields are set before either branch because uploadVoiceThenText reads them on every
        // path.
        this.uploader = FaqCountType.FAQ_UPLOAD_IMAGE;
        this.urlBuilder = new FaqParamBuilder();
        List<String> imgs = this.askInfo.getImagePath();
        // A null or empty image list goes straight to the voice and text steps.
        if (imgs != null && imgs.size() > 0) {
            this.uploadImages();
        } else {
            this.uploadVoiceThenText();
        }
    }
}
