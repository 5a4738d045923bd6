/*
 * Coordinates loading a paper and its time list through one process-wide instance. init stores the
 * request and listeners, picks a store by load type, wraps the caller's callback in a
 * ForwardingListener and starts load. load fetches from the network when a connection is
 * available, and otherwise reads the files that PaperFileCache wrote. Network results arrive
 * through PaperSubscriber, which reads this manager's fields directly. A code-4 error comes back
 * through reload, which switches to type 1 and fetches again, and release cancels the pending
 * fetch and ends the listeners.
 */
package app.paper;

import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;
import app.core.AppGlobals;
import app.paper.callback.PaperCallback;
import app.paper.callback.PaperListener;
import app.paper.model.PaperRequest;
import app.paper.model.TimeNode;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Desc: 讲义管理模块
 *
 */
public class PaperManager<S extends PaperListener> {

    PaperRequest request;
    List<S> listeners;
    /**
     * Set by PaperSubscriber.onSubscribe and holds only the latest network subscription.
     */
    Disposable disposable;
    PaperFileCache cache;
    private PaperFetcher fetcher;
    /**
     * The ForwardingListener built in init; reload reuses it so that a retry reports to the same
     * caller.
     */
    private PaperCallback callback;

    private PaperManager() {

    }

    private void disposeSubscription() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Reads both files before checking the listeners, so a read failure reaches the callback
     * through the catch even when no listeners exist.
     */
    private void loadFromLocal(PaperCallback listener) {
        try {
            String paper = cache.readPaperHtml(request.getDownloadPath(), request.getEncryptionKey());
            List<TimeNode> list = cache.readTimeList(request.getDownloadPath(),request.getEncryptionKey());
            // A null or empty listener list is reported as code 11, and nothing else is delivered.
            if (listeners == null || listeners.size() == 0 ) {
                listener.onError(new PaperException(11,"mPaperListeners is empty","讲义监听的集合为空"));
                return;
            }
            if(StringUtils.isEmpty(paper)) {
                for(S temp:listeners) {
                    if(temp != null) {
                        temp.onGetPaperFail();
                    }
                }
            }else {
                // Each listener gets onPaperUrl with the folder first, then the decrypted paper
                // text.
                for (S temp : listeners) {
                    if (temp != null) {
                        temp.onPaperUrl(request.getDownloadPath());
                        temp.onGetPaperSuccess(paper);
                    }
                }
            }
            // A null time list (no file) and an empty one both lead to onTimeListFail on every
            // listener.
            if(list == null || list.size() == 0) {
                for (S temp : listeners) {
                    if (temp != null) {
                        temp.onTimeListFail();
                    }
                }
            } else {
                for (S temp : listeners) {
                    if (temp != null) {
                        temp.onTimeListSuccess(list);
                    }
                }
                // The callback receives the time list only after all listeners have it.
                if(listener != null) {
                    listener.onTimeListLoaded(list);
                }
            }
        } catch (PaperException e) {
           if(listener != null) {
               listener.onError(e);
           }
        }
    }

    private void loadFromNetwork(PaperCallback listener) {
        // Cancels any previous fetch so that only the newest subscription delivers results.
        disposeSubscription();
        fetcher
                .fetchPaper(request)
                .subscribe(new PaperSubscriber(this, listener));
    }

    /**
     * Double-checked locking; the volatile field makes sure other threads see a fully constructed
     * instance.
     */
    private volatile static PaperManager instance;
    public static PaperManager getInstance() {
        if( instance == null) {
            synchronized (PaperManager.class) {
                if( instance == null) {
                    instance = new  PaperManager();
                }
            }
        }
        return instance;
    }


    /**
     * After release, loadFromLocal and PaperSubscriber find no listeners until init supplies new
     * ones.
     */
    public void release() {
        disposeSubscription();
        if (listeners != null && listeners.size() > 0) {
            for (S paperListener : listeners) {
                if (paperListener != null) {
                    paperListener.onFinish();
                }
            }
            listeners = null;
        }
    }

    /**
     * 提供初始化方法
     *
     * @param request
     * @param listeners
     * @return
     */
    public PaperManager init(PaperRequest request, List<S> listeners, PaperCallback listener) {
        // These fields are set before load, which needs request, listeners, fetcher and cache to
        // be non-null.
        this.request = request;
        this.listeners = listeners;
        // The load type picks the store here: 1 gives the offline store, any other value the
        // online one.
        fetcher =  new PaperFetcher(new PaperStoreFactory(this.request.getLoadPaperType()).createStore());
        this.cache = new PaperFileCache();
        // Wrapping the callback lets a code-4 error trigger reload before the caller sees it.
        callback = new ForwardingListener(this, listener);
        load(callback);
        return this;
    }

    /**
     * 加载讲义,首先判断是否初始化,其次判断网络状态
     */
    private void load(PaperCallback listener) {
        // If any field is missing, the callback gets code 8 instead of a load.
        if (listeners == null || fetcher == null ||request == null || cache == null) {
            if(listener != null) {
                listener.onError(new PaperException(8,"Please first call the init () method to initialize.","加载讲义失败,未初始化"));
            }
            return;
        }
        if (NetworkUtil.isNetworkAvailable(AppGlobals.getApplicationContext())) {//无网络加载本地的
             loadFromNetwork(listener);
        } else {
             loadFromLocal(listener);
        }
    }

    protected void reload() {
        // Forcing type 1 makes the factory return the offline store. Recording it in the request
        // also stops PaperSubscriber.hasError from raising code 4 again, which would start another
        // reload.
        request.setLoadPaperType(1);
        fetcher = new PaperFetcher(new PaperStoreFactory(request.getLoadPaperType()).createStore());
        // Uses the stored callback, because ForwardingListener triggers reload without passing a
        // callback.
        loadFromNetwork(callback);
    }
}
