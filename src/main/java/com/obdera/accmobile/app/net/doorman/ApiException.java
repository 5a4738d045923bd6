package com.obdera.accmobile.app.net.doorman;

/**
 * A failed gateway call: the server's (or the client's, when negative) error code and message.
 */
public class ApiException extends Exception {

    private final int code;

    public ApiException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
