/*
 * Continues a FaqUploadTask after its images: success appends the returned data to the question
 * content and moves on to the voice and text steps, while failure reports -108 and ends the chain.
 */
package com.obdera.accmobile.faq.ask;

class ImageUploadCallback implements UploadCallback<String>{
    final FaqUploadTask task;

    ImageUploadCallback(FaqUploadTask task){
        this.task = task;
    }

    @Override
    public void onFailure() {
        task.sendResult(-108, "网络异常，上传图片失败");
    }

    @Override
    public void onSuccess(String data) {
        String imgs = this.task.askInfo.getContent() + data;
        task.askInfo.setContent(imgs);
        this.task.uploadVoiceThenText();
    }
}
