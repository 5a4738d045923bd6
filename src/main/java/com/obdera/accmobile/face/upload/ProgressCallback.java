/*
 * Receives a progress value of type T together with an index identifying the item.
 */
package com.obdera.accmobile.face.upload;

/**
 * 功能进度 回调
 */
public interface ProgressCallback<T> {

	public void onProgress(T t, int index);
}
