/*
 * Passes a skin source's load events on to SkinManager and the caller's SkinListener. On success
 * it stores the loaded package as the current skin and refreshes observers and views. On error it
 * clears the current skin. The listener always receives the skin name given to load, not the
 * string the source reports.
 */
package app.skin.manager;

import app.skin.SkinListener;
import app.skin.SkinPackage;
import app.skin.loader.LoaderCallback;
import app.skin.util.Logger;

class SkinLoadCallback implements LoaderCallback {

    final SkinManager manager;
    final SkinListener listener;
    final String skin;

    SkinLoadCallback(SkinManager manager, SkinListener listener, String skinName) {
        this.manager = manager;
        this.listener = listener;
        this.skin = skinName;
    }

    @Override
    public void onStart(String s) {
        if (listener != null) {
            listener.onStart(skin);
        }
    }

    @Override
    public void onSuccess(String identifier, SkinPackage pkg) {
        Logger.debug("SkinManager", "onLoadSuccess() | identifier= " + identifier);
        // The identifier reported by the source becomes the package's name, which load later
        // compares against to skip reloading.
        manager.currentSkin.set(identifier,pkg);
        manager.refreshSkin();
        Logger.debug("SkinManager", "onLoadSuccess()| notify update");

        if (listener != null) {
            listener.onSuccess(skin);
        }
    }

    @Override
    public void onError(String s, int errorCode) {
        // This is the same clearing reset does, but no refresh follows here, so views keep
        // whatever they last showed.
        manager.currentSkin.set(null,null);

        if (listener != null) {
            listener.onError(skin);
        }
    }
}
