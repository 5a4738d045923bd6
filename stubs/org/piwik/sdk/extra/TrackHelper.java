package org.piwik.sdk.extra;

import org.piwik.sdk.Tracker;

/**
 * Stand-in for Piwik's TrackHelper: builds tracking events. Nothing is sent; tracking an event does
 * nothing.
 */
public class TrackHelper {

    private TrackHelper() {
    }

    /** Starts a tracking call. */
    public static TrackHelper track() {
        return new TrackHelper();
    }

    /** An event of a category and action. */
    public EventBuilder event(String category, String action) {
        return new EventBuilder();
    }

    /** A tracking call that can be sent to a tracker. */
    public static class BaseEvent {

        /** Sends the call to the tracker; here nothing is sent. */
        public void with(Tracker tracker) {
        }
    }

    /** An event being built. */
    public static class EventBuilder extends BaseEvent {

        /** Sets the event name. */
        public EventBuilder name(String name) {
            return this;
        }

        /** Sets the event value. */
        public EventBuilder value(Float value) {
            return this;
        }
    }
}
