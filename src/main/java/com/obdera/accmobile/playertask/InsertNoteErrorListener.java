/*
 * Volley error listener for note insertion that forwards the error's toString text to the
 * LoadCallback's onError, without checking the callback for null.
 */
package com.obdera.accmobile.playertask;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdera.accmobile.common.widget.LoadCallback;

final class InsertNoteErrorListener implements Response.ErrorListener{

    InsertNoteErrorListener(LoadCallback callback) {
        this.callback = callback;
    }

    final LoadCallback callback;

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.onError(error.toString());
    }
}
