package org.piwik.sdk;

/**
 * Stand-in for Piwik's Tracker: the tracker events are sent to. Nothing is sent.
 */
public class Tracker {
}
