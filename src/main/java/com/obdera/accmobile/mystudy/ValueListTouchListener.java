/*
 * Touch handler for an option field. It consumes every event so the EditText does not take the
 * touch, and on finger lift it asks the owner to show a picker over the item's value list, fixed
 * when the listener was made.
 */
package com.obdera.accmobile.mystudy;

import android.view.MotionEvent;
import android.view.View;

import com.obdera.accmobile.coursenew.entity.ContinueStudyFillInBean;

class ValueListTouchListener implements View.OnTouchListener {
    final ChapterViewHolder owner;
    final ContinueStudyFillInBean.ResultBean.FillInbean item;

    ValueListTouchListener(ChapterViewHolder owner, ContinueStudyFillInBean.ResultBean.FillInbean item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP)
            owner.showProvincePicker(item.getShowValueList());
        return true;
    }
}
