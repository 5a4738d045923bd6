/*
 * Fills the sign-in screen from a sign-in response, using only the first SignData entry. It sets
 * the month's coin count and label, marks signed days on the calendar, shows or hides the bottom
 * reward message, and sets the wave view's offset. A failed response only logs an error, and an
 * empty list changes nothing.
 */
package com.obdera.accmobile.home.activities;

import android.text.Html;
import android.text.TextUtils;

import android.view.View;
import com.obdera.accmobile.R;
import com.obdera.accmobile.home.entity.SignData;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.log.Logger;

import java.util.Calendar;
import java.util.List;

class SignInDataCallback implements DataCallback {
    final SignInActivity activity;

    SignInDataCallback(SignInActivity signInActivity) {
        this.activity = signInActivity;
    }

    @Override // com.obdera.framework.builder.DataCallback
    public void buildDataCallBack(BuildResponse buildResponse) {
        if (buildResponse.getSuccess()) {
            List<SignData> list = (List<SignData>) buildResponse.getData();
            if (list != null && list.size() > 0) {
                SignData signData = list.get(0);
                // The count is kept on the activity and then formatted; for example, 15 shows as
                // "15金币".
                this.activity.monthCount = signData.goldCnt;
                this.activity.signStateView.setVisibility(View.VISIBLE);
                this.activity.userStateView.setVisibility(View.VISIBLE);
                this.activity.signStateView.setText(Html.fromHtml(String.format("%d金币", Integer.valueOf(this.activity.monthCount))));
                List<Calendar> list2 = signData.cals;
                if (list2 != null) {
                    this.activity.calendarView.addSignCals(list2);
                }
                // A null or empty message hides the view with INVISIBLE, which keeps its space in
                // the layout.
                if (TextUtils.isEmpty(signData.bottomMsg)) {
                    this.activity.rewardCountView.setVisibility(View.INVISIBLE);
                } else {
                    this.activity.rewardCountView.setVisibility(View.VISIBLE);
                    this.activity.rewardCountView.setText(signData.bottomMsg);
                    this.activity.setDrawableAt(this.activity.rewardCountView, R.drawable.right_btn_bg, 1);
                }
                this.activity.waveView.setyOffset(signData.monthSignNumber);
                // postInvalidate requests a redraw from any thread, so the new offset is drawn
                // whichever thread delivers this callback.
                this.activity.waveView.postInvalidate();
            }
        } else {
            Logger.error(SignInActivity.TAG, "获取签到日期失败");
        }
    }
}
