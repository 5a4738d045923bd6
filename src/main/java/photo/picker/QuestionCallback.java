/*
 * Relays the question-post result to QuestionPostThread: data goes to handleResult, and errors go
 * to the handler as status -108.
 */
package photo.picker;

import app.callback2.DataCallback;
import app.bean.UploadInfo;

class QuestionCallback implements DataCallback<UploadInfo> {
	final QuestionPostThread thread;

	QuestionCallback( QuestionPostThread thread) {
		this.thread = thread;
	}

	@Override
	public void onData(UploadInfo uploadInfo) {
		thread.handleResult(uploadInfo);
	}

	@Override
	public void onError(String msg) {
		thread.sendMessage(-108, msg);
	}

}
