/*
 * Scrolls the area list to the first row of the letter picked on the side bar.
 */
package com.obdera.accmobile.taxrule.activity;

import com.obdera.accmobile.school.views.SideBar;

class AreaListSideBarListener implements SideBar.OnLetterChangedListener {
    final AreaListActivity activity;

    AreaListSideBarListener(AreaListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLetterChanged(String letter) {
        // Only the first character of the letter is used. A position of -1 means no section starts
        // with it, so the list stays where it is.
        int position = this.activity.areaAdapter.getPositionForSection(letter.charAt(0));
        if(position != -1) {
            this.activity.listView.setSelection(position);
        }

    }
}
