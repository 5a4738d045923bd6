package com.obdera.accmobile.face.upload;

/**
 * 功能 图片上传成功或失败回调
 */
public interface UploadCallback<T> {

    /**
     * 图片上传成功
     *
     * @param t 服务端返回结果
     */
    public void onSuccess(T t);

    /***
     * 图片上传 失败
     */
    public void onFailure();
}
