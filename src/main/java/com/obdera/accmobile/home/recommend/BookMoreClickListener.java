/*
 * Click handler that records the tap with ClickTracker and then asks its BookColumnHolder to
 * request its books again.
 */
package com.obdera.accmobile.home.recommend;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

class BookMoreClickListener implements View.OnClickListener {
    final BookColumnHolder holder;

    BookMoreClickListener(BookColumnHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        holder.requestBooks();
    }
}
