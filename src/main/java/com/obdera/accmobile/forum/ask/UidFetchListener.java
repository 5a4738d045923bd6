/*
 * Handles the forum uid response. A non-empty uid is saved to preferences. Users on two listed
 * domain suffixes then skip the token step and go straight to image upload or submission; all
 * others request a token with the uid next. An empty uid is logged and reported as -108.
 */
package com.obdera.accmobile.forum.ask;

import com.android.volley.Response;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.xml.ForumXmlParser;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtils;

import java.io.InputStream;
import java.util.List;

class UidFetchListener implements Response.Listener<InputStream> {
    final ForumAskThread owner;

    UidFetchListener(ForumAskThread owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(InputStream response) {
        // A null stream sends no result at all.
        if (response != null) {
            // 解析响应
            String uid = ForumXmlParser.parseUid(response);
            if (StringUtils
                    .isNotEmpty(uid)) {
                // 保存uid
                AppPreferences.getInstance().setBbsUserId(uid);
                // Only an exact match on one of these two suffixes skips the token request.
                if (BaseVolleyApplication.domainSuffix.equals("@portal-a.example") || BaseVolleyApplication.domainSuffix.equals("@portal-b.example")) {
                    // 检查是否上传图片
                    List<String> images = owner.askInfo.getImagePath();
                    if (images != null && images.size() > 0) {
                        owner.startImageUpload();
                    } else {
                        owner.submitAsk(owner.askInfo);
                    }
                } else {
                    // 向token发送请求
                    owner.requestToken(uid);
                }
            } else {
                Logger.debug("wangxiao", ForumAskThread.TAG + "onResponse: 获取uid 失败");
                owner.sendResult(-108, "发布失败");
            }
        }
    }
}
