package com.obdera.net.http.rx;

import java.io.File;
import java.util.WeakHashMap;

import okhttp3.RequestBody;

public class RxRequestBase {

	protected final WeakHashMap<String, Object> params = new WeakHashMap<String, Object>();
	protected  File file = null;
	protected String url = null;
	protected String method =  null;
	protected RequestBody body = null;
	
	public RxRequestBase() {
		params.clear();
	}
	
}
