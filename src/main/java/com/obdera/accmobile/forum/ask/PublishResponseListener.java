/*
 * Interprets the forum publish reply by its parsed status. "1" reports success as result 1, "-1"
 * hands off to the owner's dialog, and any other status or a null stream reports -108.
 */
package com.obdera.accmobile.forum.ask;

import com.android.volley.Response;
import com.obdera.accmobile.xml.ForumXmlParser;
import com.obdera.framework.log.Logger;

import java.io.InputStream;

class PublishResponseListener implements Response.Listener<InputStream> {
    final ForumAskThread owner;

    PublishResponseListener(ForumAskThread owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(InputStream response) {
        if (response != null) {
            // 解析响应
            String status = ForumXmlParser.parseStatus(response);
            if ("1".equals(status)) {
                owner.sendResult(1, "发布成功");
            } else if ("-1".equals(status)) {
                // No result is sent from here in this case; the owner's dialog takes over.
                owner.showDialog();
            } else {
                owner.sendResult(-108, "发布失败");
            }
        } else {
            Logger.debug("wangxiao", ForumAskThread.TAG + "onResponse: 提交发帖接口，发布失败");
            owner.sendResult(-108, "发布失败");
        }
    }
}
