/*
 * A Volley request that downloads a book's directory data and writes the raw body to a file
 * instead of handing it to the caller. parseNetworkResponse runs on Volley's worker thread and
 * decodes the bytes with the response charset. It saves them only when the body is non-empty and
 * does not contain the text "code". deliverResponse then passes the listener only whether the save
 * succeeded.
 */
package com.obdera.accmobile.ebook.task;

import android.os.Environment;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.obdera.accmobile.ebook.utils.BookPaths;
import com.obdera.framework.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

/**
 * 文件图书目录信息获取的请求
 *
 */
public class DirectoryRequest extends Request<Boolean> {
	private String dirName;// 目录名
	private Boolean useExternal;// 是否必须使用外部存储
	private Boolean externalAvailable;// 是否可使用外部存储
	private Response.Listener<Boolean> listener;// 请求监听

	/**
	 * 初始化目录请求
	 * 
	 * @param dirName 目录名
	 * @param externalAvailable 是否可使用外部存储
	 * @param useExternal 是否必须使用外部存储
	 * @param url 请求地址
	 * @param listener 请求监听
	 * @param errorListener 错误监听
	 */
	public DirectoryRequest(String dirName, Boolean externalAvailable,
			Boolean useExternal, String url, Response.Listener<Boolean> listener,
			Response.ErrorListener errorListener) {
		super(Method.GET, url, errorListener);
		this.dirName = dirName;
		this.useExternal = useExternal;
		this.externalAvailable = externalAvailable;
		this.listener = listener;
	}

	@Override
	protected void deliverResponse(Boolean response) {
		if (this.listener != null)
			this.listener.onResponse(response);
	}

	/**
	 * 把request返回的值直接转成String保存到文件
	 * 
	 * @param response 返回内容
	 * @param dirName 目录名
	 * @return 是否保存成功
	 */
	public boolean saveToFile(String response, String dirName) {
		String dirPath = BookPaths.getOfflineDir();
		// The online directory is used only when external storage is both available and required,
		// and the offline directory otherwise. Both Booleans are unboxed here, so they must not be
		// null.
		if ((externalAvailable && useExternal)) {
			dirPath = BookPaths.getOnlineDir();
		}
		FileOutputStream fileOutputStream;
		try {
			// The file ends up at externalStorage/dirPath/dirName/ followed by the directory file
			// name, and missing folders are created first.
			String root = Environment.getExternalStorageDirectory().toString();
			String filePath = root + File.separator+dirPath+ File.separator
					+dirName;
			File filePathNotExist = new File(filePath);
			// 目录不存在则创建
			if (!filePathNotExist.exists()) {
				filePathNotExist.mkdirs();
			}
			File showFile = new File(filePath + File.separator
					+ BookPaths.getDirectoryFileName());
			fileOutputStream = new FileOutputStream(showFile);
		} catch (Exception e) {
			Logger.debug("DirectoryRequest", "保存目录 写入文件异常");
			Logger.error("DirectoryRequest", e.getMessage());
			return false;
		}
		// Closing happens in both the try and the finally block. The repeated close calls throw
		// nothing that escapes, because their errors are ignored.
		OutputStreamWriter writer = new OutputStreamWriter(fileOutputStream);
		boolean succ = true;
		try {
			writer.write(response);
			writer.close();
			fileOutputStream.close();
		} catch (Exception e) {
			succ = false;
		} finally {
			try {
				writer.close();
			} catch (Exception ignored) {
			}
			try {
				fileOutputStream.close();
			} catch (Exception ignored) {
			}
		}
		return succ;
	}

	@Override
	protected Response<Boolean> parseNetworkResponse(NetworkResponse response) {
		boolean isSave = false;
		try {
			String jsonString = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers));
			// An encoding error leaves isSave false, which is still delivered as a success
			// response carrying false.
			if (!"".equals(jsonString) && jsonString.indexOf("code") < 0)
				isSave = saveToFile(jsonString, dirName);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return Response.success(isSave,
				HttpHeaderParser.parseCacheHeaders(response));
	}
}
