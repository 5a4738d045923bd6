/*
 * Called on each layout pass of the FAQ list container. Only when the access state is 2 does it
 * ask the panel to measure the list, and the panel's measured flag stops repeated layouts from
 * measuring again.
 */
package com.obdera.accmobile.scan.view;

import android.view.ViewTreeObserver;

/**
 * 监听ListView尺寸变化，以判断截断方式
 *
 */
class ViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ScanFaqPanel owner;

    ViewLayoutListener(ScanFaqPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        if (owner.accessState == 2) {// 需要购买
            owner.measureFooter(owner.faqList);// 测量列表
        }
    }
}
