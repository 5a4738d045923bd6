/*
 * Tracks scrolling of the details list through state kept on the shared MallDetailsActivity. Each
 * callback adds dy to scrollDistanceY, pauses the video once item 0 is no longer first visible,
 * and, when firstItemView is set, toggles the select bar and sets the title bar's alpha from that
 * distance. Only while userScrolling is set does it then choose the highlighted tabs from the last
 * visible row. scrollOffsetManager is used without a null check, so it must be set before this
 * listener is attached.
 */
package com.obdera.accmobile.mall.malldetails.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 详情页列表滚动监听：暂停播放、渐变标题栏并联动选项卡
 */
class MallDetailsScrollListener extends RecyclerView.OnScrollListener {

    final MallDetailsActivity activity;

    MallDetailsScrollListener(MallDetailsActivity activity){

        this.activity = activity;

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // A running sum of dy, not read back from the list; scrolling up subtracts.
        activity.scrollDistanceY += dy;
        final int firstVisibleItem = activity.scrollOffsetManager.findFirstVisibleItemPosition();
        final int lastVisibleItem = activity.scrollOffsetManager.findLastVisibleItemPosition();
        if (firstVisibleItem > 0) {
            if (activity.videoPlayer != null && activity.videoPlayer.getPlayStatus() != 3) {
                activity.videoPlayer.pause();
            }
        }
        if (activity.firstItemView != null) {
            // Example: firstItemTop 600 and a 150 px title bar show the select bar from 450 px
            // scrolled onward.
            int height = activity.firstItemTop - activity.titleBar.getView().getHeight();
            if (activity.scrollDistanceY >= height) {
                activity.selectBar.setVisibility(View.VISIBLE);
            } else {
                activity.selectBar.setVisibility(View.GONE);
            }
            // Alpha grows linearly with scroll distance and can pass 1.0. For example, 300 px
            // scrolled over a 600 px header gives 300 / 550, about 0.55. A firstItemTop of exactly
            // 50 divides by zero.
            float newAlpha = Math.abs(activity.scrollDistanceY * 1.0f) / (activity.firstItemTop - 50);
            activity.titleBar.getView().setAlpha(newAlpha);
        }
        // Tab syncing is skipped here, but the distance, video and title-bar updates above have
        // already run.
        if (!activity.userScrolling) {
            return;
        }
        View view = activity.scrollOffsetManager.findViewByPosition(lastVisibleItem);
        if (view != null) {
            final int height = view.getTop();
            // Item positions 2 to 4 map to tab pairs. Past items 3 and 4, the next tab is chosen
            // once that row's top reaches titleBarHeight.
            if (lastVisibleItem == 2) {
                // Item 2 is the only case that passes true as the third argument.
                activity.updateSelectBar(3, 4, true);
            } else if (lastVisibleItem == 3) {
                // Example: titleBarHeight 150 and a top of 120 select (4, 5), while a top of 200
                // keeps (3, 4). Rows outside 2 to 4 leave the tabs unchanged.
                if (height <= activity.titleBarHeight) {
                    activity.updateSelectBar(4, 5, false);
                } else {
                    activity.updateSelectBar(3, 4, false);
                }
            } else if (lastVisibleItem == 4) {
                if (height <= activity.titleBarHeight) {
                    activity.updateSelectBar(5, 0, false);
                } else {
                    activity.updateSelectBar(4, 0, false);
                }
            }
        }
    }
}
