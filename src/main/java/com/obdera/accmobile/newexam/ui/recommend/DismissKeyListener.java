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
        // keyCode 4 is KEYCODE_BACK and action 0 is ACTION_DOWN. Returning false lets the key
        // event continue to other handlers.
        if (this.host.isShowing() && keyCode == 4 && event.getAction() == 0) {
            this.host.dismiss();
        }

        return false;
    }
}
