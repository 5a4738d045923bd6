/*
 * Wraps the caller's PaperCallback so that the manager sees every error first. An error with code
 * 4 makes the manager reload before the wrapped callback, if there is one, receives that error.
 * Time-list events pass straight through to the callback.
 */
package app.paper;

import app.paper.callback.PaperCallback;
import app.paper.model.TimeNode;

import java.util.List;

/**
 * 对PaperCallback进行委托
 */
class ForwardingListener implements PaperCallback {

    final PaperCallback listener;
    final PaperManager manager;

    ForwardingListener(PaperManager manager, PaperCallback listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onError(PaperException error) {
        if(error != null && error.getErrorCode() == 4) {
            manager.reload();
        }
        if(listener != null) {
            listener.onError(error);
        }
    }

    @Override
    public void onTimeListLoaded(List<TimeNode> timeList) {
        if(listener != null) {
            listener.onTimeListLoaded(timeList);
        }
    }
}
