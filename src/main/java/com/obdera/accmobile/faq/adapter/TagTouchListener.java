/*
 * Records the touched input's position, read from its tag, as the adapter's focusedPosition so
 * that getView can restore focus later.
 */
package com.obdera.accmobile.faq.adapter;

import android.view.MotionEvent;
import android.view.View;

class TagTouchListener implements View.OnTouchListener {

    final ChapterAdapter adapter;

    TagTouchListener(ChapterAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        adapter.focusedPosition = (Integer) v.getTag();
        // Returning false lets the EditText handle the touch as usual.
        return false;
    }
}
