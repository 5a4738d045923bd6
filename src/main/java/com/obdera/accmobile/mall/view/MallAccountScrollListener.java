/*
 * Keeps MallAccountTopView's seekBar in step with the horizontal scroll of its recyclerView, so
 * the bar works as a scroll indicator: its maximum is the distance that can be scrolled and its
 * progress is the current offset.
 */
package com.obdera.accmobile.mall.view;

import android.support.v7.widget.RecyclerView;

class MallAccountScrollListener extends RecyclerView.OnScrollListener {
    final MallAccountTopView topView;

    MallAccountScrollListener(MallAccountTopView mallAccountTopView) {
        this.topView = mallAccountTopView;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int scrollExtent = topView.recyclerView.computeHorizontalScrollExtent();
        int scrollRange = topView.recyclerView.computeHorizontalScrollRange();
        int scrollOffset = topView.recyclerView.computeHorizontalScrollOffset();
        // Max is range minus extent; for example, content 2000 wide in a 1000-wide viewport gives
        // 1000, and an offset of 250 then fills a quarter of the bar.
        topView.seekBar.setMax(scrollRange - scrollExtent);
        // A callback with no horizontal movement resets the bar to 0, and any horizontal movement
        // sets it to the offset read from the top view's own recyclerView.
        if (dx == 0) {
            topView.seekBar.setProgress(0);
        } else if (dx > 0 || dx < 0) {
            topView.seekBar.setProgress(scrollOffset);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

    }
}
