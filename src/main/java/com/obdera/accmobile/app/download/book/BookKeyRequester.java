/*
 * Builds the signed query for a book's key. It sends the query through the app's Volley queue, or,
 * as the fallback, on a new thread with HttpClient. Both paths pass the same BookKeyCallback on,
 * and the response listener, error listener or fetcher answers it.
 */
package com.obdera.accmobile.app.download.book;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.prefs.ApiConfig;
import com.android.volley.toolbox.StringRequest;
import com.obdera.accmobile.ebook.utils.BookPaths;
import com.obdera.framework.BaseVolleyApplication;

import com.obdera.accmobile.scan.util.Md5Utils;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.StringUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class BookKeyRequester {
    public static void requestBookKey(String bookId, BookKeyCallback callback) {
        String time2 = DateUtil.format(new Date());
        // pkey is the MD5 of book id, formatted current time and salt, joined in that order; the
        // same time string is sent alongside it.
        String pkey = Md5Utils.md5(bookId + time2 + BookPaths.getSalt());
        Map<String, String> params = new HashMap();
        params.put("pkey", pkey);
        params.put("time", time2);
        params.put("ebookid", bookId);
        params.put("uid", SessionFacade.getOrgName());
        String url = StringUtils.buildUrl(BookPaths.getBaseUrl() + ApiConfig.BOOK_KEY_PATH, (Map<String, String>) params);
        // The error listener gets the book id so it can rerun the request through
        // fetchBookKeyHttp.
        BaseVolleyApplication.getInstance().getRequestQueue().add(new StringRequest(url, new BookKeyResponseListener(callback), new BookKeyErrorListener(bookId, callback)));
    }

    public static void fetchBookKeyHttp(String bookId, BookKeyCallback callback) {
        // A fresh timestamp and signature are computed here, not reused from the failed Volley
        // request.
        String time2 = DateUtil.format(new Date());
        String pkey = Md5Utils.md5(bookId + time2 + BookPaths.getSalt());
        Map<String, String> params = new HashMap();
        params.put("pkey", pkey);
        params.put("time", time2);
        params.put("ebookid", bookId);
        params.put("uid", SessionFacade.getOrgName());
        new Thread(new BookKeyHttpFetcher(StringUtils.buildUrl(BookPaths.getBaseUrl() + ApiConfig.BOOK_KEY_PATH, (Map<String, String>) params), callback)).start();
    }
}
