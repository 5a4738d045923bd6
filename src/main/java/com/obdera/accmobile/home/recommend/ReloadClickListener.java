/*
 * Re-runs the column's network request from the error view's retry button, after recording the
 * click.
 */
package com.obdera.accmobile.home.recommend;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

class ReloadClickListener implements View.OnClickListener {
    final ColumnInforViewHolder holder;
    ReloadClickListener(ColumnInforViewHolder holder){
        this.holder=holder;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        this.holder.requestItems();
    }
}
