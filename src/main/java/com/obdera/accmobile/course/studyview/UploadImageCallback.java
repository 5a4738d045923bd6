/*
 * Relays ImageUploader outcomes to the owning thread: the result text as a success message, or a
 * fixed error text on failure.
 */
package com.obdera.accmobile.course.studyview;

import com.obdera.accmobile.faq.ask.UploadCallback;

class UploadImageCallback implements UploadCallback<String> {
    final ImageUploadThread owner;

    UploadImageCallback(ImageUploadThread owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String data) {
        owner.sendResult(data);
    }

    @Override
    public void onFail() {
        owner.sendError("图片上传失败");
    }
}
