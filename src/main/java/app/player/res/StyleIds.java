package app.player.res;

import com.obdera.accmobile.R;

/**
 * Style resource ids by name, taken from the app's R, for the player's dialogs.
 */
public final class StyleIds {
    public static final int CustomBottomDialog = R.style.CustomBottomDialog;
}
