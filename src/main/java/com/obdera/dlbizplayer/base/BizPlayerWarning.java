/*
 * Non-fatal player notice built on the same code-and-message base as the error type, with no added
 * behaviour.
 */
package com.obdera.dlbizplayer.base;

import app.core.BaseException;

/**
 * 警告信息
 */
public class BizPlayerWarning extends BaseException {

    public BizPlayerWarning(int code, String message) {
        super(code, message);
    }

}
