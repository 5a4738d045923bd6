/*
 * Item click handler for LawOrgDialogFragment. It hides the bottom_line view of the previously
 * marked row and shows the tapped row's, keeping it in selectedIcon. It then tells the adapter
 * which organization is selected and starts the dialog's delayed dismiss with that organization.
 */
package com.obdera.accmobile.taxrule.browse;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;

class LawOrgItemClickListener implements AdapterView.OnItemClickListener {
    final LawOrgDialogFragment parent;

    LawOrgItemClickListener(LawOrgDialogFragment owner) {
        parent = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent,
                            View view, int position, long id) {
        EventTracker.logItemClick(this, parent, view, position, id);
        // The parameter named parent hides the field, so the dialog is reached through
        // this.parent.
        if (this.parent.selectedIcon != null) {
            this.parent.selectedIcon.setVisibility(View.GONE);
        }
        this.parent.selectedIcon = (ImageView) view.findViewById(R.id.bottom_line);
        this.parent.selectedIcon.setVisibility(View.VISIBLE);
        this.parent.adapter.setSelectedOrg(this.parent.orgList.get(position));
        this.parent.new DismissDelayTask(this.parent.orgList.get(position)).execute();
    }

}
