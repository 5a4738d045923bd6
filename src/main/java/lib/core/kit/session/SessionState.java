package lib.core.kit.session;

/**
 * In-memory session values that several modules read; they last as long as the process.
 */
public class SessionState {

    private static final SessionState INSTANCE = new SessionState();

    /** The session (grade) id of the signed-in user. */
    public String sid;

    public static SessionState getInstance() {
        return INSTANCE;
    }
}
