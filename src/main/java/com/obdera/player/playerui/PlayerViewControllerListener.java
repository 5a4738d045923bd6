package com.obdera.player.playerui;

/**
 * The panel a course screen hands to the player's controller beside the video (handout switch,
 * full-screen button); the controller shows it over the player.
 */
public interface PlayerViewControllerListener {
}
