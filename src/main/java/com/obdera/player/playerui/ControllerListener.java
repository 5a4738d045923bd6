package com.obdera.player.playerui;

/**
 * The control bar a course screen hands to the player's controller (its buy, handout and audio
 * buttons); the controller shows it in its bottom bar.
 */
public interface ControllerListener {
}
