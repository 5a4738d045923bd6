/*
 * A Retrofit interface whose methods all take the full address per call through @Url. GET, DELETE
 * and HEAD put parameters in the query string. POST and PUT send them form-encoded, and the raw
 * variants send a prepared RequestBody unchanged.
 */
package com.obdera.net.http.rx;

import io.reactivex.Observable;

import java.util.WeakHashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HEAD;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface RxRequestService {
	@GET
	Observable<String> get(@Url String url, @QueryMap WeakHashMap<String, Object> params);

	@FormUrlEncoded
	@POST
	Observable<String> post(@Url String url, @FieldMap WeakHashMap<String, Object> params);

	@POST
	Observable<String> postRaw(@Url String url, @Body RequestBody body);

	@FormUrlEncoded
	@PUT
	Observable<String> put(@Url String url, @FieldMap WeakHashMap<String, Object> params);

	@PUT
	Observable<String> putRaw(@Url String url, @Body RequestBody body);

	@DELETE
	Observable<String> delete(@Url String url, @QueryMap WeakHashMap<String, Object> params);

	/**
	 * HEAD returns no body, so the Call is typed Void and only the status and headers are of use.
	 */
	@HEAD
	Call<Void> head(@Url String url,@HeaderMap WeakHashMap<String, Object> header,  @QueryMap WeakHashMap<String, Object> params);

	/**
	 * A multipart POST carrying one part; callers build it with the name file.
	 */
	@Multipart
	@POST
	Observable<String> upload(@Url String url, @Part MultipartBody.Part file);

	@Streaming
	@GET
	Observable<ResponseBody> download(@Url String url,@QueryMap WeakHashMap<String, Object> params);
	
	/**
	 * The same streamed GET with extra request headers, such as a Range for one block of a file.
	 */
	@Streaming
	@GET
	Observable<ResponseBody> download(@Url String url,@HeaderMap WeakHashMap<String, Object> header, @QueryMap WeakHashMap<String, Object> params);
}
