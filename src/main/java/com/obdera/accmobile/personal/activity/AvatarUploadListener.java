/*
 * Handles the avatar image upload for MyInfoMainActivity. On failure it hides the loading dialog
 * and shows a network-error toast. On success it parses the returned string, saves the first URL
 * and hands it to the activity.
 */
package com.obdera.accmobile.personal.activity;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.faq.ask.UploadCallback;
import com.obdera.accmobile.personal.util.ImageUrlParser;
import com.obdera.framework.util.ToastUtils;

import app.ui.Dialogs;

final class AvatarUploadListener implements UploadCallback<String> {
    final MyInfoMainActivity activity;

    AvatarUploadListener(MyInfoMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        Dialogs.hideLoading(activity);
        ToastUtils.show(activity, "网络异常，上传图片失败");
    }

    @Override
    public void onUploadSuccess(String s) {
        String userId = SessionFacade.getOrgName();
        // Only the first URL in the ImageUrlParser result is used.
        String url = (String) ImageUrlParser.parse(s).get(0);
        // The URL is saved under the SessionFacade.getOrgName() key before updateAvatar runs, so
        // later reads by that key find the new image.
        AppPreferences.getInstance().setImageUrl(userId, url);
        activity.updateAvatar(url);
    }
}
