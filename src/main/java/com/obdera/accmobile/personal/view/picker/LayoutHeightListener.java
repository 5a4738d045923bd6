/*
 * Runs on the first global layout and sets the year, month and day wheels to one third of
 * UiUtil.screenHeight. It then removes itself, so it runs only once.
 */
package com.obdera.accmobile.personal.view.picker;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.obdera.framework.util.UiUtil;

class LayoutHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final DatePickerView picker;

    LayoutHeightListener(DatePickerView datePicker) {
        picker = datePicker;
    }

    @Override
    public void onGlobalLayout() {
        ViewGroup.LayoutParams yearParams = picker.yearWheel.getLayoutParams();
        ViewGroup.LayoutParams monthParams = picker.monthWheel.getLayoutParams();
        ViewGroup.LayoutParams dayParams = picker.dayWheel.getLayoutParams();
        // Integer division: a screen height of 1000 gives 333.
        int height = UiUtil.screenHeight / 3;
        dayParams.height = height;
        monthParams.height = height;
        yearParams.height = height;
        // Removal goes through the year wheel's observer, so it works only if the listener was
        // registered there.
        picker.yearWheel.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
