package app.lib.playurl;

/**
 * Receives the play-address module log lines in place of the system log once set on {@link PlayUrlLogger}.
 */
public interface UrlRedirector {

    /** level is an android.util.Log priority. */
    void log(int level, String message);

    /** Whether lines should go to {@link #log} at all. */
    boolean wantLogRedirecting();
}
