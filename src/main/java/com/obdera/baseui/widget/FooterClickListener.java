package com.obdera.baseui.widget;

import android.view.View;

/**
 * A tap on the list's footer loads the next page.
 */
class FooterClickListener implements View.OnClickListener {

    final EListView listView;

    FooterClickListener(EListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        listView.startLoadMore();
    }
}
