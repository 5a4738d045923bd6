/*
 * Handles the forum token response. A non-empty token is stored in preferences and the post
 * continues, either by uploading images first or by submitting straight away. An empty token
 * reports -108.
 */
package com.obdera.accmobile.forum.ask;

import com.android.volley.Response;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.xml.ForumXmlParser;
import com.obdera.framework.util.StringUtils;

import java.io.InputStream;
import java.util.List;

class KeyFetchListener implements Response.Listener<InputStream> {
    final ForumAskThread owner;

    KeyFetchListener(ForumAskThread owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(InputStream response) {
        // A null stream sends no result at all.
        if (response != null) {
            // 解析响应
            String token = ForumXmlParser.parseToken(response);
            if (StringUtils
                    .isNotEmpty(token)) {
                // 保存token
                AppPreferences.getInstance().setBbsUserToken(token);
                // 检查是否上传图片
                List<String> images = owner.askInfo.getImagePath();
                // Images are uploaded before anything is submitted; with none, the post is
                // submitted at once.
                if (images != null && images.size() > 0) {
                    owner.startImageUpload();
                } else {
                    // 提交发帖接口
                    owner.submitAsk(owner.askInfo);
                }
            } else {
                owner.sendResult(-108, "发布失败");
            }
        }
    }
}
