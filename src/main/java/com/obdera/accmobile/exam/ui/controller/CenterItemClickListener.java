/*
 * Adapter item-click listener for the center list that passes the tapped view and its position
 * straight to CenterController.onCenterClick, which opens the matching center.
 */
package com.obdera.accmobile.exam.ui.controller;

import android.view.View;

import com.obdera.accmobile.exam.adapter.CenterAdapter;

class CenterItemClickListener implements CenterAdapter.OnItemClickListener{

    final CenterController controller;

    CenterItemClickListener(CenterController centerController) {
        controller = centerController;
    }

    @Override
    public void onItemClick(View itemView, int position) {
        controller.onCenterClick(itemView, position);
    }
}
