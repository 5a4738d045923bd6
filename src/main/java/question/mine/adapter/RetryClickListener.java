/*
 * Handles the retry button on the feed's status view, and only acts when an ErrorListener is
 * registered. When offline, it shows a "请连接网络" toast and stops, leaving the status view as it is.
 * Otherwise it switches the header to the loading view and empties the list before calling the
 * listener's onError.
 */
package question.mine.adapter;

import android.view.View;
import android.widget.Toast;

import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

class RetryClickListener implements View.OnClickListener {
    final PersonalDynamicAdapter adapter;

    RetryClickListener(PersonalDynamicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.errorListener != null) {
            if (!NetworkUtil.isNetworkAvailable(adapter.context)) {
                ToastUtils.showToast(adapter.context, "请连接网络", Toast.LENGTH_SHORT);
                return;
            }
            adapter.showLoading();
            adapter.errorListener.onError();
        }
    }
}
