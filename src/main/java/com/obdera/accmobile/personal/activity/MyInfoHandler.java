/*
 * Message handler for MyInfoMainActivity with two paths. Code 100 follows an avatar upload and
 * refreshes the avatar, its cache and the home fragment. Any other code carries a user token.
 */
package com.obdera.accmobile.personal.activity;

import android.os.Handler;
import android.os.Message;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.baseui.preview.cache.ImageDiskCache;

final class MyInfoHandler extends Handler {
    final MyInfoMainActivity activity;

    MyInfoHandler(MyInfoMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Any code other than 100 is treated as a token message: msg.obj is cast to String, saved
        // to the session and shown in remarkText.
        if (msg.what != 100) {
            String userToken = (String) msg.obj;
            SessionFacade.setUserToken(userToken);
            activity.remarkText.setText(userToken);
        } else {
            // upload avatar success
            String url = AppPreferences.getInstance().getImageUrl(activity.userId);
            // The avatar reloads from the URL stored under userId. Then the disk cache entry for
            // userId is removed, and homeFragment, if present, reloads its states.
            com.bumptech.glide.Glide.with(activity.context)
                    .load(url)
                    .into(activity.avatarImage);
            ImageDiskCache.getInstance().remove(activity.userId, activity.context);
            if (activity.homeFragment != null) {
                activity.homeFragment.loadStates();
            }
        }
    }
}
