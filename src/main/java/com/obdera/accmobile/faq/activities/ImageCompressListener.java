/*
 * Collects the results of compressing a list of images into FaqAskActivity.imagePaths. Once one
 * callback has arrived for each file, it calls showLocalImages. A success adds the compressed
 * file's path, and an error adds the fileList entry at the current count instead. For example,
 * with three files and one failure, index reaches 3 on the third callback, whichever kind it is,
 * and the images are shown.
 */
package com.obdera.accmobile.faq.activities;

import com.obdera.framework.log.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.OnCompressListener;

class ImageCompressListener implements OnCompressListener {

    final List fileList;
    /**
     * Counts callbacks, successes and errors alike. Paths are therefore added in the order the
     * callbacks arrive.
     */
    int index;
    final FaqAskActivity activity;

    ImageCompressListener(FaqAskActivity activity, List fileList) {
        this.activity = activity;
        this.fileList = fileList;
        this.index = 0;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(File file) {
        Logger.info("onCompressListener", file.getPath() + "～" + file.length() / 1024 + "~" + index);
        activity.imagePaths.add(file.getPath());
        index++;
        if (index == fileList.size()) {
            activity.showLocalImages();
        }
    }

    @Override
    public void onError(Throwable e) {
        Logger.info("onCompressListener", "onError~" + index);
        ((ArrayList) activity.imagePaths).add(fileList.get(index));
        index++;
        if (index == fileList.size()) {
            activity.showLocalImages();
        }
    }

}
