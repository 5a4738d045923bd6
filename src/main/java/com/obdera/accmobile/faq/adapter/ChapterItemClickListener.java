/*
 * Handles a pick in the chapter popup: it dismisses and clears the adapter's popup, writes the
 * chapter name into the bound input and stores the chapter ID in the adapter's values under the
 * key given at creation.
 */
package com.obdera.accmobile.faq.adapter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.faq.entity.FaqChapterMsg;

class ChapterItemClickListener implements AdapterView.OnItemClickListener {

    final ChapterAdapter adapter;
    final EditText input;
    final String key;

    ChapterItemClickListener(ChapterAdapter adapter, EditText input, String key) {
        this.adapter = adapter;
        this.input = input;
        this.key = key;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EventTracker.logItemClick(this, parent, view, position, id);
        adapter.popup.dismiss();
        adapter.popup = null;
        FaqChapterMsg chapterMsg = (FaqChapterMsg) parent.getItemAtPosition(position);
        String name = chapterMsg.getChapterName(), value = chapterMsg.getChapterID();
        // setText fires the row's watcher, which stores the name, so the put below must come after
        // it for the ID to overwrite the name.
        input.setText(name);
        if (adapter.values != null) {
            adapter.values.put(key, value);
        }
    }
}
