/*
 * Toggles every cart item at once: in edit mode allDeletable is flipped and copied to each item's
 * delete mark, otherwise allSelected is flipped and copied to each item's selection; then the
 * views are refreshed and the list handed back to the adapter.
 */
package com.obdera.accmobile.shopping.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.shopping.bean.SelectCourse;
import com.obdera.framework.util.ListUtil;

/**
 * ShoppingCartActivity 中全选 / 全不选的点击回调，编辑模式下切换的是删除选中状态。
 */
class CartSelectAllListener implements View.OnClickListener {

    private final ShoppingCartActivity<?> activity;

    CartSelectAllListener(ShoppingCartActivity<?> activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // The two flags are kept apart, so selecting all for checkout and marking all for deletion
        // do not overwrite each other.
        if (activity.editMode) {
            activity.allDeletable = !activity.allDeletable;
            if (!ListUtil.isEmpty(activity.cartCourses)) {
                for (SelectCourse sc : activity.cartCourses) {
                    sc.setSelectedToDeleted(activity.allDeletable);
                }
            }
        } else {
            activity.allSelected = !activity.allSelected;
            if (!ListUtil.isEmpty(activity.cartCourses)) {
                for (SelectCourse sc : activity.cartCourses) {
                    sc.setSelected(activity.allSelected);
                }
            }
        }
        // Reached even when cartCourses is empty or null, in which case only the flipped flag
        // changes.
        activity.refreshViews();
        activity.cartAdapter.replaceItems(activity.cartCourses);
    }
}
