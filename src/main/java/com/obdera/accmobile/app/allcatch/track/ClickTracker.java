package com.obdera.accmobile.app.allcatch.track;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.SeekBar;

/**
 * Hooks the listeners call first, so each click, item click or seek is recorded by
 * {@link EventTracker}.
 */
public class ClickTracker {

    /** Records a click on a view. */
    public static void onClick(View view) {
        if (view == null) {
            return;
        }
        EventTracker.onClick(view);
    }

    /** Records a click on a dialog button. */
    public static void onClick(Object whichInstance, DialogInterface dialog, int which) {
        EventTracker.logDialogClick(whichInstance, dialog, which);
    }

    public static void logDialogClick(Object whichInstance, DialogInterface dialog, int which) {
        EventTracker.logDialogClick(whichInstance, dialog, which);
    }

    /** Records a click on a list item. */
    public static void onItemClick(Object whichInstance, AdapterView<?> parent, View view,
                                   int position, long id) {
        EventTracker.logItemClick(whichInstance, parent, view, position, id);
    }

    /** Records a click on a group of an expandable list. */
    public static void logGroupClick(Object whichInstance, ExpandableListView parent, View view,
                                     int groupPosition, long id) {
        EventTracker.logGroupClick(whichInstance, parent, view, groupPosition, id);
    }

    public static void trackGroupClick(Object whichInstance, ExpandableListView parent, View view,
                                       int groupPosition, long id) {
        EventTracker.logGroupClick(whichInstance, parent, view, groupPosition, id);
    }

    /** Records a click on a child of an expandable list. */
    public static void trackChildClick(Object whichInstance, ExpandableListView parent, View view,
                                       int groupPosition, int childPosition, long id) {
        EventTracker.logChildClick(whichInstance, parent, view, groupPosition, childPosition, id);
    }

    /** Records the end of a drag on a seek bar. */
    public static void onStopTrackingTouch(Object whichInstance, SeekBar seekBar) {
        EventTracker.logSeekBarChange(whichInstance, seekBar);
    }

    public static void onSeekStop(Object whichInstance, SeekBar seekBar) {
        EventTracker.logSeekBarChange(whichInstance, seekBar);
    }

    public static void logSeekBarChange(Object whichInstance, SeekBar seekBar) {
        EventTracker.logSeekBarChange(whichInstance, seekBar);
    }

    public static void track(Object whichInstance, SeekBar seekBar) {
        EventTracker.logSeekBarChange(whichInstance, seekBar);
    }
}
