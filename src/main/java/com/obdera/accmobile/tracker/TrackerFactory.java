/*
 * Lazily created singleton that builds a new Tracker for a state code; only state 1 is mapped, to
 * a PositionTracker, and every other state yields null.
 */
package com.obdera.accmobile.tracker;

public class TrackerFactory {

    private static TrackerFactory instance;

    private TrackerFactory() {

    }

    public static TrackerFactory getInstance() {
        if (instance == null) {
            synchronized (TrackerFactory.class) {
                if (instance == null) {
                    instance = new TrackerFactory();
                }
            }
        }
        return instance;
    }

    /**
     * create a instance of class given the state
     */
    public Tracker createTracker(int state) {
        Tracker currentTracker = null;

        // Each call builds a new instance; caching is left to TrackerManager.
        switch (state) {
        case 1:
            currentTracker = new PositionTracker();
            break;
        }
        return currentTracker;
    }
}
