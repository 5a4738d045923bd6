/*
 * Volley error handler for the book key request. It logs the failure, then retries the same book
 * id through BookKeyRequester.fetchBookKeyHttp, so the callback is answered by that second attempt
 * rather than here.
 */
package com.obdera.accmobile.app.download.book;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.obdera.framework.log.Logger;

final class BookKeyErrorListener implements Response.ErrorListener {

    final String bookId;

    final BookKeyCallback callback;

    BookKeyErrorListener(String str, BookKeyCallback bookKeyCallback) {
        this.bookId = str;
        this.callback = bookKeyCallback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Logging has its own try, so an exception while describing the error cannot skip the
        // retry below.
        if (error != null) {
            try {
                Logger.info("BookKeyRequest", error.getMessage() + " --- " + error.getClass().toString());
            } catch (Exception e2) {
                Logger.info("BookKeyRequest", "ex = " + e2.getMessage());
            }
        }
        String str = this.bookId;
        Logger.debug("BookDownloadService", str + " -----获取密钥--失败!!!");
        Logger.info("BookKeyRequest", "BookKeyRequest onErrorResponse 通过volley失败 再次尝试通过httpurlconn 获取");
        BookKeyRequester.fetchBookKeyHttp(this.bookId, this.callback);
    }
}
