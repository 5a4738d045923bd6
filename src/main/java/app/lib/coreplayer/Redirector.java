package app.lib.coreplayer;

/**
 * Receives the core player log lines in place of the system log once set on {@link CorePlayerLogger}.
 */
public interface Redirector {

    /** level is an android.util.Log priority. */
    void log(int level, String message);

    /** Whether lines should go to {@link #log} at all. */
    boolean wantLogRedirecting();
}
