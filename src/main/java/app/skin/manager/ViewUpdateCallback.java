/*
 * Visitor that SkinManager uses to tell each observing SkinView to reapply itself. It ignores the
 * discriminator and arguments and returns false.
 */
package app.skin.manager;

import app.skin.SkinView;
import app.skin.callback.Visitor;

class ViewUpdateCallback implements Visitor<SkinView> {
    final SkinManager manager;

    ViewUpdateCallback(SkinManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean visit(SkinView subscriber, String discriminator, Object... args) {
        subscriber.apply();
        return false;
    }
}
