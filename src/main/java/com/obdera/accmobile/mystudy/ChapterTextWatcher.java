package com.obdera.accmobile.mystudy;

import android.text.Editable;
import android.text.TextWatcher;

import com.obdera.accmobile.coursenew.entity.ContinueStudyFillInBean;

/**
 * Keeps the item's "other" value in step with the text typed beside the picker.
 */
class ChapterTextWatcher implements TextWatcher {
    final ChapterViewHolder holder;
    final ContinueStudyFillInBean.ResultBean.FillInbean item;

    ChapterTextWatcher(ChapterViewHolder holder, ContinueStudyFillInBean.ResultBean.FillInbean item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        item.setOtherValue(s.toString());
    }
}
