package app.skin;

import android.content.res.Resources;

/**
 * A skin: its name and the resources its colours and pictures come from. The current skin is
 * switched by setting another package into it.
 */
public interface SkinPackage {

    /** The skin's name, or null for the app's own look. */
    String getName();

    /** The resources the skin's values are read from. */
    Resources getResources();

    /**
     * Makes this the skin of the given name, taking its resources from the package; null and null
     * return to the app's own look.
     */
    void set(String name, SkinPackage pkg);
}
