package com.obdera.accmobile.ebook.txtread.d;

import android.view.MotionEvent;
import android.view.View;

class MenuTouchListener implements View.OnTouchListener {
    final ReaderMenuView menu;

    MenuTouchListener(ReaderMenuView menu) {
        this.menu = menu;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Action 0 is MotionEvent.ACTION_DOWN. Returning false leaves the touch unconsumed, so
        // child views still receive it.
        if (motionEvent.getAction() == 0)
            menu.listener.onMenuTouchDown(view);
        return false;
    }
}
