/*
 * Tencent UI callback for TaskListFragment that only writes a debug log line under the fragment's
 * logTag on cancel, completion and error. The result object and the error are not read.
 */
package com.obdera.accmobile.livegroup;

import android.util.Log;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class TencentLoginListener implements IUiListener {
    final TaskListFragment fragment;

    TencentLoginListener(TaskListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onCancel() {
        Log.d(fragment.logTag, ">>>>onCancel: ");
    }

    @Override
    public void onComplete(Object o) {
        Log.d(fragment.logTag, ">>>>onComplete: ");
    }

    @Override
    public void onError(UiError uiError) {
        Log.d(fragment.logTag, ">>>>onError: ");
    }
}
