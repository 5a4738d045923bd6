package com.obdera.accmobile.player.launch;

import com.obdera.accmobile.playertask.PlayerLauncher;

/**
 * Opens courseware in the video player; the entry points are the courseware PlayerLauncher's, under
 * the name the download screens use beside the audio launcher.
 */
public class CoursePlayerLauncher extends PlayerLauncher {
}
