/*
 * Network constants used by DLUpload for its upload-parameter request.
 */
package com.obdera.dluploadfile;

import app.core.AppGlobals;
import com.obdera.framework.util.AppInfoUtils;

/**
 * 配置参数
 */

public class Config {

    interface NetConfig {
        int CODE_SUCCESS = 1;
        /**
         * 域名
         */
        String HOST = "https://api.upload.example";

        /**
         * 获取上传参数的路径
         */
        String GET_UPLOAD_PARAM = "/analysisApi/activity/getUploadParam.shtm";

        /**
         * Computed once, when NetConfig is first initialized, so the application context must
         * already be available at that point.
         */
        String VER_NAME = AppInfoUtils.getVersionName(AppGlobals.getApplicationContext());
    }

}
