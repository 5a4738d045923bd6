/*
 * Click handler for a row's follow button in AttentionAdapter. It creates the adapter's
 * AttentionManager if needed, shows the adapter's loading dialog and asks AttentionManager to
 * follow or unfollow the row's user. AttentionFocusResultCallback handles the outcome.
 */
package question.mine.adapter;

import android.content.Context;
import android.view.View;

import com.telnofen.questionlibray.common.helper.AttentionManager;
import com.telnofen.questionlibray.mine.model.entity.gsonbean.AttentionFun;

import java.lang.ref.WeakReference;

class AttentionFocusClickListener implements View.OnClickListener {

    final AttentionAdapter adapter;
    final AttentionFun.AttentionListBean bean;

    AttentionFocusClickListener(AttentionAdapter adapter, AttentionFun.AttentionListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        if (adapter.focusRequest == null) {
            adapter.focusRequest = new AttentionManager();
        }
        adapter.loadingDialog.show();
        // The first argument is true when the bean's isAttention is 1; the flag itself is changed
        // only later, in AttentionFocusResultCallback.onSuccess.
        adapter.focusRequest.attendUser(bean.getIsAttention() == 1, String.valueOf(bean.getUserID()), new WeakReference<Context>(adapter.context), new AttentionFocusResultCallback(this));
    }
}
