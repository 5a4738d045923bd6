package com.obdera.net.http.rx;

import java.io.File;
import java.util.WeakHashMap;

import okhttp3.RequestBody;

/**
 * What an Rx request is built from: the base address (path), the address under it (url), the
 * form parameters, and a raw body or a file to upload. Subclasses set them and build the request.
 */
public class RxRequestBuilderBase {

	protected final WeakHashMap<String, Object> params = new ParamMap();
	protected String url = null;
	protected String path = null;
	protected File file = null;
	protected RequestBody body = null;
}
