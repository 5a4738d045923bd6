/*
 * Volley success listener for note deletion: a non-empty response string goes to the
 * LoadCallback's onSuccess. An empty response produces no callback at all, neither success nor
 * error.
 */
package com.obdera.accmobile.playertask;

import com.android.volley.Response;
import com.obdera.accmobile.common.widget.LoadCallback;
import com.obdera.framework.util.StringUtils;

final class DeleteNoteSuccessListener implements Response.Listener<String> {

    DeleteNoteSuccessListener(LoadCallback callback) {
        this.callback = callback;
    }

    final LoadCallback callback;

    @Override
    public void onResponse(String response) {
        if (StringUtils.isNotEmpty(response)) {
            callback.onSuccess(response);
        }
    }
}
