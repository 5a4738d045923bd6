/*
 * Tab listener for FreeBookActivity that keeps selectedFlags and the "freeCount" preference in
 * step with the selected tab and reports the tab's type name. The last saved position, 0 when none
 * is stored, has its flag cleared before the new position's flag is set.
 */
package com.obdera.accmobile.ebook.ui;

import android.support.design.widget.TabLayout;

import com.obdera.accmobile.ebook.entity.freebook.FreeBookClassify;

class FreeBookTabSelectedListener implements TabLayout.OnTabSelectedListener {

    final FreeBookActivity activity;

    FreeBookTabSelectedListener(FreeBookActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        int lastPosition = this.activity.prefs.getInt("freeCount", 0);
        this.activity.selectedFlags.set(lastPosition, false);
        this.activity.selectedFlags.set(position, true);
        this.activity.prefs.edit().putInt("freeCount", position).commit();
        // shopList must be indexed like the tabs; a null list only skips the report.
        if(this.activity.shopList != null) {
            this.activity.reportButtonClick(((FreeBookClassify.FreeShopListBean)this.activity.shopList.get(position)).getTypeName());
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
