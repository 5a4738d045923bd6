/*
 * Forwards each log call, keeping its level, to BrideRixLog.printRedirected with the tag
 * DLPlayUrl, and always reports that it wants redirection.
 */
package briderix.support;

import app.lib.playurl.UrlRedirector;

final class PlayUrlLogRedirect implements UrlRedirector {

    @Override
    public void log(int level, String message) {
        BrideRixLog.printRedirected("DLPlayUrl", level, message);
    }

    @Override
    public boolean wantLogRedirecting() {
        return true;
    }
}
