package com.obdera.accmobile.audio.launch;

import com.obdera.accmobile.permission.PlayerLauncher;

/**
 * Opens downloaded courseware in the audio player; the entry points are the audio PlayerLauncher's,
 * under the name the download screens use beside the courseware launcher.
 */
public class OfflinePlayerLauncher extends PlayerLauncher {
}
