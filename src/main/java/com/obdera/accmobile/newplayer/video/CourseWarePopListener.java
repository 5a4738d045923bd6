/*
 * Declares the callback that the chapter filter popup calls with a filter label and whether it is
 * showing.
 */
package com.obdera.accmobile.newplayer.video;

public interface CourseWarePopListener {
    void onPopFilterChanged(String mChapterFilter, boolean mIsPopShowing);
}
