package com.obdera.baseplayer.listener;

/**
 * The headphone callback ({@link HeadPhoneCallback}) under the name the scan player uses.
 */
public interface HeadPhoneListener extends HeadPhoneCallback {
}
