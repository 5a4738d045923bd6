/*
 * Maps the raw face-upload response string to a ResponseBean through the shared JsonHelper, and is
 * used as the map step of the upload request.
 */
package com.obdera.accmobile.jijiao.ui.addpic;

import com.obdera.accmobile.jijiao.entity.ResponseBean;

import app.support.JsonHelper;

class UploadResponseParser implements io.reactivex.functions.Function<String, ResponseBean> {
    final UploadFaceFunction uploader;

    UploadResponseParser(UploadFaceFunction uploader) {
        this.uploader = uploader;
    }

    @Override
    public ResponseBean apply(String s) throws Exception {
        return JsonHelper.getInstance().fromJson2(ResponseBean.class, s);
    }
}
