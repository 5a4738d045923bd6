/*
 * Handles taps on ScanResultPanel's question list. For a signed-in user it recolours the tapped
 * row's text, then opens ScanQuestionDetailActivity with the question and the panel's scan result.
 * Otherwise it starts login and leaves the row as it was.
 */
package com.obdera.accmobile.scan.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.login.LoginUtils;
import com.obdera.accmobile.scan.entity.ScanQuestion;
import com.obdera.accmobile.scan.ui.ScanQuestionDetailActivity;

class ResultQuestionClickListener implements AdapterView.OnItemClickListener {
    final ScanResultPanel owner;

    ResultQuestionClickListener(ScanResultPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        EventTracker.logItemClick(this, parent, view, position, id);
        ScanQuestion scanQuestion = owner.questionList.get(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("scanQuestion",
                scanQuestion);
        bundle.putSerializable("scanResult",
                owner.scanResult);
        if (SessionFacade.isSignedIn()) {
            try {
                // The row's tag is expected to be a ScanTextHolder, and a null tag or null text
                // field is skipped. Any exception from the cast or the colour lookup is caught and
                // printed, so the detail page still opens.
                ScanResultPanel.ScanTextHolder holder = (ScanResultPanel.ScanTextHolder) view
                        .getTag();
                if (holder != null && holder.text != null) {
                    // The colour is read from resources on each tap. It is set on the row view
                    // itself, not in the list's data.
                    holder.text.setTextColor(owner.context
                            .getResources().getColor(
                                    R.color.scan_complete_other));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(owner.context,
                    ScanQuestionDetailActivity.class);
            intent.putExtras(bundle);
            owner.context.startActivity(intent);
        } else {
            LoginUtils.startLogin(owner.context);
        }
    }
}
