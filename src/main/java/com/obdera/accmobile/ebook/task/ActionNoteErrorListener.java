/*
 * Reports a failed note-sync request to its caller by setting the request's code to 0 and a fixed
 * connection-error message, and passing no action list.
 */
package com.obdera.accmobile.ebook.task;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ActionNoteErrorListener implements Response.ErrorListener {

	final ActionNoteRequest request;

	ActionNoteErrorListener(ActionNoteRequest request) {
		this.request = request;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		request.code = 0;
		request.message = "连接服务器异常！";
		request.callback.onResult(request.code, request.message, null);
	}
}
