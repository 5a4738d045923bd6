/*
 * Main-thread step of AudioFloatView.collapse: it applies the 80 dp width params to rootView,
 * which triggers a new layout, and hides the close button.
 */
package com.obdera.briderix.base.audio.dialog;

import android.view.View;
import android.widget.LinearLayout;

class CollapseFloatRunnable implements Runnable {
    final AudioFloatView view;
    final LinearLayout.LayoutParams params;
    CollapseFloatRunnable(AudioFloatView view,LinearLayout.LayoutParams params) {
        this.view = view;
        this.params = params;
    }

    @Override
    public void run() {
        view.rootView.setLayoutParams(params);
        view.closeView.setVisibility(View.GONE);
    }
}
