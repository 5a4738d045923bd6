/*
 * Runs the whole question submission: content images are uploaded first, then voice files, then
 * the question is posted. Each step is started from the callback of the step before it. Uploads
 * append their markup to questionInfo's content through ArmPathCallback, so the post carries the
 * finished text. The post result returns through QuestionCallback to handleResult. Outcomes reach
 * the UI as Handler messages with what 1234 and a status in arg1: 1 for success, 2 for a presenter
 * message and -108 for an error.
 */
package photo.picker;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import app.answer.upload.AnswerPresenter;
import app.callback2.DataCallback;
import app.callback2.LoadCallback;
import app.bean.QuestionPost;
import app.bean.UploadInfo;
import app.question.submit.ImageUploadProvider;
import app.question.submit.PostQuestionProvider;
import app.question.params.QuestionRequestBuilder;
import app.question.params.QuestionRequestType;

import com.obdera.framework.config.RequestType;
import com.telnofen.questionlibray.common.constants.ApiConstants;

import java.util.List;

public class QuestionPostThread extends Thread {
	private ImageUploadProvider imageProvider;
	private QuestionRequestBuilder builder;
	private PostQuestionProvider postProvider;
	RequestType request;
	private AnswerPresenter toaster;
	QuestionPost questionInfo;
	private Context context;
	private Handler handler;

	/**
	 * The image upload and the voice upload share this callback, so both append to the same
	 * questionInfo content.
	 */
	private  LoadCallback<String> imageCallback=new ArmPathCallback(this);
	private  DataCallback<String> messageCallback=new MessageCallback(this);
	public QuestionPostThread(QuestionPost questionInfo, Context context,
			Handler handler) {
		this.questionInfo = questionInfo;
		this.context = context;
		this.handler = handler;
		 // The presenter reports back through messageCallback, which forwards to this thread's
		 // handler.
		 toaster=new AnswerPresenter(messageCallback);
	}

	@Override
	public void run() {
		super.run();
		request = QuestionRequestType.POST_AUDIO;
		builder = new QuestionRequestBuilder();
		List<String> imagePaths = questionInfo.getImagePath();
		// When images are present, voice files are not started here; ArmPathCallback starts them
		// after the image upload finishes.
		if (imagePaths != null && imagePaths.size() > 0) {
			uploadImage( true);
		} else {
			List<String> audioPath = questionInfo.getArmPath();
			if (audioPath != null && audioPath.size() > 0) {
				uploadImage(false);
			} else {
				postQuestion(questionInfo);
			}
		}
	}

	void uploadImage(boolean isContentImage) {
		if (isContentImage) {
			imageProvider = new ImageUploadProvider(questionInfo.getImagePath(),
					isContentImage);
		} else {
			imageProvider = new ImageUploadProvider(questionInfo.getArmPath(),
					isContentImage);
		}
		imageProvider.setCallback(imageCallback);
		imageProvider.startUpload();
	}


	void postQuestion(QuestionPost questionInfo) {
		RequestType requestType = QuestionRequestType.POST_QUESTION;
		// Every parameter must be added to the request type before getBaseUrl and buildParams read
		// it, so the order of these calls matters.
		requestType.addParam("anonymousFlag",
				questionInfo.getAnonymousFlag());
		String askedUserID = questionInfo.getAskedUserID();
		requestType.addParam("askedUserID", askedUserID);

		requestType.addParam("qesOpenType", questionInfo.getQesOpenType());
		requestType.addParam("questionContent",
				questionInfo.getQuestionContent());
		requestType.addParam("questionTitle",
				questionInfo.getQuestionTitle());

		String quType=questionInfo.getQuestionType();
		requestType.addParam("questionType", quType);

		requestType.addParam("reward", questionInfo.getReward());
		requestType.addParam("typeFlag", ApiConstants.typeFlag);
		requestType.addParam("topFlag", questionInfo.getTopFlag());
		requestType.addParam("topicIdList", questionInfo.getTopicIdList());
		requestType.addParam("uid", questionInfo.getUid());
		String uri = new QuestionRequestBuilder().getBaseUrl(requestType);
		postProvider = new PostQuestionProvider(uri,
				new QuestionRequestBuilder().buildParams(requestType));
		postProvider.setCallback(new QuestionCallback(this));
		postProvider.execute();
	}
	void handleResult( UploadInfo uploadInfo) {

		// PostQuestionProvider sets uploaded to true for questionType "3" and to false for "2".
		// The false case passes the carrier fields that PostQuestionProvider filled in to the
		// presenter.
		if (uploadInfo.isUploaded()) {
			sendMessage(1,"\u4e0a\u4f20\u95ee\u9898\u6210\u529f");

		} else {

	        toaster.presentAnswer(uploadInfo.getUrl(),
					uploadInfo.getTitle(),uploadInfo.getThumbUrl(),uploadInfo.getPath());

		}
	}
	final void sendMessage(int what, String message) {
		Message mMsg = new Message();
		mMsg.obj = message;
		mMsg.arg1 = what;
		// Every message shares what 1234, so the handler tells outcomes apart by arg1 and reads
		// the text from obj.
		mMsg.what = 1234;
		handler.sendMessage(mMsg);
	}
}
