/*
 * Update-flow listener for AboutActivity whose start and end callbacks both have empty bodies, so
 * neither event causes any reaction.
 */
package com.obdera.accmobile.personal.activity;

import com.obdera.dlupdate.NegativeClickListener;

final class AboutUpdateListener implements NegativeClickListener {
    final AboutActivity activity;

    AboutUpdateListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateStart() {

    }

    @Override
    public void onUpdateEnd() {

    }
}
