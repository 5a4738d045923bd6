/*
 * Fills one avatar ImageView from user profiles returned by the IM SDK. Each profile with a face
 * URL is loaded through Picasso, cropped to fit the view, with a default icon while loading or on
 * error; a profile with no URL gets a different default drawable.
 */
package com.obdera.accmobile.chat;

import android.text.TextUtils;
import android.widget.ImageView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.ModelApplication;
import com.squareup.picasso.Picasso;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import java.util.List;

/**
 * 腾讯IM获取用户头像
 */

class AvatarLoadCallback implements TIMValueCallBack<List<TIMUserProfile>> {
    final MessageListAdapter adapter;

    final ImageView imageView;

    AvatarLoadCallback(MessageListAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    /**
     * Failures leave the image view as it already is.
     */
    @Override
    public void onError(int i, String s) {

    }

    @Override
    public void onSuccess(List<TIMUserProfile> friends) {
        try {
            // Every profile targets the same imageView, so with several profiles the last one
            // processed decides what the view ends up showing.
            for (TIMUserProfile profile : friends) {
                String avatarUrl = profile.getFaceUrl();
                if (!TextUtils.isEmpty(avatarUrl)) {
                    Picasso.with(ModelApplication.getAppContext())
                            .load(avatarUrl).fit().centerCrop()
                            .placeholder(R.drawable.ic_user_icon_default).error(R.drawable.ic_user_icon_default)
                            .into(imageView);
                } else {
                    //设置默认的图片
                    imageView.setImageResource(R.drawable.ic_avatar_default);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
