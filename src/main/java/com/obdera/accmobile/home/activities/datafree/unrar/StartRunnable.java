/*
 * Wraps listener.onStart for posting to the extractor's handler; RarExtractor posts it before
 * opening the archive, so it precedes all progress calls.
 */
package com.obdera.accmobile.home.activities.datafree.unrar;

class StartRunnable implements Runnable{
    final  RarExtractor extractor;
    final  ExtractListener listener;


    StartRunnable(RarExtractor extractor, ExtractListener listener) {
        this.extractor = extractor;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onStart();
    }
}
