package app.skin.loader.source;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import java.io.File;
import java.lang.reflect.Method;

import app.skin.SkinPackage;
import app.skin.SkinSource;
import app.skin.loader.LoaderCallback;

/**
 * Skins packed as APK files: the skin's name is the file's path, or a file name in the app's
 * "skin" folder; its resources are read from the APK.
 */
public class ApkSkinSource implements SkinSource {

    private static final int ERROR_NOT_FOUND = 1;
    private static final int ERROR_LOAD = 2;

    private final Context context;

    public ApkSkinSource(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void load(String skinName, LoaderCallback callback) {
        callback.onStart(skinName);
        File file = new File(skinName);
        if (!file.isAbsolute()) {
            file = new File(new File(context.getFilesDir(), "skin"), skinName);
        }
        if (!file.isFile()) {
            callback.onError(skinName, ERROR_NOT_FOUND);
            return;
        }
        try {
            AssetManager assets = AssetManager.class.newInstance();
            Method addAssetPath = AssetManager.class.getMethod("addAssetPath", String.class);
            addAssetPath.invoke(assets, file.getAbsolutePath());
            Resources base = context.getResources();
            final Resources resources = new Resources(assets, base.getDisplayMetrics(), base.getConfiguration());
            final String name = skinName;
            callback.onSuccess(skinName, new SkinPackage() {
                @Override
                public String getName() {
                    return name;
                }

                @Override
                public Resources getResources() {
                    return resources;
                }

                @Override
                public void set(String name, SkinPackage pkg) {
                }
            });
        } catch (Exception e) {
            callback.onError(skinName, ERROR_LOAD);
        }
    }
}
