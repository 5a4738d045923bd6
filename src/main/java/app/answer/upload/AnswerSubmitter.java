/*
 * Sends an answer to the server after uploading its attachments, and reports the outcome through
 * the Handler given at construction. submit picks the first step: images if the list is non-empty,
 * otherwise audio if a path is set, otherwise the post itself. uploadCallback appends each upload
 * result to the answer's content. It then starts the audio upload after images, or calls
 * postAnswer, so the chain runs images, audio, post in that order. Each path ends in a single
 * sendResult message, on success or failure.
 */
package app.answer.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.callback2.DataCallback;
import app.callback2.LoadCallback;
import app.question.params.QuestionRequestType;
import app.question.submit.ImageUploadProvider;
import app.feedback.entity.AnswerInfo;
import question.action.QuestionAction;
import question.action.QuestionRequestBuilder;
import app.faq.network.FaqPostAnswerProvider;
import com.obdera.framework.log.Logger;
import com.obdera.framework.config.RequestType;
import com.telnofen.questionlibray.common.account.UserSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 作用:提交答案的控制器
 */

public class AnswerSubmitter {

    /**
     * Shared with the callbacks and changed by them: its content grows by each upload's result
     * before it is posted.
     */
    AnswerInfo answer;

    private Context context;
    RequestType request;
    private Handler handler;
    /**
     * Holds the upload in progress; it is replaced when the audio upload follows the images.
     */
    private ImageUploadProvider fileUploadTask;
    private UploadRequestBuilder uploadManager;
    private FaqPostAnswerProvider answerPoster;


    public AnswerSubmitter(AnswerInfo answer,
                           Context context, Handler handler) {
        this.answer = answer;
        this.context = context;
        this.handler = handler;
    }


    //发布答案
    public void submit() {

        request = QuestionRequestType.POST_AUDIO;
        uploadManager = new UploadRequestBuilder();

        List<String> imageList = answer.getImageList();
        if (imageList != null && imageList.size() > 0) {

            uploadFiles(true);
            Logger.debug("imagePath", "imagePath");

        } else {
            if (!TextUtils.isEmpty(answer.getAudioPath())) {
                uploadFiles(false);
            } else {
                postAnswer(answer);
            }
        }

    }

    //上传文件
    private void uploadFiles(boolean isContentImage) {

        // Images go up as one list. The single audio path is wrapped in a one-item list so both
        // cases use the same upload class, with the flag marking which kind is sent.
        List<String> imagePath;
        if (isContentImage) {
            imagePath = answer.getImageList();
            fileUploadTask = new ImageUploadProvider(imagePath,isContentImage);
        } else {
            String audio = answer.getAudioPath();
            imagePath = new ArrayList<>();
            imagePath.add(audio);
            fileUploadTask = new  ImageUploadProvider(imagePath, isContentImage);

        }
        fileUploadTask.setCallback(uploadCallback);
        fileUploadTask.startUpload();

    }

    private LoadCallback<String> uploadCallback = new LoadCallback<String>() {
        @Override
        public void onLoaded(String uploadResult, boolean isImage) {

            // Appends rather than replaces. With content "A", an image result "X" and then an
            // audio result "Y", the posted content is "AXY".
            String body = answer.getAnswerContent() + uploadResult;
            answer.setAnswerContent(body);
            if (isImage) {
                //如果带有音频,则在 图片上传成功后 上传音频,
                if (!TextUtils.isEmpty(answer.getAudioPath())) {
                    uploadFiles(false);
                } else {
                    postAnswer(answer);
                }
            } else {
                postAnswer(answer);
            }

        }

        @Override
        public void onError(String msg) {
            // Any upload failure, audio included, reports -108 with the image-failure text and
            // ends the chain with no post.
            sendResult(-108, "网络异常，上传图片失败");
        }
    };

    /**
     * Reached only after the needed uploads have finished, so the answerContent parameter already
     * includes their results; the uid comes from the current session.
     */
    private void postAnswer(AnswerInfo answerInfo) {

        RequestType postDuanda = QuestionAction.PUT_ANSWER;
        postDuanda.addParam("uid", UserSession.uid);
        postDuanda.addParam("questionId", answerInfo.getQuestionId());
        postDuanda.addParam("answerContent", answerInfo.getAnswerContent());

        QuestionRequestBuilder requestBuilder = new QuestionRequestBuilder();
        String url = requestBuilder.getPostUrl(postDuanda);
        Map<String, String> params = requestBuilder.buildParams(postDuanda);
        answerPoster = new FaqPostAnswerProvider(url, params);
        answerPoster.setCallback(new DataCallback<String>() {
            @Override
            public void onData(String response) {
                onUploadSuccess(response);
            }

            private void onUploadSuccess(String result) {

                sendResult(1, "上传答案成功");
            }

            @Override
            public void onError(String msg) {
                sendResult(-108, msg);
            }


        });

        answerPoster.execute();


    }

    /**
     * arg1 carries 1 on success or -108 on failure, obj carries the text to show, and what is
     * always 1234.
     */
    final void sendResult(int code, String msg) {
        final Message message = new Message();
        message.obj = msg;
        message.arg1 = code;
        message.what = 1234;
        handler.sendMessage(message);
    }


}
