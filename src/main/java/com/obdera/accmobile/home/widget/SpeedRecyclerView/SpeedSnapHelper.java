package com.obdera.accmobile.home.widget.SpeedRecyclerView;

import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 可忽略首尾 item 进行中心点矫正的 {@link LinearSnapHelper}
 */

public class SpeedSnapHelper extends LinearSnapHelper {
    /**
     * 是否忽略中心 {@code true} 忽略{@code false} 不忽略
     */
    public boolean snapDisabled = false;

    /**
     * While snapDisabled is set the snap distance is zero, so the first and last items keep their
     * offset and are not pulled to centre.
     */
    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        //当 snapDisabled 成立时，直接返回 0 0 .不进行中心来矫正view的偏移
        if (snapDisabled) return new int[]{0, 0};
        return super.calculateDistanceToFinalSnap(layoutManager, targetView);
    }
}
