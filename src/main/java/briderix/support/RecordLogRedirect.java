/*
 * Forwards each log call, keeping its level, to BrideRixLog.printRedirected with the tag DLRecord,
 * and always reports that it wants redirection.
 */
package briderix.support;

import app.base.record.study.core.LogRedirector;

final class RecordLogRedirect implements LogRedirector {

    @Override
    public void log(int level, String message) {
        BrideRixLog.printRedirected("DLRecord", level, message);
    }

    @Override
    public boolean wantLogRedirecting() {
        return true;
    }
}
