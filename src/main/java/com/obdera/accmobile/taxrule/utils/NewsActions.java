package com.obdera.accmobile.taxrule.utils;

/**
 * Requests of the latest-laws screen.
 */
public class NewsActions {

    private NewsActions() {
    }

    /**
     * Reads the user's favourite laws from the server into the local store.
     */
    public static void requestFavourites() {
        CollectUtils.refreshCollects();
    }
}
