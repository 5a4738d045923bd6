package com.obdera.datamanager;

/**
 * 功能：数据上传回调接口
 */
public abstract class UploadCallback {
	/**
	 * 上传结束
	 * 
	 * @param result
	 *            上传结果
	 */
	public abstract void onUploadResult(String result);
}
