/*
 * Handles a tap on a row of a FilterPopup. The check mark moves from the last picked row to this
 * one and the adapter is told which item is selected. The window is then dismissed and the item is
 * handed to the popup's select callback.
 */
package com.obdera.accmobile.taxrule.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.taxrule.adapter.CategoryAdapter2;
import com.obdera.accmobile.taxrule.adapter.OrgListAdapter;
import com.obdera.accmobile.taxrule.adapter.SortAdapter;
import com.obdera.accmobile.taxrule.entity.CategoryEntity;
import com.obdera.accmobile.taxrule.entity.LawOrganizationEntity;
import com.obdera.accmobile.taxrule.entity.SortEntity;

class PopupItemClickListener implements AdapterView.OnItemClickListener {
    final FilterPopup popup;

    PopupItemClickListener(FilterPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EventTracker.logItemClick(this, parent, view, position, id);
        if(this.popup.selectedView != null) {
            this.popup.selectedView.setVisibility(View.GONE);
        }

        // Every row layout must contain selected_view; otherwise the lookup gives null and the
        // next line fails.
        this.popup.selectedView = (ImageView)view.findViewById(R.id.selected_view);
        this.popup.selectedView.setVisibility(View.VISIBLE);
        // Only these three adapter types track a selection. The item at the same position is cast
        // to the matching entity type. With any other adapter only the check mark changes.
        if(this.popup.adapter instanceof CategoryAdapter2) {
            ((CategoryAdapter2)this.popup.adapter).setSelected((CategoryEntity)this.popup.items.get(position));
        } else if(this.popup.adapter instanceof OrgListAdapter) {
            ((OrgListAdapter)this.popup.adapter).setSelected((LawOrganizationEntity)this.popup.items.get(position));
        } else if(this.popup.adapter instanceof SortAdapter) {
            ((SortAdapter)this.popup.adapter).setSelected((SortEntity)this.popup.items.get(position));
        }

        // The window is closed before the select callback runs.
        this.popup.popupWindow.dismiss();
        if(this.popup.listView != null) {
            this.popup.selectCallback.onSelect(this.popup.items.get(position));
        }

    }
}
