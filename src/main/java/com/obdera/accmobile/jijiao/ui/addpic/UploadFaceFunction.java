/*
 * Turns three picture URLs into the face-upload request. It logs each URL, rejects any count other
 * than three, and builds an encrypted request with agent, area, location, time, user id, a signed
 * key and the three URLs. It returns the response parsed into a ResponseBean and subscribed on the
 * IO scheduler.
 */
package com.obdera.accmobile.jijiao.ui.addpic;

import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.entity.ResponseBean;
import com.obdera.dlnet.EncryptedRxRequest;
import com.obdera.dlnet.RxRequestBuilder;
import com.obdera.framework.log.Logger;
import com.obdera.accmobile.jijiao.util.DateUtil;

import com.obdera.accmobile.scan.util.Md5Utils;

import java.util.Date;

/**
 * 上传三张人脸照片地址
 */
class UploadFaceFunction implements io.reactivex.functions.Function<String[], io.reactivex.Observable<ResponseBean>> {
    final AddPicFragment fragment;

    UploadFaceFunction(AddPicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public io.reactivex.Observable<ResponseBean> apply(String[] strings) throws Exception {
        for (String s : strings) {
            Logger.debug("FaceDiscernFailedFragment", "apply: " + s);
        }
        // Throwing here ends the stream with an error instead of sending a partial set; two URLs,
        // for instance, never reach the request.
        if (strings.length != 3) {
            throw new Exception("上传图片失败，选择上传");
        }
        // One timestamp is used for both the time parameter and the key below, so the two match.
        String time = DateUtil.format(new Date());
        RxRequestBuilder rxRequestBuilder = EncryptedRxRequest.newBuilder();
        rxRequestBuilder.setPath("https://edu-api.example");
        rxRequestBuilder.setUrl("/mobileapi/User/UploadFace");
        rxRequestBuilder.addParam("agentID", fragment.agentId);
        rxRequestBuilder.addParam("areaId", fragment.areaId);
        rxRequestBuilder.addParam("location", fragment.location);
        rxRequestBuilder.addParam("time", time);
        rxRequestBuilder.addParam("uid", PageExtra.getUid());
        // The key is the MD5 of a fixed prefix followed by agent id, user id and timestamp, in
        // that order; changing the order or any value changes the key.
        rxRequestBuilder.addParam("Pkey", Md5Utils.md5("YOUR_PKEY_SALT" + fragment.agentId + PageExtra.getUid() + time));
        rxRequestBuilder.addParam("url1", strings[0]);
        rxRequestBuilder.addParam("url2", strings[1]);
        rxRequestBuilder.addParam("url3", strings[2]);
        // The network call and parsing run on the IO scheduler, off the caller's thread.
        return rxRequestBuilder.build().execute().map(new UploadResponseParser(this)).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }
}
