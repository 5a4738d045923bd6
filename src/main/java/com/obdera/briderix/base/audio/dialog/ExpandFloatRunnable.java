/*
 * Main-thread step of AudioFloatView.expand: it applies the 120 dp width params to rootView, which
 * triggers a new layout, and shows the close button.
 */
package com.obdera.briderix.base.audio.dialog;

import android.view.View;
import android.widget.LinearLayout;

class ExpandFloatRunnable implements Runnable {
    final AudioFloatView view;
    final LinearLayout.LayoutParams params;
    ExpandFloatRunnable(AudioFloatView view,LinearLayout.LayoutParams params) {
        this.view = view;
        this.params = params;
    }

    @Override
    public void run() {
        view.rootView.setLayoutParams(params);
        view.closeView.setVisibility(View.VISIBLE);
    }
}
