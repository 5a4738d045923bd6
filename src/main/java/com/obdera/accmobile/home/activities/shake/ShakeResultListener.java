/*
 * Handles actions from the shake result dialog opened by ShakeActivity. Closing dismisses the
 * dialog and allows the next shake, while a reward opens either the question screen or a
 * nearby-user screen, depending on shakeCode.
 */
package com.obdera.accmobile.home.activities.shake;

import android.content.Intent;

import com.obdera.accmobile.home.activities.NearbyUserActivity;
import com.obdera.accmobile.home.entity.ShakeBean;
import com.obdera.accmobile.home.entity.UserLocation;
import com.obdera.accmobile.home.widget.ShakeDialog;

class ShakeResultListener implements ShakeDialog.ShakeActionListener {
    final ShakeActivity activity;
    ShakeResultListener(ShakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        // canShake is restored before the dismissal so that the next shake is accepted.
        activity.canShake = true;
        activity.shakeDialog.dismiss();
    }

    @Override
    public void onReward(ShakeBean shakeBean) {
        // Null beans are ignored. Code 1 opens ShakeQuestionActivity with the activity's stored
        // question, code 3 opens NearbyUserActivity with a UserLocation copied from the bean at
        // level 100, and any other code does nothing.
        if (shakeBean == null) return;
            if (shakeBean.shakeCode != 1) {
                if (shakeBean.shakeCode == 3) {
                    UserLocation location = new UserLocation();
                    location.level = 100;
                    location.setCreatetime(shakeBean.createtime);
                    location.setEnable(shakeBean.enable ? "1" : "0");
                    location.setIconUrl(shakeBean.iconUrl);
                    location.setUserid(shakeBean.userid);
                    location.setUsername(shakeBean.username);
                    Intent intent = new Intent(activity.getApplicationContext(), NearbyUserActivity.class);
                    intent.putExtra("location", location);
                    activity.startActivity(intent);
                }
            } else {
                Intent intent = new Intent(activity, ShakeQuestionActivity.class);
                intent.putExtra("Question", activity.question);
                activity.startActivityForResult(intent, 1024);
                // Cleared after it is put in the intent, so a later reward cannot pass the same
                // question again.
                activity.question = null;
            }


    }
}
