/*
 * Runs one upload on its own thread: an image upload when task.isContentImage is set, an audio
 * upload otherwise, using the task's current path and result callback.
 */
package app.question.submit;

import java.util.Map;

class UploadThread extends Thread{
    final ImageUploadProvider task;
    final Map params;

    UploadThread(ImageUploadProvider task,Map params){
        this.task=task;
        this.params=params;
    }

    @Override
    public void run() {
        if (task.isContentImage)
            ImageUploader.uploadImage(task.imagePath, params, task.resultCallback);
        else
            AudioUploader.uploadAudio(task.imagePath, params, task.resultCallback);
    }
}
