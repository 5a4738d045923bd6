/*
 * Turns an image upload result into the JSON message body for a teacher question and posts it
 * through the owning SubmitQuestionThread. On upload failure it reports -108.
 */
package com.obdera.accmobile.forum.ask;

import com.obdera.accmobile.faq.ask.UploadCallback;
import com.obdera.framework.util.StringUtils;

import org.json.JSONObject;

class ImageUploadListener implements UploadCallback<String> {
    final SubmitQuestionThread post;

    ImageUploadListener(SubmitQuestionThread post) {
        this.post = post;
    }

    @Override
    public void onSuccess(String imgurl) {
        // 封装内容
        String imgu = "";
        if (StringUtils.isNotEmpty(imgurl)) {
            if (imgurl.contains("img")) {
                int startIn = imgurl.indexOf("http");
                int endIn = imgurl.indexOf("/>");
                imgu = imgurl.substring(startIn, endIn - 1);
            }
        }
        try {
            // The JSON replaces askInfo's content. It has the shape SubmitQuestionThread.run
            // builds when there are no images, with imageUrl added.
            JSONObject contentObject = new JSONObject();
            contentObject.put("imageUrl", imgu);
            contentObject.put("messageContent", post.askInfo.getContent());
            contentObject.put("teacherName", post.askInfo.getUserName());
            post.askInfo.setContent(contentObject.toString());
            post.postContent(post.askInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure() {
        //上传图片失败
        post.sendResult(-108, "网络异常，上传图片失败");
    }
}
