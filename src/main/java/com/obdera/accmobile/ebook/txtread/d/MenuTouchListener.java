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
        // Returning false leaves the touch unconsumed, so child views still receive it.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
            menu.listener.onMenuTouchDown(view);
        return false;
    }
}
