package com.obdera.datamanager;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能：数据上传结果注册类
 */
public class UploadCallbackRegistry {
	/**
	 * Keeps one callback per type; registering the same type again replaces the earlier one.
	 */
	private final Map<String, UploadCallback> callbacks = new HashMap<String, UploadCallback>();
	public static UploadCallbackRegistry instance;

	public static UploadCallbackRegistry getInstance() {
		if (instance == null) {
			instance = new UploadCallbackRegistry();

		}
		return instance;
	}

	/**
	 * 注册回调接口
	 * 
	 * @param type
	 *            上传数据类型，如"qz","cware"
	 * @param callback
	 *            回调方法
	 */
	public void register(String type, UploadCallback callback) {
		callbacks.put(type, callback);

	}

	/**
	 * 获取回调接口
	 * 
	 * @param type
	 *            上传类型
	 * @return 对应的回调方法
	 */
	public UploadCallback lookup(String type) {
		// Null when nothing is registered for the type, including before any register call.
		return callbacks.get(type);
	}

}
