/*
 * Orders LevelBean items by ascending typeOrder. It keeps the activity reference but compares only
 * the two beans.
 */
package com.obdera.accmobile.home.activities;

import com.obdera.accmobile.home.entity.LevelBean;

import java.util.Comparator;

class LevelBeanComparator implements Comparator<LevelBean> {
    final SecondDragGridCategoryActivity activity;

    LevelBeanComparator(SecondDragGridCategoryActivity secondDragGridCategoryActivity) {
        this.activity = secondDragGridCategoryActivity;
    }

    @Override // java.util.Comparator
    public int compare(LevelBean levelBean, LevelBean levelBean2) {
        if (levelBean.getTypeOrder() == levelBean2.getTypeOrder()) {
            return 0;
        }
        // For example, orders 3 and 7 give -1, so 3 sorts first, and equal orders return 0 so that
        // a stable sort keeps their relative order.
        return levelBean.getTypeOrder() > levelBean2.getTypeOrder() ? 1 : -1;
    }
}
