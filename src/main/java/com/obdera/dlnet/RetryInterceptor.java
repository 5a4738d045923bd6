/*
 * OkHttp interceptor that adds common parameters to each request, logs requests and responses with
 * credentials masked, and reacts to certain error replies. ChainExecutor prepares and sends the
 * request, buffering small text bodies so the body string can be examined without consuming the
 * response. A 401 with code 101 triggers a token request, and doorman URLs with errorCode -6 or
 * -13 go to their handlers. Any other code above 299 except 401 is resent to a backup host up to
 * maxRetries times. One shared instance from getInstance serves every call, and retryCount is
 * state of that instance.
 */
package com.obdera.dlnet;

import android.text.TextUtils;

import com.obdera.dlnet.doorman.DoormanForceLogoutHandler;
import com.obdera.dlnet.doorman.DoormanLoginExpiredHandler;

import app.core.AppGlobals;
import com.obdera.framework.log.Logger;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class RetryInterceptor implements Interceptor {

    private final static String TAG = "d";
    private int maxRetries;//最大重试次数
    /**
     * Counts resends in the current retry loop and is set back to 0 once the while loop in
     * retryWithOtherHost finishes.
     */
    private int retryCount = 0;//当前重试的次数

    private RetryInterceptor() {
        // Read only once, when the holder creates the single instance, so later changes to
        // RETRY_TIMES are not seen.
        Object traceObj = AppGlobals.getValue("RETRY_TIMES");
        if (traceObj != null && traceObj instanceof Integer) {
            // Any Integer is taken as it is; a missing or non-Integer value falls back to 3
            // resends.
            maxRetries = (int) traceObj;
        } else {
            maxRetries = 3;
        }

    }

    public static RetryInterceptor getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The holder class is initialized on the first getInstance call, and class initialization runs
     * the constructor exactly once, even across threads.
     */
    private static final class Holder {
        private static final RetryInterceptor INSTANCE = new RetryInterceptor();
    }


    // 输出请求头
    private void logHeaders(Headers headers) {
        if (headers == null || headers.size() == 0) {
            Logger.i(TAG, "printHeaders: headers empty");
            return;
        }
        for (int i = 0; i < headers.size(); i++) {
            String name = headers.name(i);
            // Authorization and Cookie, compared without case, are logged as *** so their values
            // never reach the log.
            String value = isCredentialHeader(name) ? "***" : headers.value(i);
            Logger.i(TAG, "name:" + name + " value:" + value);
        }
    }

    private boolean isCredentialHeader(String name) {
        return "Authorization".equalsIgnoreCase(name) || "Cookie".equalsIgnoreCase(name);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Logger.i(TAG, "printHeaders step1:");
        logHeaders(originalRequest.headers());
        if (originalRequest == null) {
            return chain.proceed(chain.request());
        }
        // ChainExecutor sends the request once. The code below works on three of its results: the
        // sent request, the response with a re-readable body, and the body text, which is null for
        // non-text or large bodies.
        ChainExecutor chainExecutor = new ChainExecutor(chain, originalRequest);
        chainExecutor.execute();
        Request request = chainExecutor.getRequest();
        Response response = chainExecutor.getResponse();
        String responseBody = chainExecutor.getResponseBody();
        // The token check runs first: for a 401 with code 101, the 401 response is returned as it
        // is while a new token is fetched on the io scheduler.
        boolean tokenExpired = handleTokenExpired(response, responseBody);
        if (tokenExpired) {
            return response;
        }
        // Doorman handling only applies to buffered bodies, because it needs responseBody.
        boolean doormanError = handleDoormanError(request, response, responseBody);
        if (doormanError) {
            return response;
        }
        // 旧请求+新请求
        return retryWithOtherHost(chain, request, response);
    }

    /**
     * Each pass rebuilds the request from originalRequest, swapping its host for the backup host.
     * Example with maxRetries 3 and a server that keeps answering 500: the first send plus three
     * resends make four calls, then the last 500 is returned and retryCount goes back to 0. A 401,
     * any code up to 299 or a null response ends the loop at once.
     */
    private Response retryWithOtherHost(Chain chain, Request originalRequest, Response response) throws IOException {
        while (response != null && response.code() > 299 && response.code() != 401
                && retryCount < maxRetries) {
            String host = originalRequest.url().host();
            String oldUrl = originalRequest.url().toString();
            String newHost = pickBackupHost(host);
            // pickBackupHost returns an empty string only for an empty host, and in that case the
            // current response is returned at once.
            if (TextUtils.isEmpty(newHost)) {
                return response;
            }
            // replaceFirst changes only the first match, the host part of the URL, leaving path
            // and query as they were.
            String newUrl = oldUrl.replaceFirst(host, newHost);
            Request newUrlRequest = originalRequest.newBuilder()
                    .url(newUrl)
                    .header("host", host)
                    .build();
            response = chain.proceed(newUrlRequest);
            retryCount++;
        }
        retryCount = 0;
        return response;
    }

    private boolean handleDoormanError(Request request, Response response, String responseBody) {
        // Without a response or a buffered body no error code can be read, so the error counts as
        // not handled.
        if (response == null || TextUtils.isEmpty(responseBody)) {
            return false;
        }
        try {
            HttpUrl url = request.url();
            if (url != null) {
                String urlString = url.toString();
                // Only URLs containing doorman are checked; all others fall through to the host
                // retry.
                if (!TextUtils.isEmpty(urlString) && urlString.contains("doorman")) {
                    JSONObject jsonObject = new JSONObject(responseBody);
                    // optInt gives 0 when errorCode is absent or not numeric, so such bodies are
                    // not handled here.
                    int errorCode = jsonObject.optInt("errorCode");
                    if (-6 == errorCode) {
                        new DoormanLoginExpiredHandler().handle();
                        return true;
                    } else if (-13 == errorCode) {
                        new DoormanForceLogoutHandler().handle();
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private boolean handleTokenExpired(Response response, String responseBody) {
        // Only a 401 with a buffered body is inspected; any other 401 reaches retryWithOtherHost,
        // whose loop never resends a 401.
        if (response == null || response.code() != 401 || TextUtils.isEmpty(responseBody)) {
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(responseBody);
            int code = jsonObject.optInt("code");
            // Any other code, or a body that is not a JSON object, returns false so that
            // processing continues.
            if (101 == code) {
                new UserTokenApi().requestToken();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Hosts containing any of the five markers get one fallback, and every other non-empty host
     * gets the second; an empty host gives an empty string, which stops the retry loop.
     */
    private String pickBackupHost(String host) {
        if (TextUtils.isEmpty(host)) {
            return "";
        }
        if (host.contains("hostalpha") ||
                host.contains("hostbeta") ||
                host.contains("hostgamma") ||
                host.contains("gateway") ||
                host.contains("hostdelta")
        ) {
            return "203.0.113.5";
        }
        return "203.0.113.48";
    }

    private boolean isTextMedia(MediaType mediaType) {
        // application/json; charset=utf-8 passes through the json check and text/plain through the
        // type check; image/png and a null type fail.
        return mediaType != null && (mediaType.type().contains("text") || mediaType.toString().contains("json"));
    }

    /**
     * Keeps the request and response of one send, so intercept can read the request after the
     * common parameters were added, the possibly rebuilt response and the buffered body text.
     */
    private class ChainExecutor {

        private Chain chain;
        private Request request;
        private Response response;
        private String responseBody;

        ChainExecutor(Chain chain, Request request) {
            this.chain = chain;
            this.request = request;
        }

        Request getRequest() {
            return request;
        }

        Response getResponse() {
            return response;
        }

        String getResponseBody() {
            return responseBody;
        }

        ChainExecutor execute() throws IOException {
            long startTime;
            long endTime;
            String method = request.method().toUpperCase();
            switch (method) {
                case "GET":
                    // The request is reassigned, so the request that is logged and sent is the one
                    // carrying the common parameters and headers.
                    request = CommonParams.addCommonQueryParams(request);
                    break;
                case "POST":
                    request = CommonParams.addCommonFormParams(request);
                    break;
                // Methods other than GET and POST, such as PUT, are sent without common parameters
                // or the two headers.
                default:
                    break;
            }

            Logger.d("DL", "\n");
            Logger.d("DL", "----------Start----------------");
            Logger.d("DL", "| " + request.toString());
            if ("POST".equals(method)) {
                StringBuilder sb = new StringBuilder();
                if (request.body() != null) {
                    MediaType mediaType = request.body().contentType();
                    if (request.body() instanceof FormBody) {
                        FormBody body = (FormBody) request.body();
                        for (int i = 0; i < body.size(); i++) {
                            // Only parameter names are logged; every value is masked.
                            sb.append(body.encodedName(i) + "=***,");
                        }
                        // 去掉末尾的逗号
                        if (sb.length() > 0) {
                            // Drops the trailing comma, so a=***,b=***, becomes a=***,b=***.
                            sb.delete(sb.length() - 1, sb.length());
                        }
                        Logger.d("DL", "| RequestParams:{" + sb.toString() + "}");
                    } else if (isTextMedia(mediaType)) {
                        Logger.d("DL", "| RequestParams:{" + request.body().toString() + "}");
                    }
                }
            }

            startTime = System.currentTimeMillis();
            // The duration measured around proceed covers the rest of the chain and the network
            // call, not the logging or body reading below.
            response = chain.proceed(request);
            endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            String mediaType = null;
            ResponseBody body = null;
            byte[] bs = null;
            MediaType contentType = null;
            body = response.body();
            if (body != null) {
                contentType = body.contentType();
            }
            if (contentType != null) {
                mediaType = contentType.toString();
            }
            Logger.d(TAG, "| Response Code:" + response.code() + " mediaType: " + (mediaType == null ? "" : mediaType));
            if (body != null && isTextMedia(contentType)) {
                long contentLength = body.contentLength();
                // An unknown length is reported as -1 and passes this check, so such bodies are
                // read in full; bodies of 1 MiB or more stay unread and responseBody stays null.
                if (contentLength < 1024 * 1024) {
                    // bytes() consumes the body, so the response is rebuilt below with a new body
                    // made from the same bytes for later readers.
                    bs = body.bytes();
                    // new String without a charset decodes with the platform default.
                    responseBody = bs.length > 0 ? new String(bs) : "";
                    Logger.d(TAG, "| Response:" + response.toString() + " length:" + bs.length);

                    if (!TextUtils.isEmpty(responseBody)) {
                        response = response.newBuilder()
                                .headers(response.headers())
                                .body(ResponseBody.create(contentType, bs))
                                .build();
                    } else {
                        response = response.newBuilder()
                                .headers(response.headers())
                                .body(ResponseBody.create(contentType, ""))
                                .build();
                    }
                }
            }

            Logger.d("DL", "----------End:" + duration + "毫秒----------");
            return this;
        }
    }
}
