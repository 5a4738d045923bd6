/*
 * Closes the recommendation popup on the back key while it is showing.
 */
package com.obdera.accmobile.newexam.ui.recommend;

import android.view.KeyEvent;
import android.view.View;

class DismissKeyListener implements View.OnKeyListener {
    final RecommendPopup host;

    DismissKeyListener(RecommendPopup popup) {
        this.host = popup;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Returning false lets the key event continue to other handlers.
        if (this.host.isShowing() && keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            this.host.dismiss();
        }

        return false;
    }
}
