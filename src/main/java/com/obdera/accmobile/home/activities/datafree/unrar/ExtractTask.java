/*
 * Runnable that UnrarManager queues on its single-thread executor so extraction runs off the
 * calling thread; run hands path, destDir and extra, in the password position, to the manager's
 * extractor field as it stands when the task starts.
 */
package com.obdera.accmobile.home.activities.datafree.unrar;

class ExtractTask implements Runnable {
    final  UnrarManager manager;
   final String path;
   final String destDir;
    final String extra;
    final ExtractListener listener;

    ExtractTask(UnrarManager manager, String path, String destDir, String extra, ExtractListener listener) {
        this.manager = manager;
        this.path = path;
        this.destDir = destDir;
        this.extra = extra;
        this.listener = listener;
    }

    @Override
    public void run() {
        manager.extractor.extract(path,destDir,extra,listener);
    }
}
