/*
 * A click listener that does nothing, used as the default for dialog buttons without their own
 * listener.
 */
package com.obdera.briderix.widget.dialog;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final BottomDialog dialog;

    EmptyClickListener(BottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
    }
}
