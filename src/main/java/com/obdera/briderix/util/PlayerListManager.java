package com.obdera.briderix.util;

import com.obdera.briderix.domain.PlayerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The play list shared by the player controllers: the items in order, and the item before or
 * after a given one.
 */
public class PlayerListManager {

    private static PlayerListManager instance;

    private final List<PlayerItem> playerItems = new ArrayList<>();

    public static synchronized PlayerListManager getInstance() {
        if (instance == null) {
            instance = new PlayerListManager();
        }
        return instance;
    }

    public List<PlayerItem> getPlayerItems() {
        return playerItems;
    }

    public void setPlayerItems(List<PlayerItem> items) {
        playerItems.clear();
        if (items != null) {
            playerItems.addAll(items);
        }
    }

    public void clearPlayerItems() {
        playerItems.clear();
    }

    public boolean isFirstPlayerItem(PlayerItem item) {
        return playerItems.isEmpty() || playerItems.indexOf(item) <= 0;
    }

    public boolean isLastPlayerItem(PlayerItem item) {
        int index = playerItems.indexOf(item);
        return playerItems.isEmpty() || index < 0 || index == playerItems.size() - 1;
    }

    /**
     * The next item of the list after the given one, for the given play type (1 audio, 2
     * video); null at the end of the list.
     */
    public PlayerItem findNext(PlayerItem item, int playType) {
        int index = playerItems.indexOf(item);
        for (int i = index + 1; i < playerItems.size(); i++) {
            if (playerItems.get(i) != null) {
                return playerItems.get(i);
            }
        }
        return null;
    }

    /** The item before the given one, as {@link #findNext}; null at the start of the list. */
    public PlayerItem findPrevious(PlayerItem item, int playType) {
        int index = playerItems.indexOf(item);
        for (int i = index - 1; i >= 0; i--) {
            if (playerItems.get(i) != null) {
                return playerItems.get(i);
            }
        }
        return null;
    }
}
