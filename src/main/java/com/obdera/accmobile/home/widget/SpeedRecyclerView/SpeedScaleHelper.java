/*
 * Holds the shared scroll state for a RecyclerView scrolled horizontally by pages, and scales the
 * current item and its neighbours by how far the scroll has moved from the current page. attachTo
 * registers a SpeedScrollListener, which adds each dx to scrollOffset and then calls
 * updatePosition and then updateScales. attachTo also posts a SpeedInitRunnable, which fills
 * viewWidth, itemWidth and pageWidth once layout is done. Any start position must be set before
 * that runnable runs, because it scrolls to position.
 */
package com.obdera.accmobile.home.widget.SpeedRecyclerView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 用于提供item滚动时的缩放效果
 */

public class SpeedScaleHelper {
    /**
     * With minScale at 1.0, each scale formula in updateScales gives 1.0 for any ratio, so items
     * keep their height.
     */
    private float minScale = 1.0F;
    /**
     * 内边距
     */
    int padding = 5;
    /**
     * 外边距
     */
    int margin = 35;
    /**
     * 布局的宽度
     */
    int viewWidth;
    /**
     * item宽度
     */
    int itemWidth;
    /**
     * 翻页宽度 等于itemWidth
     */
    int pageWidth;
    /**
     * 当前的位置
     */
    int position;
    /**
     * 累加的水平滚动偏移量 不随滚动的停止而重置
     */
    int scrollOffset;
    /**
     * 上下文
     */
    Context context;
    /**
     * 滚动辅助 用于提供滚动中心对齐
     */
    SpeedSnapHelper snapHelper = new SpeedSnapHelper();
    /**
     * 根布局
     */
    RecyclerView recyclerView;

    /**
     * 根据滚动偏移量来更新位置
     */
    final void updatePosition() {
        // Does nothing until SpeedInitRunnable has set pageWidth, which also keeps the division
        // below from dividing by zero.
        if (pageWidth <= 0) return;
        // Example with pageWidth 900 and position 2: an offset of 2600 is 800 away from 1800, so
        // nothing changes; an offset of 2700 is 900 away, so position becomes 3.
        boolean needsUpdate = Math.abs(scrollOffset - position * pageWidth) >= pageWidth;
        if (!needsUpdate) {
            return;
        }
        int oldPosition = position;
        position = scrollOffset / pageWidth;
    }



    final int positionToOffset(int position) {
        return position * pageWidth;
    }

    private void postLayoutSetup() {
        recyclerView.post(new SpeedInitRunnable(this));
    }


    /**
     * 根据scrollOffset的值来更新itemView的缩放显示效果
     */
    final void updateScales() {
        //计算当前偏移占翻页宽度的比例
        float scaleRatio = (float) Math.max(Math.abs(scrollOffset - position * pageWidth) * 1.0 / pageWidth, 0.0001);
        View low = position > 0 ? recyclerView.getLayoutManager().findViewByPosition(position - 1) : null;
        View center = recyclerView.getLayoutManager().findViewByPosition(position);
        View high = position < recyclerView.getAdapter().getItemCount() - 1 ? recyclerView.getLayoutManager().findViewByPosition(position + 1) : null;
        if (low != null) {
            float s = minScale + (1.0F - minScale) * scaleRatio;
            low.setScaleY(s);
        }

        if (center != null) {
            float s = 1.0F + (minScale - 1.0F) * scaleRatio;
            center.setScaleY(s);
        }

        if (high != null) {
            float s = minScale + (1.0F - minScale) * scaleRatio;
            high.setScaleY(s);
        }

    }

    /**
     * 标记recyclerview 的当前position
     * @param position 要标记的position
     */
    public void setPosition(int position) {
        this.position = position;

    }

    /**
     * 绑定到目标 {@link RecyclerView}，添加滚动监听与对齐辅助
     * @param recyclerView 目标 {@link RecyclerView}
     */
    public void attachTo(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.context = recyclerView.getContext();
        this.recyclerView.addOnScrollListener(new SpeedScrollListener(this, recyclerView));
        this.postLayoutSetup();
        this.snapHelper.attachToRecyclerView(recyclerView);
    }


}
