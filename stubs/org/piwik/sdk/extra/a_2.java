package org.piwik.sdk.extra;

/**
 * Stand-in for Piwik's TrackHelper (under the names the app's code uses): builds tracking events.
 * Nothing is sent; tracking an event does nothing.
 */
public class a_2 {

    private a_2() {
    }

    /** Starts a tracking call. */
    public static a_2 a() {
        return new a_2();
    }

    /** An event of a category and action. */
    public b_2 a(String category, String action) {
        return new b_2();
    }

    /** A tracking call that can be sent to a tracker. */
    public static class a_3 {

        /** Sends the call to the tracker; here nothing is sent. */
        public void a(n.d.a.e_2 tracker) {
        }
    }

    /** An event being built. */
    public static class b_2 extends a_3 {

        /** Sets the event name. */
        public b_2 a(String name) {
            return this;
        }

        /** Sets the event value. */
        public b_2 a(Float value) {
            return this;
        }
    }
}
