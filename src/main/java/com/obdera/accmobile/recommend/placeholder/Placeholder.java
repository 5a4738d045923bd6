package com.obdera.accmobile.recommend.placeholder;

/**
 * Event posted on the default EventBus tag when the download setting (download over mobile data)
 * changes; screens holding a pending download then retry it.
 */
public class Placeholder {
}
