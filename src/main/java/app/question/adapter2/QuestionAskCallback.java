/*
 * Receives AnswerPresenter's result for the adapter. On success the returned string becomes the
 * ask dialog's message, and on error it is shown as a toast; both paths first close the loading
 * dialog.
 */
package app.question.adapter2;

import app.callback2.DataCallback;

import com.obdera.framework.util.ToastUtils;

class QuestionAskCallback implements DataCallback{
    final QuestionListAdapter adapter;

    QuestionAskCallback(QuestionListAdapter a) {
        adapter = a;
    }

    @Override
    public void onData(Object t) {
        showDialog((String) t);
    }

    public void showDialog(String amount) {
        adapter.dismissDialog();
        adapter.showAskDialog(amount);
    }

    @Override
    public void onError(String message) {
        adapter.dismissDialog();
        ToastUtils.show(adapter.context, message);
    }
}
