package com.obdera.accmobile.tracker;

import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

import com.obdera.accmobile.course.request.dispatch.SyncHistoryRequest.SyncListener;
import com.obdera.framework.util.TaskHandler;

import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base class for trackers: items are collected on a background handler
 * thread, kept in two alternating caches and uploaded to the server.
 * Subclasses only define the cache key, how retired entries are handled and
 * how data is uploaded.
 */
public abstract class Tracker implements TrackerStrategy {
    protected WeakHashMap<Object, Object> cacheA;
    protected WeakHashMap<Object, Object> cacheB;
    protected WeakHashMap<Object, Object> activeCache;
    protected WeakHashMap<Object, Object> staleCache;
    protected HandlerThread thread;
    protected TaskHandler handler;
    public final String threadName = "tracker_thread";
    protected long lastSwapTime = 0;
    protected long lastUploadTime = 0;
    private FlushTask flushTask;
    private UploadTask uploadTask;
    private AtomicInteger flushCount = new AtomicInteger(0);
    private AtomicInteger uploadCount = new AtomicInteger(0);
    private boolean immediate = false;

    public Tracker() {
        initCaches();
        startThread();
    }

    /**
     * dispatch message arrives
     */
    void dispatch(Message msg) {
        switch (msg.what) {
        case 100:
            saveItem(msg.arg1, msg.obj);
            break;
        case 101:
            scheduleFlush();
            break;
        case 102:
            flush(msg.obj);
            break;
        }
    }

    /**
     * save a item,after items saved,then flush task scheduled,and upload task
     * scheduled.
     */
    private void saveItem(int state, Object item) {
        Object objTag = toKey(item);
        if (objTag != null) {
            activeCache.put(objTag, item);
            scheduleFlush();
            scheduleUpload(null);
            immediate = false;
        }
    }

    /**
     * upload method wraps the real uploading method,
     * then decreases uploadCount and updates lastUploadTime
     */
    private void uploadItem(SyncListener listener) {
        upload(listener);
        uploadCount.decrementAndGet();
        lastUploadTime = System.currentTimeMillis();
    }

    /**
     * upload task runs by UploadTask class
     */
    private final class UploadTask implements Runnable {
        private SyncListener pendingItem;

        public void setPendingItem(SyncListener item) {
            this.pendingItem = item;
        }

        @Override
        public void run() {
            uploadItem(pendingItem);
        }
    }

    /**
     * flushtask runs by FlushTask class
     */
    private final class FlushTask implements Runnable {
        @Override
        public void run() {
            swapCaches();
        }
    }

    /**
     * posts the upload task to the handler thread, applying a min 30s interval
     * after lastUploadTime unless the upload is immediate.
     * 
     * if there is already one task in queue,ignore this request;
     */
    private void scheduleUpload(Object objResult) {
        if (canUpload()) {
            uploadCount.incrementAndGet();

            final long uploadInterval = 1000 * 30;
            long delayTime = 0;
            if (!immediate) {
                long timeDiff = System.currentTimeMillis() - lastUploadTime;
                long waitTime = Math.min(uploadInterval, timeDiff);
                waitTime = Math.max(0, waitTime);
                delayTime = uploadInterval - waitTime;
            }
            SyncListener tempListener = null;
            try {
                if (objResult != null && objResult instanceof SyncListener) {
                    tempListener = (SyncListener) objResult;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            uploadTask.setPendingItem(tempListener);
            handler.schedule(uploadTask, delayTime);

        }
        immediate = false;
    }

    /**
     * two caches alternate as active and stale cache on every flush
     */
    private void initCaches() {
        cacheA = new WeakHashMap<Object, Object>();
        cacheB = new WeakHashMap<Object, Object>();
        activeCache = cacheA;
        flushTask = new FlushTask();
        uploadTask = new UploadTask();
    }

    /**
     * background thread,all items process with async
     * 
     */
    private void startThread() {
        thread = new HandlerThread(threadName, Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();
        handler = new TaskHandler(thread.getLooper(), new TrackerMessageCallback(this));
    }

    /**
     * posts the flush task to the handler thread without extra delay.
     * 
     * if there is already one task in queue,ignore this request;
     */
    private void scheduleFlush() {
        if (isFlushable()) {
            flushCount.incrementAndGet();
            final long flushInterval = 0;
            long delayTime = 0;
            if (!immediate) {
                long timeDiff = System.currentTimeMillis() - lastSwapTime;
                long waitTime = Math.min(flushInterval, timeDiff);
                waitTime = Math.max(0, waitTime);
                delayTime = flushInterval - waitTime;
            }
            handler.schedule(flushTask, delayTime);
        }
    }

    public boolean isFlushable() {
        return immediate || flushCount.get() == 0;
    }

    public void flush(Object objResult) {
        scheduleFlush();
        scheduleUpload(objResult);
        immediate = false;
    }

    public boolean canUpload() {
        return immediate || uploadCount.get() == 0;
    }

    public void submitUpload(SyncListener listener) {
        immediate = true;
        Message msg = handler.newMessage();
        msg.what = 102;
        msg.obj = listener;
        handler.send(msg);
    }

    protected void swapCaches() {
        lastSwapTime = System.currentTimeMillis();
        WeakHashMap<Object, Object> tempCache = activeCache;

        if (tempCache == cacheA) {
            this.staleCache = cacheA;
            activeCache = cacheB;
        } else {
            this.staleCache = cacheB;
            activeCache = cacheA;
        }
        clearExpired();
        staleCache.clear();

        flushCount.decrementAndGet();
        lastSwapTime = System.currentTimeMillis();
    }

    public void add(Object data) {
        if (data == null) {
            return;
        }
        Message msg = handler.newMessage();
        msg.what = 100;
        msg.obj = data;
        handler.send(msg);
    }

}
