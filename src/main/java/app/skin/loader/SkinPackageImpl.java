package app.skin.loader;

import android.content.Context;
import android.content.res.Resources;

import app.skin.SkinPackage;

/**
 * The current skin: the app's own resources until a loaded skin package is set into it.
 */
public class SkinPackageImpl implements SkinPackage {

    private final Context context;
    private String name;
    private SkinPackage pkg;

    public SkinPackageImpl(Context context) {
        this.context = context;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Resources getResources() {
        return pkg != null ? pkg.getResources() : context.getResources();
    }

    @Override
    public synchronized void set(String name, SkinPackage pkg) {
        this.name = name;
        this.pkg = pkg == this ? null : pkg;
    }

    /** True while a skin other than the app's own look is set. */
    public boolean isExternal() {
        return name != null;
    }
}
