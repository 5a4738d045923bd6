/*
 * Receives the outcome of the adapter's payment request. On data it closes any loading dialog and
 * shows the result string in the ask dialog. On error it closes the loading dialog and shows the
 * error as a toast.
 */
package app.question.adapter;

import com.obdera.framework.util.ToastUtils;

import app.callback2.DataCallback;

class AskResultCallback implements DataCallback {

    final QuestionAdapter adapter;

    AskResultCallback(QuestionAdapter adapter){
        this.adapter =adapter;
    }

    @Override
    public void onData(Object data) {
        // The data is cast to String, so any other payload type throws ClassCastException.
        String result = (String) data;
        handleResult(result);
    }

    public void handleResult(String result) {
        adapter.dismissDialog();
        adapter.showAskDialog(result);

    }

    @Override
    public void onError(String error) {
        adapter.dismissDialog();
        ToastUtils.show(adapter.context,error);
    }
}
