package com.obdera.accmobile.jijiao.ui.addpic;

import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.entity.ResponseBean;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.accmobile.scan.util.Md5Utils;
import com.obdera.dlnet.EncryptedRxRequest;
import com.obdera.dlnet.RxRequestBuilder;

import java.util.Date;

import app.support.JsonHelper;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Second step of the picture upload: sends the three uploaded picture URLs to the face-photo
 * interface of the user's region, and turns the answer into a {@link ResponseBean}.
 */
class UploadFunction implements Function<String[], Observable<ResponseBean>> {
    final AddPicFragment fragment;

    UploadFunction(AddPicFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Observable<ResponseBean> apply(String[] urls) throws Exception {
        // The interface takes exactly three pictures.
        if (urls == null || urls.length != 3) {
            throw new Exception("上传图片失败，选择上传");
        }
        String time = DateUtil.format(new Date());
        RxRequestBuilder builder = EncryptedRxRequest.newBuilder();
        builder.setPath("https://edu-api.example");
        builder.setUrl("/mobileapi/User/UploadFace");
        builder.addParam("agentID", fragment.agentId);
        builder.addParam("areaId", fragment.areaId);
        builder.addParam("location", fragment.location);
        builder.addParam("time", time);
        builder.addParam("uid", PageExtra.getUid());
        // Pkey: MD5 of the salt, agentId, uid and time, in that order.
        builder.addParam("Pkey", Md5Utils.md5("YOUR_PKEY_SALT" + fragment.agentId + PageExtra.getUid() + time));
        builder.addParam("url1", urls[0]);
        builder.addParam("url2", urls[1]);
        builder.addParam("url3", urls[2]);
        Observable<String> answer = (Observable<String>) builder.build().execute();
        return answer.map(new Function<String, ResponseBean>() {
            @Override
            public ResponseBean apply(String json) throws Exception {
                return JsonHelper.getInstance().fromJson2(ResponseBean.class, json);
            }
        }).subscribeOn(Schedulers.io());
    }
}
