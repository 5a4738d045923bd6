/*
 * Callbacks for a tab, given by index, becoming selected or unselected.
 */
package com.obdera.accmobile.exam.nav;

public interface TabChangeListener {

    void onTabSelected(int tab);

    void onTabUnselected(int tab);

}
