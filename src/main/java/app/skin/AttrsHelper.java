package app.skin;

import android.view.View;

import app.skin.manager.SkinManager;
import app.skin.manager.SkinViewBuilder;

/**
 * Entry to the skin attributes of views: with(view) gives a builder that sets which resource each
 * attribute takes; apply re-skins a view with the current skin.
 */
public class AttrsHelper {

    private static final AttrsHelper INSTANCE = new AttrsHelper();

    public static AttrsHelper getInstance() {
        return INSTANCE;
    }

    public static AttrsBuilder with(View view) {
        return new SkinViewBuilder(view);
    }

    public static AttrsBuilder of(View view) {
        return with(view);
    }

    public static AttrsBuilder getAttrs(View view) {
        return with(view);
    }

    /** Applies the current skin to the view, and to its children when recursive. */
    public void apply(View view, boolean recursive) {
        SkinManager.getInstance().applySkin(view, recursive);
    }

    public void applySkin(View view, boolean recursive) {
        apply(view, recursive);
    }

    public void applyAttrs(View view, boolean recursive) {
        apply(view, recursive);
    }
}
