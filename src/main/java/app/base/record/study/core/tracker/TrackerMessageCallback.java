/*
 * Forwards each handler message to its TrackerManager and logs any exception instead of letting it
 * escape onto the record thread. Returning false lets the Handler also run its own handleMessage.
 */
package app.base.record.study.core.tracker;

import android.os.Handler;
import android.os.Message;

import app.base.record.study.core.RecordLogger;

/**
 * Handler 处理
 */
class TrackerMessageCallback implements Handler.Callback {
    final TrackerManager manager;

    TrackerMessageCallback(TrackerManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean handleMessage(Message message) {
        try {
            manager.handleMessage(message);
        } catch (Exception e) {
            RecordLogger.error("TrackerManager", e.getMessage());
            e.printStackTrace();
        }
        return false;
    }
}
