/*
 * Wraps a progress report for posting to the extractor's handler, turning the zero-based entry
 * index into a one-based count.
 */
package com.obdera.accmobile.home.activities.datafree.unrar;

class ProgressRunnable implements Runnable{
    final  RarExtractor extractor;
    final ExtractListener listener;
    final  int index;
    final int total;

    ProgressRunnable(RarExtractor extractor, ExtractListener listener, int index, int total) {
        this.extractor = extractor;
        this.listener = listener;
        this.index = index;
        this.total = total;
    }

    @Override
    public void run() {
        // Entry 0 of 5 reports onProgress(1, 5); the last entry reports (5, 5).
        listener.onProgress(index + 1,total);
    }
}
