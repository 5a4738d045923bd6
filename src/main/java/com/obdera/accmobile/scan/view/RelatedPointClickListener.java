/*
 * Opens ScanPointDetailActivity when a row of ScanQuestionView's related-point list is tapped,
 * passing that row's ScanPoint in the extras under the key scanPoint.
 */
package com.obdera.accmobile.scan.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.scan.entity.ScanPoint;
import com.obdera.accmobile.scan.ui.ScanPointDetailActivity;

class RelatedPointClickListener implements AdapterView.OnItemClickListener {
    final ScanQuestionView owner;

    RelatedPointClickListener(ScanQuestionView owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        EventTracker.logItemClick(this, parent, view, position, id);
        // The position indexes relatedPoints directly. This relies on the rows keeping the order
        // of relatedPoints, which is the list refreshPoints gives to the adapter.
        ScanPoint scanPoint = owner.relatedPoints.get(position);
        Intent intent = new Intent(owner.context, ScanPointDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("scanPoint", scanPoint);
        intent.putExtras(bundle);
        owner.context.startActivity(intent);
    }
}
