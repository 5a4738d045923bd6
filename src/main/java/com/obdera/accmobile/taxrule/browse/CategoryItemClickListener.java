/*
 * Handles a tap in CategoryDialogFragment's list: hides the previously marked row's icon, shows
 * the icon in the tapped row and stores it as the new mark, tells the adapter which category is
 * selected, then starts DismissTask with that category. The position indexes the dialog's
 * categories list, so that list must match the adapter's rows.
 */
package com.obdera.accmobile.taxrule.browse;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final CategoryDialogFragment dialog;

    CategoryItemClickListener(CategoryDialogFragment categoryDialogFragment) {
        this.dialog = categoryDialogFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EventTracker.logItemClick(this, parent, view, position, id);
        if (this.dialog.selectedIcon != null) {
            this.dialog.selectedIcon.setVisibility(View.GONE);
        }
        this.dialog.selectedIcon = (ImageView) view.findViewById(R.id.cdel_tax_dialog_list_item_icon);
        this.dialog.selectedIcon.setVisibility(View.VISIBLE);
        this.dialog.adapter.setSelected(this.dialog.categories.get(position));
        this.dialog.new DismissTask(this.dialog.categories.get(position)).execute();
    }
}
