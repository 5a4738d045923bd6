/*
 * Receives the parsed result map of a network fetch on behalf of PaperManager. It hands its
 * disposable to the manager and saves results through the manager's cache. For type-2 loads it
 * also delivers the paper and time list to the manager's listeners and the callback. Throwables of
 * any kind reach the callback as a PaperException.
 */
package app.paper;

import app.paper.callback.PaperCallback;
import app.paper.callback.PaperListener;
import app.paper.model.TimeNode;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

class PaperSubscriber implements Observer<Map<String, Object>> {
    final PaperCallback listener;
    final PaperManager<?> manager;

    PaperSubscriber(PaperManager<?> manager, PaperCallback listener) {
        this.manager = manager;
        this.listener = listener;
    }

    private boolean hasError(Map<String, Object> map) {
        // hasError returns true only for a non-null map whose "code" is not "0", and that entry
        // must be present or equals throws. Otherwise, a type-2 load raises code 4, which makes
        // ForwardingListener reload, and the method returns false.
        if(map != null && !map.get("code").equals("0")) {
            return true;
        }
        if(manager.request != null && manager.request.getLoadPaperType() == 2) {
            onError(new PaperException(4, "request paper fail","请求讲义失败"));
        }
        return false;
    }

    @Override
    public void onNext(Map<String, Object> results) {
        // Results are saved and delivered only when hasError returns true.
        if(!hasError(results)) {
            return ;
        }
        try {
            manager.cache.saveResults(results, manager.request);
        } catch (PaperException e) {
            // A save failure is reported, but the delivery below still runs.
            onError(e);
        }
        if(manager.request.getLoadPaperType() == 2 && manager.listeners != null && manager.listeners.size() > 0) {
            for (PaperListener paperListener : manager.listeners) {
                if(paperListener != null) {
                    paperListener.onGetPaperSuccess((String)results.get("paper"));
                    paperListener.onTimeListSuccess((List<TimeNode>)results.get("timelist"));
                }
                // This call sits inside the listener loop, so the callback gets onTimeListLoaded
                // once per listener.
                if(listener != null) {
                    listener.onTimeListLoaded((List<TimeNode>) results.get("timelist"));
                }
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {
        PaperException exception;
        if(throwable instanceof PaperException) {
            exception = (PaperException)throwable;
        } else {
            // Throwables that are not PaperException, such as those from the request or the
            // parser, become code 1001 with the original text in the message.
            exception = new PaperException(1001,"paper unCaptured exception , because : " + throwable.toString(),"讲义模块未捕获的异常");
        }
        if(listener != null) {
            listener.onError(exception);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Lets PaperManager cancel this subscription on the next fetch or on release.
        manager.disposable = d;
    }

    @Override
    public void onComplete() {

    }
}
