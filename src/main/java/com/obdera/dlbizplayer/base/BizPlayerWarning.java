package com.obdera.dlbizplayer.base;

import app.base.core.exception.CoreException;

/**
 * 警告信息
 */
public class BizPlayerWarning extends CoreException {

    /**
     * Same code and message as BizPlayerException, but without the errorCode prefix in toString.
     */
    public BizPlayerWarning(int code, String message) {
        super(code, message);
    }

}
