package com.obdera.accmobile.mystudy;

import android.text.Editable;
import android.text.TextWatcher;

import com.obdera.accmobile.coursenew.entity.ContinueStudyFillInBean;

/**
 * Keeps the item's shown value in step with its field, whose lines stand for the comma-separated values.
 */
class TitleTextWatcher implements TextWatcher {
    final TitleViewHolder holder;
    final ContinueStudyFillInBean.ResultBean.FillInbean item;

    TitleTextWatcher(TitleViewHolder holder, ContinueStudyFillInBean.ResultBean.FillInbean item) {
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
        item.setShowValue(s.toString().replace("\n", ","));
    }
}
