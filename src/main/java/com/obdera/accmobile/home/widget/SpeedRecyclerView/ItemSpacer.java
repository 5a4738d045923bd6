package com.obdera.accmobile.home.widget.SpeedRecyclerView;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.obdera.framework.util.AppInfoUtils;

/**
 * 为item设置padding和margin
 */

public class ItemSpacer {
    /**
     * 内边距
     */
    private int padding = 5;
    /**
     * 外边距
     */
    private int margin = 35;

    /**
     * 设置view的margin，仅在有变化时更新
     * @param view target view
     * @param left left margin
     * @param top top margin
     * @param right right margin
     * @param bottom bottom margin
     */
    private void applyMargins(View view, int left, int top, int right, int bottom) {
        // The view's layout params must already be MarginLayoutParams or a subclass, or this cast
        // throws.
        final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Margins are set only when one of them changes, since every setLayoutParams call asks for
        // a new layout pass.
        if (layoutParams.leftMargin != left ||
                layoutParams.topMargin != top ||
                layoutParams.rightMargin != right ||
                layoutParams.bottomMargin != bottom) {
            layoutParams.setMargins(left, top, right, bottom);
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * 对Item进行装饰
     * @param view The target view
     * @param position Position of the item
     * @param count Total count of all views
     */
    public void decorate(View view, int position, int count) {
        // Padding and margin are kept in dp and converted per view, so the result follows the
        // view's display density.
        int padding = AppInfoUtils.dip2px(view.getContext(), this.padding);
        view.setPadding(padding, 0, padding, 0);
        // Only the first item gets the extra left margin and only the last the extra right margin,
        // which lets the end items line up with the centred ones. With a count of 1 the single
        // item gets both.
        applyMargins(view
                , position == 0 ? AppInfoUtils.dip2px(view.getContext(), this.margin) + padding : 0
                , 0
                , position == count - 1 ? padding + AppInfoUtils.dip2px(view.getContext(), this.margin) : 0
                , 0);
    }

    /**
     * 设置ItemWidth
     * @param root root recycler view
     * @param view target view
     */
    public void setItemWidth(ViewGroup root, View view) {
        // The view's params must be RecyclerView.LayoutParams, which holds for a direct child of a
        // RecyclerView.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // The width leaves room for padding plus margin on both sides, so (5+35)*2 = 80dp less
        // than the root. The root needs to be laid out first or its width reads as 0.
        layoutParams.width = root.getWidth() - AppInfoUtils.dip2px(view.getContext(), (padding+margin)*2);
        view.setLayoutParams(layoutParams);
    }
}
