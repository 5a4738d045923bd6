package app.skin;

import app.skin.loader.LoaderCallback;

/**
 * Where skins come from (an APK, assets, a download): loads the named skin and reports it to the
 * callback.
 */
public interface SkinSource {

    void load(String skinName, LoaderCallback callback);
}
