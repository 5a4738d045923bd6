/*
 * Turns a tap on a bookmark row into the reader's jump target. It parses the bookmark's first
 * pid:offset pair, returns pid, section index and offset in a RESULT_OK intent, and closes the
 * catalog screen.
 */
package com.obdera.accmobile.ebook.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.ebook.entity.Bookmark;

class BookmarkItemClickListener implements AdapterView.OnItemClickListener {

    final CatalogAndBookMark mark;

    BookmarkItemClickListener(CatalogAndBookMark mark) {
        this.mark = mark;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EventTracker.logItemClick(this, parent, view, position, id);
        String pid = null;
        String offset = null;
        try {
            // Only the first ';'-separated entry is used. For "a:120;b:40" this gives pid "a" and
            // offset "120".
            String[] array = ((Bookmark) mark.bookmarks.get(position)).getPidAndOffset().split(";")[0]
                    .split(":");
            pid = array[0];
            offset = array[1];
        } catch (Exception e) {
        }
        Intent intent = new Intent();
        intent.putExtra("pid", pid);
        // pageIndex comes from the bookmark's section index, separately from the parsed pid
        // string.
        intent.putExtra("pageIndex", ((Bookmark) mark.bookmarks.get(position)).getSectionIndex());
        intent.putExtra("offset", Integer.parseInt(offset));
        mark.setResult(Activity.RESULT_OK, intent);
        mark.closeWithAnimation();
    }
}
