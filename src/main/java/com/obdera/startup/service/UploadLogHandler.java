/*
 * Writes a debug line for each upload result message: 105 logs a fault, 104 a success, and any
 * other code is ignored without changing any state.
 */
package com.obdera.startup.service;

import android.os.Handler;
import android.os.Message;

import com.obdera.framework.log.Logger;

/**
 * 记录日志上传结果
 */
class UploadLogHandler extends Handler {
    final UpLoadLogService service;

    UploadLogHandler(UpLoadLogService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 105: // 发送出错
            Logger.debug("UpLoadLogService", "UPLOAD_FAULT");
            break;
        case 104: // 发送成功
            Logger.debug("UpLoadLogService", "UPLOAD_SUCCESS");
            break;
        default:
            break;
        }
    }
}
