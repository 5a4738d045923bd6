package app.skin.loader;

import app.skin.SkinPackage;

/**
 * Progress of loading one skin: started, loaded (with its package) or failed.
 */
public interface LoaderCallback {

    void onStart(String skinName);

    void onSuccess(String identifier, SkinPackage pkg);

    void onError(String skinName, int errorCode);
}
