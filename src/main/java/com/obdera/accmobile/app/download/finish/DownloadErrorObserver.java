/*
 * Reacts to the single Boolean emitted by a downloaded-file check and keeps a per-file count of
 * failed checks in AppPreferences. The count is keyed by the hash code of the task's download
 * index. Every callback first disposes the subscription stored on the owning DownloadFinisher,
 * which onSubscribe sets, so the check runs at most once per subscription. A false value clears
 * the count. An error raises the count, removes a Video task once it reaches three, and always
 * reports the broken-file error to the callback.
 */
package com.obdera.accmobile.app.download.finish;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.course.entity.Video;
import com.obdera.framework.log.Logger;

import app.core.AppGlobals;
import app.download.DownloadCallback;
import app.download.DownloadFile;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observes the check of a downloaded file; removes the video after repeated failures.
 */
class DownloadErrorObserver implements Observer<Boolean> {

    /**
     * Task whose download index keys the failure count and which removeVideo receives when it is a
     * Video; may be null, in which case no count is read or written.
     */
    final DownloadFile task;
    /**
     * Receiver of the error report in onError; may be null.
     */
    final DownloadCallback callback;
    /**
     * Holder of the shared subscription field that this observer both sets and disposes.
     */
    final DownloadFinisher owner;

    DownloadErrorObserver(DownloadFinisher owner, DownloadFile task, DownloadCallback callback) {
        this.owner = owner;
        this.task = task;
        this.callback = callback;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // Stores the disposable on the owner so that onNext and onError, and any other code
        // holding the owner, can dispose it.
        owner.subscription = disposable;
    }

    @Override
    public void onNext(Boolean isError) {
        // The isDisposed check avoids disposing twice when the subscription was already cancelled
        // elsewhere.
        if (owner.subscription != null && !owner.subscription.isDisposed()) {
            owner.subscription.dispose();
        }
        // Only an explicit false resets the counter; true or null leaves the stored count
        // untouched and reports nothing to the callback.
        if (isError != null && !isError) {
            String fileHashCode;
            if (task != null && task.getDownloadIndex() != null) {
                // The key is the decimal string of the index's hashCode, so two indexes that share
                // a hash share one counter.
                fileHashCode = String.valueOf(task.getDownloadIndex().hashCode());
                AppPreferences.getInstance().clearVerifyCount(fileHashCode);
                Logger.debug(DownloadFinisher.logTag, "isDownloadError success remove sp fileHashCode: " + fileHashCode);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // Disposes the shared subscription first, as onNext does, before touching the counter.
        if (owner.subscription != null && !owner.subscription.isDisposed()) {
            owner.subscription.dispose();
        }
        String fileHashCode;
        if (task != null && task.getDownloadIndex() != null) {
            fileHashCode = String.valueOf(task.getDownloadIndex().hashCode());
            int failVerifyCount = AppPreferences.getInstance().getVerifyCount(fileHashCode);
            failVerifyCount++;
            // Example: a stored count of 2 becomes 3 here, so a Video task is removed and the
            // counter is cleared, and the next failure starts again from 1; a stored count of 0
            // becomes 1 and is saved.
            if (failVerifyCount >= 3) {
                if (task instanceof Video) {
                    VideoDownloadUtils.removeVideo((Video) task);
                }
                // The counter is cleared even when the task is not a Video and nothing was
                // removed.
                AppPreferences.getInstance().clearVerifyCount(fileHashCode);
                Logger.debug(DownloadFinisher.logTag, "isDownloadError failed remove sp fileHashCode: " + fileHashCode);
            } else {
                AppPreferences.getInstance().setVerifyCount(fileHashCode, failVerifyCount);
                Logger.debug(DownloadFinisher.logTag, "isDownloadError failed fileHashCode: " + fileHashCode + " verifyCnt: "
                        + failVerifyCount);
            }
        }
        // The callback gets the error on every failure, including when task or its index is null
        // and no count was kept.
        if (callback != null) {
            callback.onError(String.valueOf(11), AppGlobals.getApplicationContext()
                    .getString(R.string.download_local_video_broken));
        }
    }
}
