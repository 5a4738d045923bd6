package com.obdera.accmobile.event.setting;

/**
 * Posted on the event bus when the user has cleared the downloads in the settings, so screens
 * showing downloads refresh.
 */
public class DownloadClosedEvent {
}
