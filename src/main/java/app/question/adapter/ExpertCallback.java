/*
 * Receives the outcome of the adapter's AnswerPresenter request. On data, it treats the result as
 * a message string, closes the adapter's stored dialog and shows the paid-answer dialog with that
 * message. On error, it closes the dialog and shows the error text as a toast.
 */
package app.question.adapter;

import app.callback2.DataCallback;
import com.obdera.framework.util.ToastUtils;

class ExpertCallback implements DataCallback {
    final SearchResultAdapter owner;
    ExpertCallback(SearchResultAdapter adapter) {
        owner = adapter;
    }

    @Override
    public void onData(Object result) {
        // The result is cast to String, so any other result type throws here.
        showMessage((String) result);
    }

    public void showMessage(final String s) {
        owner.dismissDialog();
        owner.showAskDialog(s);
    }

    @Override
    public void onError(String error) {
        owner.dismissDialog();
        ToastUtils.showToast(owner.context, error);
    }
}
