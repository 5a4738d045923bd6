package app.lib.player;

import app.player.PlayerSettings;
import app.player.SettingsStore;

/**
 * Base of the player's setting stores: a store that subclasses this can make itself the one
 * {@link PlayerSettings} reads and writes through.
 */
public abstract class PlayerSettingsBase {

    protected static void setStore(SettingsStore store) {
        PlayerSettings.setStore(store);
    }
}
