/*
 * Receives the profile-detail response. It skips a destroyed activity, hides the loading view, and
 * binds the user only when the entity has code 1 and non-null user info.
 */
package com.telnofen.questionlibray.mine.ui;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.telnofen.questionlibray.mine.model.entity.gsonbean.PersonalDetailEntity;

class PersonalInfoDataCallback implements DataCallback {
    private final PersonalActivity activity;

    PersonalInfoDataCallback(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        if (activity.isActivityDestroyed()) return;
        activity.loadingView.hideView();
        if (!activity.checkResponseFailed(response)) {
            PersonalDetailEntity entity = (PersonalDetailEntity) response.getData().get(0);
            if (entity != null && entity.getCode() == 1 && entity.getUserInfo() != null) {
                activity.userInfo = entity.getUserInfo();
                activity.bindUserInfo(activity.userInfo);

                // The header adapter goes on the list and the dynamics load starts only after
                // userInfo is stored.
                activity.listView.setAdapter(activity.headerAdapter);
                activity.loadDynamics();
            }
        }
    }
}
