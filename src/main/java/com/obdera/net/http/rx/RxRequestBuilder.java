/*
 * Holds a request's URL, parameters, file, raw body and method string, and turns them into calls
 * on an RxRequestService obtained from ServiceFactory. get and post both go through
 * createObservable, which picks the service call by the name it is given. download2 and head2 call
 * the service directly with extra request headers.
 */
package com.obdera.net.http.rx;

import rx.core.FileDownloader;

import com.obdera.http.retrofit.ServiceFactory;

import java.io.File;
import java.util.WeakHashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

public class RxRequestBuilder {

	private final String url;
	
	private final WeakHashMap<String, Object> params;
	private final File file;
	private final String method;
	private final RequestBody body;
	/**
	 * Arguments are stored as given, with no copy or null check; params may be null.
	 */
	public RxRequestBuilder(String url,File file,String method,RequestBody body,WeakHashMap<String, Object> params) {
		this.url=url;
		this.file=file;
		this.params=params;
		this.method = method;
		this.body = body;
	}
	
	
	protected RxRequestService createService(String method){
		return ServiceFactory.create(method);
	}
	
	/**
	 * The service is created from the method field, while the switch chooses the call from the
	 * argument. A name that matches no case returns null. UPLOAD wraps file as a single multipart
	 * part named file.
	 */
	private FileDownloader createObservable(String method){
		RxRequestService service = createService(this.method);
		FileDownloader<String> observable = null;
		switch (method) {
		case "GET":
			observable = service.get(url, params);
			break;
		case "POST":
			observable = service.post(url, params);
			break;
		case "POST_RAW":
			observable = service.postRaw(url, body);
			break;
		case "PUT":
			observable = service.put(url, params);
			break;
		case "PUT_RAW":
			observable = service.putRaw(url, body);
			break;
		case "DELETE":
			observable = service.delete(url, params);
			break;
		case "UPLOAD":
			RequestBody requestBody =
	        RequestBody.create(MediaType.parse(MultipartBody.FORM.toString()), file);
			MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
			observable = service.upload(url, body);
			break;
		}
		return observable;
	}
	
	
	public FileDownloader get(){
		return createObservable("GET");
	}
	
	/**
	 * Streams the response body with the given request headers, for example a Range header.
	 */
	public final FileDownloader<ResponseBody> download2(WeakHashMap<String, Object> headers) {
		return ServiceFactory.create(method).download(url, headers, params);
	}
	
	/**
	 * Without a raw body, the parameters go as a form POST. With a body, non-empty params throw a
	 * RuntimeException, so raw and form data are never sent together; null or empty params are
	 * accepted.
	 */
	public  FileDownloader post(){
		if (body == null) {
			return createObservable("POST");
		} else {
			if (params != null && !params.isEmpty()) {
				throw new RuntimeException("params must be null!");
			}
			return createObservable("POST_RAW");
		}
		
	}

	/**
	 * A HEAD request with the given headers, returned as a plain Call.
	 */
	public Call<Void> head2(WeakHashMap<String, Object> headers) {
		return ServiceFactory.create(method).head(url, headers, params);
	}
}
