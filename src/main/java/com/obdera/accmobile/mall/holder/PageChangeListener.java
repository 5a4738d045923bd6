/*
 * Keeps the holder's pager state in step with swipes. On each page change it stops the video of
 * the page being left and records the new position. It also toggles the page indicator and the
 * play-all button.
 */
package com.obdera.accmobile.mall.holder;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.obdera.accmobile.R;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    final MallDetailHolder holder;

    PageChangeListener(MallDetailHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The get at currentPosition is not range-checked, so playViews must have an entry there.
        if (holder.currentPosition != position && holder.playViews.get(holder.currentPosition).getVideoPlayerView() != null) {
            holder.playViews.get(holder.currentPosition).getVideoPlayerView().stopPlayer();
        }
        holder.currentPosition = position;
        // Page 0 never shows the indicator. With 4 views, page 2 shows index 1 of 3, so pages
        // after the first are counted from zero. The new page's view must also be idle.
        if (position > 0 && holder.playViews.size() > position && holder.playViews.get(position).getPlayViewIsIdle()) {
            holder.updatePageIndicator(position - 1, holder.playViews.size() - 1);
        } else {
            holder.pageIndicator.setVisibility(View.GONE);
        }
        // On the first page the page's own play icon is hidden and the play-all button shows
        // instead.
        if (position == 0) {
            holder.playViews.get(holder.currentPosition)
                    .findViewById(R.id.imgPlay).setVisibility(View.GONE);
            holder.playAllButton.setVisibility(View.VISIBLE);
        } else {
            holder.playAllButton.setVisibility(View.GONE);
        }
    }
}
