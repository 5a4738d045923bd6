package com.obdera.accmobile.events.book;

/**
 * Event posted when the open book should be downloaded; the txt reader then asks whether it may
 * download.
 */
public class BookDownloadEvent {
}
