/*
 * Feeds horizontal scroll movement into SpeedScaleHelper. It turns the snap helper off when
 * scrolling comes to rest at the offset of the first or last page.
 */
package com.obdera.accmobile.home.widget.SpeedRecyclerView;

import android.support.v7.widget.RecyclerView;

/**
 * 当 {@link SpeedScaleHelper#snapHelper} 滚动停止的时候 如果 当前处于第一个或最后一个 {@code helper.snapDisabled} 将会为 {@code true}
 * 否则为 {@code false}
 *
 */
class SpeedScrollListener extends RecyclerView.OnScrollListener {
    final SpeedScaleHelper helper;
    final RecyclerView recyclerView;

    SpeedScrollListener(SpeedScaleHelper helper, RecyclerView recyclerView) {
        this.helper = helper;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // snapDisabled is worked out again on every state change, so it goes back to false as soon
        // as a new drag or settle starts.
        helper.snapHelper.snapDisabled = newState == RecyclerView.SCROLL_STATE_IDLE &&
                (
                        //helper.scrollOffset == 0 说明当前是第一个item
                        helper.scrollOffset == 0
                                //说明当前是最后一个item
                                || helper.scrollOffset == helper.positionToOffset(this.recyclerView.getAdapter().getItemCount() - 1)
                );
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        helper.scrollOffset += dx;
        // Position is refreshed before the scales because updateScales measures the offset against
        // the current position.
        helper.updatePosition();
        helper.updateScales();
    }
}
