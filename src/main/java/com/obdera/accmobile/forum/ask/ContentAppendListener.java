/*
 * Finishes the image step of a forum post. On upload success it appends the returned image text to
 * the post content and submits the post; on failure it reports -108.
 */
package com.obdera.accmobile.forum.ask;

import com.obdera.accmobile.faq.ask.UploadCallback;
import com.obdera.framework.log.Logger;

class ContentAppendListener implements UploadCallback<String> {
    final ForumAskThread owner;

    ContentAppendListener(ForumAskThread owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String imgurl) {
        // 封装内容
        String content = owner.askInfo.getContent() + imgurl;
        owner.askInfo.setContent(content);
        owner.submitAsk(owner.askInfo);
    }

    @Override
    public void onFailure() {
        //上传图片失败
        Logger.debug("wangxiao", ForumAskThread.TAG + "failCallback: 上传图片失败");
        owner.sendResult(-108, "网络异常，上传图片失败");
    }
}
