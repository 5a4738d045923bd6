/*
 * Tells a listener which item index the user selected.
 */
package com.obdera.accmobile.player;

public interface IndexCallback {
    void onItemSelected(int selectedIndex);
}
