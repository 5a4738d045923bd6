package com.obdera.accmobile.im;

/**
 * An event without data: posted under "NewMessage_refresh" when the message screen is pulled
 * down, asking its conversation list to reload.
 */
public class ImEmptyHolder {
}
