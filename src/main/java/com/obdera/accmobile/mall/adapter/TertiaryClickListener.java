package com.obdera.accmobile.mall.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.agent.JSAgentUtils;

/**
 * Reports a tap on a non-book product row as type 1, list flag 0.
 */
class TertiaryClickListener implements View.OnClickListener{
    final ProductAdapter adapter;

    TertiaryClickListener(ProductAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        JSAgentUtils.onClick(v);
        int position = (int) v.getTag();
        adapter.itemClickListener.onItemClick(position, 1, 0);
    }
}
