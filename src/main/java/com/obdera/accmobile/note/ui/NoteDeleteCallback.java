/*
 * Interprets the server reply to a note delete request sent by deleteNote. A JSON body whose code
 * is "1" shows 删除成功 and reloads the note list through requestNotes; any other code, an unparsable
 * body or a request error shows 删除失败.
 */
package com.obdera.accmobile.note.ui;

import android.widget.Toast;

import org.json.JSONObject;

import com.obdera.accmobile.common.widget.LoadCallback;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;

class NoteDeleteCallback implements LoadCallback<String> {
    final NoteListFragment fragment;

    NoteDeleteCallback(NoteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String result) {
        // An empty reply shows no message at all and leaves the list as it is.
        if (StringUtils.isNotEmpty(result)) {
            try {
                JSONObject resultJson;
                resultJson = new JSONObject(result);
                // A missing code counts as a failure.
                String code = resultJson.optString("code");
                if (StringUtils.isNotEmpty(code) && "1".equals(code)) {
                    ToastUtils.show(fragment.getActivity(), "删除成功", Toast.LENGTH_SHORT);
                    fragment.requestNotes();
                } else {
                    ToastUtils.show(fragment.getActivity(), "删除失败", Toast.LENGTH_SHORT);
                }
            } catch (Exception e) {
                // A body that is not valid JSON is logged and reported as a failed delete.
                e.printStackTrace();
                ToastUtils.show(fragment.getActivity(), "删除失败", Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void onError(String message) {
        ToastUtils.show(fragment.getActivity(), "删除失败", Toast.LENGTH_SHORT);
    }
}
