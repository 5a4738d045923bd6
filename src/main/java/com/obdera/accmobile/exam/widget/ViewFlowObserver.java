/*
 * Extends ViewFlow's scroll listener with scroll-offset changes and flow-switch notices.
 */
package com.obdera.accmobile.exam.widget;

public interface ViewFlowObserver extends ViewFlow.ViewFlowScrollListener {
    void onScrollChanged(int l, int t, int oldl, int oldt);

    void onFlowSwitched(ViewFlow viewFlow);
}
