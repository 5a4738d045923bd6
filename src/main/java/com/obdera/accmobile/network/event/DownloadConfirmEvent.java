package com.obdera.accmobile.network.event;

/**
 * Posted when the user confirms a download over a mobile network; the screen that asked then
 * starts the download it held back.
 */
public class DownloadConfirmEvent {
}
