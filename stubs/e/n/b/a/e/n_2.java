package e.n.b.a.e;

import java.util.UUID;

/**
 * Stand-in for the Weibo SDK's Utility, under the name the app's share code uses.
 */
public final class n_2 {

    private n_2() {
    }

    /** Generates a unique id for a share object. */
    public static String a() {
        return UUID.randomUUID().toString();
    }
}
