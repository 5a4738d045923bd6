/*
 * Wraps listener.onFinish so RarExtractor can post it to its handler; it is posted even when
 * extraction failed.
 */
package com.obdera.accmobile.home.activities.datafree.unrar;

class FinishRunnable implements Runnable{
    final  RarExtractor extractor;
   final  ExtractListener listener;

    FinishRunnable(RarExtractor extractor, ExtractListener listener) {
        this.extractor = extractor;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onFinish();
    }
}
