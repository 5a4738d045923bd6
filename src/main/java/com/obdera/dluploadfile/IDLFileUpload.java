package com.obdera.dluploadfile;

import io.reactivex.Observable;

import java.io.File;

/**
 * 文件上传接口
 */
public interface IDLFileUpload {


    /**
     * 上传文件
     *
     * @param file 文件实体
     * @return UploadResult
     */
    Observable<UploadResult> uploadFile(File file);

    /**
     * 上传文件
     *
     * @param file 文件实体
     * @return UploadResult
     */
    Observable<UploadResult> uploadFile(String nameSpace, File file);

    /**
     * 上传多个文件
     *
     * @param files 文件实体
     * @return UploadResult数组
     */
    Observable<UploadResult[]> uploadFiles(File... files);


    /**
     * 上传多个文件
     *
     * @param files 文件实体
     * @return UploadResult数组
     */
    Observable<UploadResult[]> uploadFiles(String nameSpace, File... files);

    /**
     * 上传文件并返回Url
     *
     * @param file 文件实体
     * @return 文件Url
     */
    Observable<String> uploadResultForUrl(File file);

    /**
     * @param file 文件实体
     * @return 文件Url
     */
    Observable<String> uploadResultForUrl(String nameSpace, File file);

    /**
     * Returns one URL per file, in the same order as the files, and uses an empty nameSpace.
     */
    Observable<String[]> uploadResultForUrls(File... files);

    /**
     * The whole batch fails if any file reports an error.
     */
    Observable<String[]> uploadResultForUrls(String nameSpace,File... files);


    /**
     * 获取上传文件服务器相关参数
     */
    Observable getUploadParam();
}
