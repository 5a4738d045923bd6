/*
 * Drives a chain of uploads for ImageUploadProvider: each result increments uploadState and
 * appends its parsed URL to imageUrl. Execute is then called again for the next path, and every
 * URL is reported once the count reaches the number of paths.
 */
package app.question.submit;

import app.callback2.DataCallback;

class UploadPartCallback implements DataCallback<String>{
    final ImageUploadProvider task;
    UploadPartCallback(ImageUploadProvider task){
        this.task=task;
    }
    @Override
    public void onData(String data){
        task.uploadState++;
        String imgUrl = task.parseUploadResult(data);
        task.imageUrl += imgUrl;
        if (task.uploadState < task.imagePaths.size()) {
            task.imagePath = task.imagePaths.get(task.uploadState);
            task.code = task.uploadState;
            // 继续上传
            task.execute();
        }
        // True only after the last upload's URL is appended, so onLoaded fires once.
        if (task.uploadState == task.imagePaths.size() ) {
            task.callback.onLoaded(task.imageUrl,task.isContentImage);
        }
    }

    @Override
    public void onError(String msg){
        task.callback.onError(msg);
    }
}
