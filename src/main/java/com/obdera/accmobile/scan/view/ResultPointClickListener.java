/*
 * Handles taps on ScanResultPanel's point list. A signed-in user goes to ScanPointDetailActivity
 * with the tapped point and the panel's scan result in the extras. Anyone else is sent to login
 * instead.
 */
package com.obdera.accmobile.scan.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.login.LoginUtils;
import com.obdera.accmobile.scan.ui.ScanPointDetailActivity;

import java.io.Serializable;

class ResultPointClickListener implements AdapterView.OnItemClickListener {
    final ScanResultPanel owner;

    ResultPointClickListener(ScanResultPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        EventTracker.logItemClick(this, parent, view, position, id);
        // The bundle is filled before the sign-in check. When the login branch runs, the bundle is
        // simply dropped.
        Bundle bundle = new Bundle();
        // 知识点
        bundle.putSerializable("scanPoint", (Serializable) owner.pointList.get(position));
        // 扫描结果
        bundle.putSerializable("scanResult",
                owner.scanResult);
        // 跳转知识点详情
        if (SessionFacade.isSignedIn()) {
            Intent intent = new Intent(owner.context,
                    ScanPointDetailActivity.class);
            intent.putExtras(bundle);
            owner.context.startActivity(intent);
        } else {
            LoginUtils.startLogin(owner.context);
        }
    }
}
