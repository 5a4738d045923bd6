/*
 * Describes one HTTP call and sends it asynchronously through a RequestService looked up by
 * service name from ServiceFactory. RequestBuilder gathers the fields, and build() passes them to
 * the constructor. execute() then picks a method name, and send() maps that name to one
 * RequestService call. send() enqueues the call with a RequestCallback that wraps the four caller
 * callbacks, and returns a RequestCall around it. The listener's onStart fires before the call is
 * created.
 */
package com.obdera.net.http.usual;

import java.io.File;
import java.util.WeakHashMap;

import app.lib.net.http.ServiceFactory;
import app.lib.net.http.callback.ErrorCallback;
import app.lib.net.http.callback.FailureCallback;
import app.lib.net.http.callback.RequestListener;
import app.lib.net.http.callback.SuccessCallback;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;

public class HttpRequest {
    private final RequestBody body;
    private final String url;
    private final File file;
    private final String tag;
    private final String serviceName;
    private final String cacheKey;
    private final String type;
    private final RequestListener listener;
    private final SuccessCallback successCallback;
    private final FailureCallback failureCallback;
    private final ErrorCallback errorCallback;
    private final WeakHashMap<String, Object> params;

    public HttpRequest(String url,
                       File file,
                       String tag,
                       ErrorCallback errorCallback,
                       String serviceName,
                       String cacheKey,
                       RequestListener iRequest,
                       SuccessCallback callback,
                       FailureCallback error, RequestBody body, String type, WeakHashMap<String, Object> params) {
        this.url = url;
        this.file = file;
        this.tag = tag;
        this.params = params;
        this.errorCallback = errorCallback;
        this.serviceName = serviceName;
        listener = iRequest;
        successCallback = callback;
        failureCallback = error;
        this.body = body;
        this.cacheKey = cacheKey;
        this.type = type;
    }

    public static RequestBuilder newBuilder() {
        return new RequestBuilder();
    }

    private Callback<String> createCallback() {
        return new RequestCallback(listener, successCallback, failureCallback, errorCallback);
    }

    /**
     * With no raw body, the params map is sent as a form-encoded POST. With a JSON body the
     * request goes as POST_RAW, and a non-empty params map is rejected because form fields and a
     * raw body cannot share one request. isEmpty is called on params here, so the map must be
     * non-null when a body is set; RequestBuilder creates it empty.
     */
    public final RequestCall execute() {
        if (body == null) {
            return send("POST");
        }
        if (!params.isEmpty()) {
            throw new RuntimeException("params must be null!");
        } else {
            return send("POST_RAW");
        }
    }

    /**
     * Maps a method name to one RequestService call. An unrecognised name leaves call null, so
     * nothing is enqueued and the returned RequestCall wraps null. onStart runs before the switch,
     * so it fires in that case too.
     */
    private RequestCall send(String method){
        Call<String> call = null;
        final RequestService service = ServiceFactory.getService(serviceName);

        if (listener != null){
            listener.onStart();
        }

        switch (method) {
            case "GET":
                call = service.get(url, params);
                break;
            case "UPLOAD": {
                // Sends the whole file as one multipart form-data part named "file", under the
                // file's own name; file must be non-null for this branch.
                final RequestBody requestBody = RequestBody.create(MediaType.parse(MultipartBody.FORM.toString()), file);
                final MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                call = service.upload(url, body);
                break;
            }
            case "POST":
                call = service.post(url,params);
                break;
            case "POST_RAW":
                call = service.postRaw(url,body);
                break;
            case "PUT":
                call = service.put(url,params);
                break;
            case "PUT_RAW":
                call = service.putRaw(url,body);
                break;
            case "DELETE":
                call = service.delete(url,params);
                break;
            default:
                break;
        }
        if (call != null) {
            // enqueue returns at once, and results reach the caller only through RequestCallback.
            call.enqueue(createCallback());
        }
        return new RequestCall(call);
    }
}
