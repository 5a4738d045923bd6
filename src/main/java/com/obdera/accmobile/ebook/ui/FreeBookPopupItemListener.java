/*
 * Item click handler for the free book classify popup. It moves the selection flag from the
 * position saved under "freeCount" to the clicked one, saves the new position, selects the
 * matching tab and closes the popup.
 */
package com.obdera.accmobile.ebook.ui;

import android.widget.PopupWindow;

import com.obdera.accmobile.ebook.adapter.FreeShopAdapter;

class FreeBookPopupItemListener implements FreeShopAdapter.FreeShopClickListener {

    final FreeBookActivity activity;
    final FreeShopAdapter adapter;
    final PopupWindow window;

    FreeBookPopupItemListener(FreeBookActivity activity, FreeShopAdapter adapter, PopupWindow window) {
        super();
        this.activity = activity;
        this.adapter = adapter;
        this.window = window;
    }

    @Override
    public void onItemClick(int position, int lastPosition) {
        int savedPosition = this.activity.prefs.getInt("freeCount", 0);
        this.activity.selectedFlags.set(savedPosition, false);
        this.activity.selectedFlags.set(position, true);
        this.adapter.notifyDataSetChanged();
        this.activity.prefs.edit().putInt("freeCount", position).commit();
        // If the tab changes, FreeBookTabSelectedListener runs, finds "freeCount" already equal to
        // position, and leaves that flag set.
        this.activity.tabLayout.getTabAt(position).select();
        this.window.dismiss();
    }
}
