/*
 * Adds the app-wide common parameters stored under COMMON_PARAMS in AppGlobals, plus authorization
 * and User-Agent headers, to outgoing OkHttp requests. addCommonQueryParams puts the parameters
 * into the query string. addCommonFormParams merges them into a form body, or only adds the
 * headers for any other body. Both return the input request unchanged when no map is stored.
 */
package com.obdera.dlnet;

import android.net.Uri;

import app.core.AppGlobals;
import com.obdera.framework.util.AppInfoUtils;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

public class CommonParams {

    /**
     * Both header values are read once, when the class is initialized, and are never reassigned
     * here, so every request gets the values current at that moment.
     */
    private static String userAgent = AppInfoUtils.getUserAgent();
    private static String authorization = AppInfoUtils.getAuthorization();

    public static Request addCommonQueryParams(Request request) {
        String oldUrl = request.url().toString();

        Object commonParams = AppGlobals.getValue("COMMON_PARAMS");
        // The headers are only added inside this branch; without a stored map the request goes out
        // with neither the parameters nor the headers.
        if (commonParams != null && commonParams instanceof Map &&
                oldUrl != null) {
            Map<String, String> params = (Map<String, String>) commonParams;
            Uri.Builder uriBuilder = Uri.parse(oldUrl).buildUpon(); // 初始化网址为当前网址
            // appendQueryParameter encodes and appends without removing existing keys, so ?a=1
            // with {b:2} becomes ?a=1&b=2, and a key already in the URL appears twice.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                uriBuilder.appendQueryParameter(entry.getKey(), entry.getValue()); // 添加公共参数
            }
            String newUrl = uriBuilder.toString();
            // addHeader appends, so a header of the same name already on the request is kept next
            // to the new one.
            request = request.newBuilder()
                    .addHeader("authorization", authorization)
                    .addHeader("User-Agent", userAgent)
                    .url(newUrl)
                    .build();
        }
        return request;
    }

    public static Request addCommonFormParams(Request request) {

        Object commonParams = AppGlobals.getValue("COMMON_PARAMS");
        if (commonParams != null && commonParams instanceof Map) {
            // Post请求的请求参数在请求体中
            if (request.body() instanceof FormBody) {
                // 老的请求参数
                FormBody.Builder bodyBuilder = new FormBody.Builder();
                FormBody formBody = (FormBody) request.body();
                for (int i = 0; i < formBody.size(); i++) {
                    // Existing pairs are copied with addEncoded because they are already encoded;
                    // re-adding them with add would encode them a second time.
                    bodyBuilder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
                }
                Map<String, String> params = (Map<String, String>) commonParams;
                // With an empty map a form request is returned as it was, without the two headers
                // that other bodies receive.
                if (params.size() > 0) {
                    // 添加新的参数
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        // New pairs go after the copied ones, so a body a=1 with {b:2} becomes
                        // a=1&b=2.
                        bodyBuilder.add(entry.getKey().toString(), entry.getValue().toString());
                    }
                    // 新的请求
                    FormBody body = bodyBuilder.build();
                    request = request.newBuilder()
                            .addHeader("authorization", authorization)
                            .addHeader("User-Agent", userAgent)
                            .post(body)
                            .build();
                }
            } else {
                // Non-form bodies, such as JSON or a null body, keep their content and only gain
                // the two headers.
                request = request.newBuilder()
                        .addHeader("authorization", authorization)
                        .addHeader("User-Agent", userAgent)
                        .build();
            }
        }
        return request;
    }
}
