package com.obdera.accmobile.study.launch;

import com.obdera.accmobile.playertask.PlayerLauncher;

/**
 * Opens the courseware player and paper screens from a courseware list; the entry points are
 * PlayerLauncher's, under the name the list screens use beside the audio PlayerLauncher.
 */
public class CourseWareLauncher extends PlayerLauncher {
}
