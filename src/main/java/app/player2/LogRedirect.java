/*
 * Receives Logger output in place of Android Log while redirecting is enabled.
 */
package app.player2;

public interface LogRedirect {
    boolean wantLogRedirecting ();
    void write(int priority, String message);
}
