package com.obdera.player.model;

/**
 * A playback error posted on the event bus: the message shown, whether retrying (or the next
 * stream) may help, and its code.
 */
public class ErrorEvent {

    private final String message;
    private final boolean retry;
    private final int code;
    private String title;

    public ErrorEvent(String message, boolean retry, int code) {
        this.message = message;
        this.retry = retry;
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public boolean canRetry() {
        return retry;
    }

    public int getCode() {
        return code;
    }

    /** The error view's heading; null unless set. */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
