package com.obdera.net.http.rx;

import framework.kit.rxhttp.service.RxServiceFactory;

import io.reactivex.Observable;

import java.io.File;
import java.util.WeakHashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;

public class RxRequestBase {

	protected final WeakHashMap<String, Object> params = new ParamMap();
	protected  File file = null;
	protected String url = null;
	protected String method =  null;
	protected RequestBody body = null;
	protected String path = null;
	
	public RxRequestBase() {
		params.clear();
	}

	public RxRequestBase(String url, File file, String path, RequestBody body, WeakHashMap<String, Object> params) {
		this.url = url;
		this.file = file;
		this.path = path;
		this.body = body;
		if (params != null) {
			this.params.putAll(params);
		}
	}

	/**
	 * The service that sends the request, made for the base address.
	 */
	protected RxRequestService createService(String path) {
		return RxServiceFactory.create(path);
	}

	/**
	 * Sends the request once and emits the answer's text: a raw body is posted as it is, a file is
	 * uploaded, parameters are posted as a form, and with none of these the url is fetched.
	 */
	public Observable execute() {
		RxRequestService service = createService(path);
		if (body != null) {
			return service.postRaw(url, body);
		}
		if (file != null) {
			RequestBody fileBody = RequestBody.create(MediaType.parse(MultipartBody.FORM.toString()), file);
			return service.upload(url, MultipartBody.Part.createFormData("file", file.getName(), fileBody));
		}
		if (!params.isEmpty()) {
			return service.post(url, params);
		}
		return service.get(url, params);
	}

	/**
	 * As {@link #execute()}, sent again up to twice more when it fails.
	 */
	public Observable executeWithRetry() {
		return execute().retry(2);
	}

	/**
	 * Fetches the body as it comes, with the given request headers (a Range, for one block of a
	 * file). The body is not decrypted.
	 */
	public Observable<ResponseBody> download(WeakHashMap<String, Object> headers) {
		return createService(path).download(url, headers, params);
	}

	/** A HEAD request with the given headers, for a file's size and headers. */
	public Call<Void> head(WeakHashMap<String, Object> headers) {
		return createService(path).head(url, headers, params);
	}
}
