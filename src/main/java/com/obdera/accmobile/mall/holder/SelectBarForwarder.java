/*
 * Passes section index changes from the activity to the holder's select bar through
 * ViewUtils.updateSelectBar.
 */
package com.obdera.accmobile.mall.holder;

import com.obdera.accmobile.mall.details.ViewUtils;
import com.obdera.accmobile.mall.listener.IndexSelectListener;

class SelectBarForwarder implements IndexSelectListener {

    final SelectBarHolder holder;

    SelectBarForwarder(SelectBarHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onIndexSelected(int selectIndex) {
        ViewUtils.updateSelectBar(selectIndex, holder.selectBar);
    }
}
