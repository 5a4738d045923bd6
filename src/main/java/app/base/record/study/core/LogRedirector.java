/*
 * Callback that can take over RecordLogger's output when it asks to.
 */
package app.base.record.study.core;

public interface LogRedirector {
    void log(int prio, String msg);
    boolean wantLogRedirecting();
}
