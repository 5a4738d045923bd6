package com.obdera.accmobile.exam.widget;

import android.view.ViewTreeObserver;

class ViewFlowLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ViewFlow flow;

    ViewFlowLayoutListener(ViewFlow viewFlow) {
        this.flow = viewFlow;
    }

    // Runs once after the first layout pass, then restores the current selection.
    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public void onGlobalLayout() {
        // This removes whatever flow.layoutListener holds. It runs only once if that field refers
        // to this instance; otherwise setSelection repeats after every layout pass.
        this.flow.getViewTreeObserver().removeGlobalOnLayoutListener(this.flow.layoutListener);
        this.flow.setSelection(this.flow.currentIndex);
    }
}
