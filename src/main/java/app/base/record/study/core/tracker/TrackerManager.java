/*
 * Delivers save results on a dedicated background thread. sendSaved posts a message to a handler
 * on that thread; the handler, through TrackerMessageCallback, calls handleMessage, which passes
 * the result to the static listener. One shared instance, made on first use, owns the thread, and
 * the listener is read when the message is handled, not when it is sent.
 */
package app.base.record.study.core.tracker;

import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

import com.obdera.framework.util.MessageHandler;

/**
 * 记录线程，在后台线程中分发保存结果
 */
public class TrackerManager {
    public TrackerManager() {
        initThread();
    }

    private static TrackerManager instance;
    protected HandlerThread recordThread;
    protected MessageHandler recordHandler;
    public final String threadName = "record_thread";

    /**
     * Double-checked creation: only the first caller builds the instance and starts its thread.
     */
    private static TrackerManager getInstance() {
        if (instance == null) {
            synchronized (TrackerManager.class) {
                if (instance == null) {
                    instance = new TrackerManager();
                }
            }
        }
        return instance;
    }

    private static RecordSaveListener listener;

    /**
     * 设置回调
     */
    public static void setListener(RecordSaveListener l) {
        // Called for its side effect of starting the record thread before the listener is stored.
        getInstance();
        listener = l;
    }

    public static void sendSaved(boolean saved) {
        Message message = getInstance().recordHandler.obtainMessage();
        // 1001：保存结果消息
        message.what = 1001;
        // The boolean is boxed to Boolean, the type handleMessage checks for before calling the
        // listener.
        message.obj = saved;
        getInstance().recordHandler.send(message);
    }

    private void initThread() {
        recordThread = new HandlerThread(threadName, Process.THREAD_PRIORITY_BACKGROUND);
        recordThread.start();
        // The handler runs on the new thread's looper, so messages are processed there one at a
        // time, in the order sent.
        recordHandler = new MessageHandler(recordThread.getLooper(), new TrackerMessageCallback(this));
    }

    /**
     * handler处理
     */
    void handleMessage(Message message) {
        switch (message.what) {
            case 1001:
                Object saved = message.obj;
                if (saved instanceof Boolean) {
                    // With no listener set, the result is dropped.
                    if (listener != null) {
                        listener.onSaved((boolean) saved);
                    }
                }
                break;
            default:
                break;
        }
    }
}
