package com.obdera.accmobile.ebook.ui;

import android.view.View;
import android.widget.AdapterView;

import com.obdera.accmobile.R;

class BookmarkLongClickListener implements AdapterView.OnItemLongClickListener {
    final BookmarkActivity activity;

    BookmarkLongClickListener(BookmarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        activity.adapter.markChecked(position);
        view.findViewById(R.id.frame_bookmark_operation).setVisibility(View.VISIBLE);
        // Returning false leaves the long press unconsumed, so the list can still deliver an item
        // click on release.
        return false;
    }
}
