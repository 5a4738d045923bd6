/*
 * Handles a tap on one option row. The click is always passed to EventTracker first; a fast repeat
 * then shows a toast and stops, and otherwise the option text at the stored position goes to the
 * adapter's listener.
 */
package com.obdera.accmobile.live.adapter;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.jijiao.util.ClickUtil;
import com.obdera.framework.util.ToastUtils;

/**
 * 选项的点击事件，快速点击时只提示不回调
 */
class OptionClickListener implements View.OnClickListener {
    final OptionAdapter adapter;
    final int position;

    OptionClickListener(OptionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);

        // 判断快速点击
        if (ClickUtil.isFastClick() && adapter.context != null) {
            ToastUtils.show(adapter.context, adapter.context.getString(R.string.toast_fast_click));
            return;
        }
        if (adapter.listener != null) {
            adapter.listener.onNameSelected(adapter.options[position]);
        }
    }
}
