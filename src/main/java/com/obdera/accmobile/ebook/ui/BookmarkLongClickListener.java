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
        // Returning true consumes the long press, so the list does not deliver an item
        // click on release.
        return true;
    }
}
