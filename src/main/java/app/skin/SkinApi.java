package app.skin;

import android.content.Context;
import android.view.View;

/**
 * What the skin manager offers: start up, load a skin by name, return to the default look, and
 * apply the current skin to views.
 */
public interface SkinApi {

    void init(Context context);

    void load(String skinName, SkinListener listener);

    void load(String skinName, SkinSource source, SkinListener listener);

    void reset(String skinName, SkinListener listener);

    void applySkin(View view, boolean deep);
}
