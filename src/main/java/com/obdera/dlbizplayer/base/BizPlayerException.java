/*
 * Player error carrying an integer code and a message, whose string form puts the code in front of
 * the base text.
 */
package com.obdera.dlbizplayer.base;

import android.support.annotation.NonNull;

import app.core.BaseException;

/**
 * 异常
 */
public class BizPlayerException extends BaseException {

    public BizPlayerException(int code, String message) {
        super(code, message);
    }

    @NonNull
    @Override
    public String toString() {
        // For code 1 the result is "errorCode 1 ," followed by whatever BaseException.toString()
        // returns.
        return "errorCode " + getErrorCode() + " ," + super.toString();
    }

}
