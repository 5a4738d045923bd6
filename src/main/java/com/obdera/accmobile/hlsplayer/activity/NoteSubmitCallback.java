/*
 * Handles the server reply after a note is submitted from WriteNoteActivity. A reply whose JSON
 * code is "1" shows a success toast, sets result 1 and closes the screen. Request failures, other
 * codes and unparsable JSON show a failure toast and leave the screen open.
 */
package com.obdera.accmobile.hlsplayer.activity;

import android.widget.Toast;

import com.obdera.accmobile.common.widget.LoadCallback;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;

import org.json.JSONObject;

/**
 * 提交
 */

class NoteSubmitCallback implements LoadCallback<String> {
    final WriteNoteActivity activity;

    NoteSubmitCallback(WriteNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onRequestFailed(String reason) {
        ToastUtils.showToast(activity, "提交笔记失败", Toast.LENGTH_SHORT);
    }

    @Override
    public void onSuccess(String data) {
        // When isNotEmpty rejects the reply, no toast appears and the screen stays open.
        if (StringUtils.isNotEmpty(data)) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                // optString yields an empty string when code is absent, so {} and {"code":"0"}
                // both take the failure branch; only {"code":"1"} succeeds.
                String code = jsonObject.optString("code");
                if (StringUtils.isNotEmpty(code) && "1".equals(code)) {
                    ToastUtils.showToast(activity, "提交笔记成功",
                            Toast.LENGTH_SHORT);
                    // Result code 1 is set before finish so that the launching screen receives it
                    // when this one closes.
                    activity.setResult(1);
                    activity.finish();
                } else {
                    ToastUtils.showToast(activity, "提交笔记失败",
                            Toast.LENGTH_SHORT);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showToast(activity, "提交笔记失败",
                        Toast.LENGTH_SHORT);
            }
        }
    }
}
