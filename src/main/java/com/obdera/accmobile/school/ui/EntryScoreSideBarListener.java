/*
 * Scrolls the activity's student list so that the section matching the letter touched on the side
 * bar sits at the top.
 */
package com.obdera.accmobile.school.ui;

import com.obdera.accmobile.school.views.SideBar;

class EntryScoreSideBarListener implements SideBar.OnTouchingLetterChangedListener {

    final EntryScoreActivity activity;

    EntryScoreSideBarListener(EntryScoreActivity entryScoreActivity) {
        activity = entryScoreActivity;
    }

    @Override
    public void onLetterChanged(String letter) {
        // Only the first character is used, and an empty string would throw here.
        char initial = letter.charAt(0);
        int position = activity.studentAdapter.getPositionForSection(initial);
        activity.studentListView.setSelectionFromTop(position, 0);
    }

}
