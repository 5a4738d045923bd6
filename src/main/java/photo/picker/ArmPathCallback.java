/*
 * Receives each uploaded file's markup and appends it to the question content. It then either
 * starts the voice upload or posts the question.
 */
package photo.picker;

import app.callback2.LoadCallback;

class ArmPathCallback implements LoadCallback<String> {
	final QuestionPostThread thread;

	ArmPathCallback( QuestionPostThread thread) {
		this.thread =thread;
	}

	@Override
	public void onLoaded(String s, boolean more) {
		String content = thread.questionInfo.getQuestionContent() + s;
		thread.questionInfo.setQuestionContent(content);
		// Voice files are uploaded only when more is true and armPath is non-empty; every other
		// case posts the question.
		if (more) {
			if (thread.questionInfo.getArmPath() != null
					&& thread.questionInfo.getArmPath().size() > 0) {
				thread.uploadImage(false);
			} else {
				thread.postQuestion( thread.questionInfo);
			}
		} else {
			thread.postQuestion( thread.questionInfo);
		}
	}

	@Override
	public void onError(String msg) {
		thread.sendMessage(-108, msg);
	}
}
