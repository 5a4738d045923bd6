/*
 * Scrolls AreaFragment's list to the adapter's position for the touched side-bar letter, using
 * only its first character; a position of -1 leaves the list where it is.
 */
package com.obdera.accmobile.taxrule.browse;

import com.obdera.accmobile.school.views.SideBar;

class AreaSideBarListener implements SideBar.OnTouchingLetterChangedListener {
    final AreaFragment areaFragment;

    AreaSideBarListener(AreaFragment areaFragment) {
        this.areaFragment = areaFragment;
    }

    @Override
    public void onTouchingLetterChanged(String letter) {
        int position = this.areaFragment.areaAdapter.getLetterPosition(letter.charAt(0));
        if (position != -1) {
            this.areaFragment.recyclerView.smoothScrollToPosition(position);
        }
    }
}
