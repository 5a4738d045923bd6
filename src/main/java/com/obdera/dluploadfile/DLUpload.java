/*
 * Uploads files in two steps. It first makes an encrypted request for upload parameters: a server
 * URL plus time, origin and securecode form fields. It then passes those parameters, with each
 * file and a namespace, to UploadFileUtil.upload. Single-file calls emit that upload's
 * UploadResult stream. Multi-file calls zip the per-file streams into arrays. The URL variants
 * skip results until the upload has finished and then map them to file URLs. Every public upload
 * call fetches parameters again before it uploads.
 */
package com.obdera.dluploadfile;

import com.obdera.dlnet.EncryptedRxRequest;
import com.obdera.dlnet.RxRequestBuilder;
import app.core.AppGlobals;
import app.support.JsonHelper;
import com.obdera.accmobile.scan.util.Md5Utils;
import com.obdera.accmobile.util2.DateUtils2;
import com.obdera.framework.util.NetworkUtil;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

/**
 * 文件上传
 */

public class DLUpload implements IDLFileUpload {

    /**
     * All three cases fail with the same message: a null bean, a code other than
     * Config.NetConfig.CODE_SUCCESS (1), or a null parameter block. Because it is thrown inside
     * flatMap, the exception ends the upload stream with onError.
     */
    private void checkServerParamBean(UploadParamBean serverParamBean) throws Exception {
        if (serverParamBean == null) {
            throw new Exception("get uploadParam error");
        }
        if (serverParamBean.getCode() != Config.NetConfig.CODE_SUCCESS) {
            throw new Exception("get uploadParam error");
        }
        UploadParamBean.ParamBean paramBean = serverParamBean.getParamBean();
        if (paramBean == null) {
            throw new Exception("get uploadParam error");
        }
    }

    /**
     * Copies the server-issued time, origin and securecode into the form map that
     * UploadFileUtil.upload sends with the file.
     */
    private HashMap<String, String> getServerParamsHashMap(UploadParamBean.ParamBean paramBean) {
        HashMap<String, String> formGetter = new HashMap<>(3);
        formGetter.put("time", paramBean.getTime());
        formGetter.put("origin", paramBean.getOrigin());
        formGetter.put("securecode", paramBean.getSecurecode());
        return formGetter;
    }

    /**
     * Used with skipWhile. An error result throws its message, so the stream fails. An unfinished
     * result returns true and is dropped. The first finished result returns false, and after that
     * skipWhile passes every later item without testing it.
     */
    private Predicate<UploadResult> getPredicate() {
        return new Predicate<UploadResult>() {
            @Override
            public boolean test(UploadResult uploadResult) throws Exception {
                if (uploadResult.isError()) {
                    throw new Exception(uploadResult.getErrorMsg());
                }
                return !uploadResult.isFinished();
            }
        };
    }

    /**
     * The file is captured so that a null result can still become an error result tagged with that
     * file's name.
     */
    private Function<UploadResult, UploadResult> getMapper(final File file) {
        return new Function<UploadResult, UploadResult>() {

            /**
             * 使用传递下来的file来防止解析时，UploadResult为null时可以获取错误原因
             */
            @Override
            public UploadResult apply(UploadResult uploadResult) throws Exception {
                if (uploadResult == null) {
                    uploadResult = new UploadResult();
                    uploadResult.setTag(file.getName());
                    uploadResult.setError(true);
                    uploadResult.setErrorMsg("uploadResult == null");
                }
                return uploadResult;
            }
        };
    }

    @Override
    public Observable<UploadParamBean> getUploadParam() {
        // Without a network the call fails at once, and no request is built.
        if (!NetworkUtil.isNetworkAvailable(AppGlobals.getApplicationContext())) {
            return Observable.error(new Exception("getUploadParam: net not detectAvailable"));
        }
        // One timestamp feeds both the time parameter and the pkey hash, so the two values match.
        String t = DateUtils2.format(new Date());
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("platformSource", "1");
        params.put("time", t);
        params.put("version", Config.NetConfig.VER_NAME);
        // pkey is the MD5 of platform source "1", the version name, the timestamp and a constant
        // suffix, concatenated in that order.
        params.put("pkey", Md5Utils.md5("1" + Config.NetConfig.VER_NAME + t + "PKEY_SECRET_PLACEHOLDER"));

        RxRequestBuilder builder = EncryptedRxRequest.newBuilder();
        builder.setPath(Config.NetConfig.HOST);
        builder.setUrl(Config.NetConfig.GET_UPLOAD_PARAM);
        builder.addParams(params);
        // The response string is parsed into UploadParamBean, and subscribeOn(io) runs the request
        // off the caller's thread.
        return builder.build()
                .execute()
                .map(new Function<String, UploadParamBean>() {
                    @Override
                    public UploadParamBean apply(String json) throws Exception {
                        return JsonHelper.getInstance().fromJson2(UploadParamBean.class, json);
                    }
                }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<UploadResult> uploadFile(File file) {
        // An empty namespace is passed when none is given; the other overloads without a namespace
        // do the same.
        return uploadFile("", file);
    }

    @Override
    public Observable<UploadResult> uploadFile(final String nameSpace, final File file) {
        // observeOn(io) moves the parameter check and the start of the upload onto an io thread.
        return getUploadParam()
                .observeOn(Schedulers.io())
                .flatMap(new Function<UploadParamBean, Observable<UploadResult>>() {

                    @Override
                    public Observable<UploadResult> apply(UploadParamBean uploadParamBean) throws Exception {
                        checkServerParamBean(uploadParamBean);
                        //获取服务器参数
                        UploadParamBean.ParamBean paramBean = uploadParamBean.getParamBean();
                        // The file goes to the server-issued fileServerUrl, together with the
                        // server's form fields and the namespace.
                        return UploadFileUtil.upload(paramBean.getFileServerUrl(),//访问地址
                                getServerParamsHashMap(paramBean),
                                file, nameSpace);
                    }
                })
                .map(new Function<UploadResult, UploadResult>() {
                    @Override
                    public UploadResult apply(UploadResult uploadResult) throws Exception {
                        // Unlike uploadFiles, this path fails the whole stream when a result
                        // carries an error. Progress and finished results pass through unchanged.
                        if (uploadResult == null) {
                            throw new Exception("unknown error");
                        }
                        //解析error
                        if (uploadResult.isError()) {
                            throw new Exception(uploadResult.getErrorMsg());
                        }
                        return uploadResult;
                    }
                });
    }

    @Override
    public Observable<UploadResult[]> uploadFiles(File... files) {
        return uploadFiles("", files);
    }

    /**
     * 上传多文件
     */
    @Override
    public Observable<UploadResult[]> uploadFiles(final String nameSpace, final File... files) {
        return getUploadParam()
                .observeOn(Schedulers.io())
                .flatMap(new Function<UploadParamBean, Observable<UploadResult[]>>() {

                    @SuppressWarnings("unchecked")
                    @Override
                    public Observable<UploadResult[]> apply(UploadParamBean uploadParamBean) throws Exception {
                        checkServerParamBean(uploadParamBean);
                        UploadParamBean.ParamBean paramBean = uploadParamBean.getParamBean();
                        String serverUrl = paramBean.getFileServerUrl();
                        // One server URL and one form map instance are shared by every file's
                        // upload.
                        HashMap<String, String> formGetter = getServerParamsHashMap(paramBean);
                        //并发上传多文件
                        List<Observable<UploadResult>> observables = new ArrayList<>();
                        for (final File file : files) {
                            // Error results are not thrown here. They reach the array with isError
                            // set, so callers must check each entry.
                            observables.add(UploadFileUtil.upload(serverUrl, formGetter, file, nameSpace).map(getMapper(file)));
                        }
                        // zip pairs items by position. The nth array holds each file's nth
                        // emission, in the order of the files argument. Emission stops once the
                        // shortest file stream completes. With no files, the result completes
                        // without emitting. An error in any file's stream fails the whole result.
                        return Observable.zip(observables, new Function<Object[], UploadResult[]>() {
                            @Override
                            public UploadResult[] apply(Object[] objects) throws Exception {
                                UploadResult[] uploadResults = new UploadResult[objects.length];
                                for (int i = 0; i < uploadResults.length; i++) {
                                    uploadResults[i] = (UploadResult) objects[i];
                                }
                                return uploadResults;
                            }
                        });
                    }
                });
    }

    @Override
    public Observable<String> uploadResultForUrl(File file) {
        return uploadResultForUrl("", file);
    }

    @Override
    public Observable<String> uploadResultForUrl(String nameSpace, File file) {
        // Progress results are dropped, so only results from the first finished one onward are
        // mapped to the file URL.
        return uploadFile(nameSpace, file)
                .skipWhile(getPredicate())
                .map(new Function<UploadResult, String>() {
                    @Override
                    public String apply(UploadResult uploadResult) throws Exception {
                        return uploadResult.getFileUrl();
                    }
                });
    }

    @Override
    public Observable<String[]> uploadResultForUrls(File... files) {
        return uploadResultForUrls("", files);
    }

    /**
     * 上传多个文件，全部完成后返回各文件的Url
     */
    @Override
    public Observable<String[]> uploadResultForUrls(final String nameSpace, final File... files) {
        return getUploadParam()
                .observeOn(Schedulers.io())
                .flatMap(new Function<UploadParamBean, Observable<String[]>>() {

                    @SuppressWarnings("unchecked")
                    @Override
                    public Observable<String[]> apply(UploadParamBean uploadParamBean) throws Exception {
                        checkServerParamBean(uploadParamBean);
                        UploadParamBean.ParamBean paramBean = uploadParamBean.getParamBean();
                        String serverUrl = paramBean.getFileServerUrl();
                        HashMap<String, String> formGetter = getServerParamsHashMap(paramBean);
                        List<Observable<UploadResult>> observables = new ArrayList<>();
                        // Each file's stream drops unfinished results before the zip, so the first
                        // array pairs every file's finished result.
                        for (final File file : files) {
                            observables.add(UploadFileUtil
                                    .upload(serverUrl, formGetter, file, nameSpace)
                                    .map(getMapper(file))
                                    .skipWhile(getPredicate()));
                        }
                        // An error result in any file throws in the predicate and fails the zipped
                        // stream, so no URL array is emitted after it.
                        return Observable.zip(observables, new Function<Object[], String[]>() {
                            @Override
                            public String[] apply(Object[] objects) throws Exception {
                                String[] urls = new String[objects.length];
                                for (int i = 0; i < urls.length; i++) {
                                    UploadResult uploadResult = (UploadResult) objects[i];
                                    // urls keeps the order of the files argument.
                                    urls[i] = uploadResult.getFileUrl();
                                }
                                return urls;
                            }
                        });
                    }
                });
    }
}
