/*
 * Maps a raw response string to a ResponseBean through JsonHelper.fromJson2. A parse exception
 * propagates, and RxJava routes it downstream to onError.
 */
package com.obdera.accmobile.jijiao.ui;

import com.obdera.accmobile.jijiao.entity.ResponseBean;
import io.reactivex.functions.Function;
import app.support.JsonHelper;

/**
 * 解析结果
 *
 */
class ResponseParser2 implements Function<String, ResponseBean> {
    final PhoneBindFragment presenter;

    ResponseParser2(PhoneBindFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public ResponseBean apply(String t) throws Exception {
        return JsonHelper.getInstance().fromJson2(ResponseBean.class, t);
    }
}
