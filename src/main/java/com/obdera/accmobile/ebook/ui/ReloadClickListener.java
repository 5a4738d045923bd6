package com.obdera.accmobile.ebook.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.click.ClickCatcher;

/**
 * Retry used when the subject list loaded but was empty.
 */
class ReloadClickListener implements android.view.View.OnClickListener {

    final BookCityClassifyDataCallback host;

    ReloadClickListener(BookCityClassifyDataCallback host) {
        super();
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        ClickCatcher.onClick(view);
        this.host.activity.loadData();
    }
}
