/*
 * Forwards each log call, keeping its level, to BrideRixLog.printRedirected with the tag
 * DLCorePlayer, and always reports that it wants redirection.
 */
package briderix.support;

import app.lib.coreplayer.Redirector;

final class CorePlayerLogRedirect implements Redirector {

    @Override
    public void log(int level, String message) {
        BrideRixLog.printRedirected("DLCorePlayer", level, message);
    }

    @Override
    public boolean wantLogRedirecting() {
        return true;
    }
}
