package com.obdera.accmobile.mall.malldetails.listener;

/**
 * Hears which of the product's preview videos is shown, to update the "current/total" counter.
 */
public interface PlayerCountListener {

    void updatePlayerCount(int current, int total);
}
