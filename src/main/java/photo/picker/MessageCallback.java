/*
 * Relays results from QuestionPostThread's AnswerPresenter to the thread's handler, with data as
 * status 2 and errors as -108.
 */
package photo.picker;

import app.callback2.DataCallback;

class MessageCallback implements DataCallback<String> {
	final QuestionPostThread thread;

	MessageCallback( QuestionPostThread thread) {
		this.thread = thread;
	}

	@Override
	public void onData(String message) {
		onMessage(message);
	}

	public void onMessage(final String message) {
			thread.sendMessage(2,message);
	}

	@Override
	public void onError(String msg) {
		thread.sendMessage(-108, msg);
	}

}
