/*
 * Turns a tapped bookmark into an OK result carrying its pid, section index and offset, then
 * closes the bookmark screen with animation.
 */
package com.obdera.accmobile.ebook.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class BookmarkItemClickListener2 implements AdapterView.OnItemClickListener{
    final BookmarkActivity activity ;

    BookmarkItemClickListener2(BookmarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> p, View reuseView, int pos, long id) {
        EventTracker.logItemClick(this, p, reuseView, pos, id);
        String currentPid = null;
        String currentOffset = null;
        try {
            // Takes the part before the first ';' and splits it on ':'. For example,
            // "a7:120;b2:40" gives pid "a7" and offset "120". Any exception here is swallowed and
            // leaves both values null.
            String bookmarkPage = activity.bookmarks.get(pos).getPidAndOffset().split(";")[0];
            String[] pidOffset = bookmarkPage.split(":");
            currentPid = pidOffset[0];
            currentOffset = pidOffset[1];
        } catch (Exception e) {
        }
        Intent data = new Intent();
        data.putExtra("pid", currentPid);
        data.putExtra("pageIndex", activity.bookmarks.get(pos).getSectionIndex());
        data.putExtra("offset", Integer.parseInt(currentOffset));
        activity.setResult(Activity.RESULT_OK, data);
        activity.finishWithAnimation();

    }
}
