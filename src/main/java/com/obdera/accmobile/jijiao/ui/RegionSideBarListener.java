/*
 * Moves the region list to the province whose index letter matches the touched sidebar letter and
 * collapses each province that does not match. A province with an empty position matches "#".
 */
package com.obdera.accmobile.jijiao.ui;

import com.obdera.accmobile.jijiao.entity.Province;
import com.obdera.accmobile.school.views.SideBar;

/** Sidebar touch listener: jumps to the province group for the touched letter */
class RegionSideBarListener implements SideBar.TouchingLetterListener {
    final RegionActivity activity;
    RegionSideBarListener(RegionActivity activity) { this.activity = activity; }

    @Override
    public void onTouchingLetterChanged(String letter) {
        if (activity.provinces == null) return;
        for (int i = 0; i < activity.provinces.size(); i++) {
            Province province = (Province) activity.provinces.get(i);
            // Provinces with a null position are skipped: they are neither selected nor collapsed.
            if (province.getPosition() == null) continue;
            // If several provinces match, setSelection runs for each and the last match wins. For
            // example, positions "A", "B", "B" with letter "B" end at index 2. letter must be
            // non-null.
            if (letter.equals(province.getPosition())
                    || (province.getPosition().equals("") && letter.equals("#"))) {
                activity.listView.setSelection(i);
            } else {
                activity.listView.collapseGroup(i);
            }
        }
    }
}
