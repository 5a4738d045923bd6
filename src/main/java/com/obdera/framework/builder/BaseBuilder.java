package com.obdera.framework.builder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;
import com.obdera.framework.data.provider.ProviderCallback;
import com.obdera.framework.log.Logger;
import com.obdera.framework.thread.ThreadPoolManager;
import com.obdera.framework.thread.ThreadPoolManager.PoolExecutor;
import com.obdera.framework.util.ToastUtils;

/**
 * Runs the provider steps listed in order one at a time; running doubles as a "previous step
 * finished" flag, which onDataLoaded sets back to true.
 */
public abstract class BaseBuilder<S> implements ProviderCallback<S>, Runnable {

	private volatile boolean running = true;
	private volatile boolean stopped;
	private String tag = "BaseBuilder";

	protected RequestType request;
	protected BaseProvider<S> provider;
	protected BuildResponse<S> result;
	protected PoolExecutor executor;
	protected Thread thread;
	/**
	 * 1 uses the service pool, 2 (the default) the task pool, and 3 a new thread; any other value
	 * keeps the previous executor.
	 */
	protected int mode = 2;
	protected DataCallback<S> callback;
	protected BuildOrder<S> order;
	protected Context context;
	protected Handler handler = new Handler(Looper.getMainLooper());
	protected boolean postOnMain = true;

	// 执行buildDataCallBack()的Runnable
	private Runnable callbackRunnable = new CallbackRunnable(this);

	protected int flags;

	public BaseBuilder(RequestType request, DataCallback<S> callback, int flags) {
		this.request = request;
		this.flags = flags;
		this.callback = callback;
		context = BaseVolleyApplication.context;
		order = createOrder();
		provider = createProvider();
	}

	public BaseBuilder(RequestType request, DataCallback<S> callback) {
		this.request = request;
		this.callback = callback;
		context = BaseVolleyApplication.context;
		order = createOrder();
		provider = createProvider();
	}

	public abstract BuildOrder<S> createOrder();

	public abstract BaseProvider<S> createProvider();

	public void addOrder(int... types) {
		if (types == null) {
			return;
		}
		order.setTypes(types);
	}

	public RequestType getRequest() {
		return request;
	}

	/** The request type, to which callers add parameters before starting. Same as {@link #getRequest()}. */
	public RequestType getParams() {
		return request;
	}

	/** Same as {@link #getRequest()}. */
	public RequestType getRequestType() {
		return request;
	}

	/** Same as {@link #getRequest()}. */
	public RequestType getRequestParams() {
		return request;
	}

	/** Same as {@link #getRequest()}. */
	public RequestType getApiController() {
		return request;
	}

	/** Same as {@link #start()}. */
	public void execute() {
		start();
	}

	/** Same as {@link #start()}. */
	public void send() {
		start();
	}

	/** Same as {@link #start()}. */
	public void load() {
		start();
	}

	/** Same as {@link #start()}. */
	public void startRequest() {
		start();
	}

	public boolean isRunning() {
		return running;
	}

	public void start() {
		if (provider == null) {
			ToastUtils.show(context, "未设置mProvider");
			return;
		}
		// The parser is rebuilt on every start, before the order check.
		provider.parser = provider.createRequest();

		if (order == null) {
			ToastUtils.show(context, "未设置mBuilderOrder");
			return;
		}
		// Rewinding lets the same builder be started again from the first step.
		order.rewind();
		running = true;
		stopped = false;
		// mode 1、2使用线程池，3新建线程执行
		switch (mode) {
		case 1:
			executor = ThreadPoolManager.getSharedPool();
			thread = null;
			break;
		case 2:
			thread = null;
			executor = ThreadPoolManager.getTaskPool();
			break;
		case 3:
			executor = null;
			break;
		default:
			break;
		}

		if (executor != null) {
			executor.execute(this);
			return;
		}
		this.thread = new Thread(this);
		thread.start();
	}

	public void stop() {
		stopped = true;
		running = false;
		if (executor != null) {
			// Only a task still queued in the pool is removed; one already running ends its loop
			// at the next poll.
			if (executor.contains(this)) {
				this.running = false;
				executor.remove(this);
			}
			return;
		}
		if (thread != null) {
			thread.interrupt();
		}
	}

	@Override
	public void run() {
		Logger.info(tag, "baseBuilder is start");
		// Polls every 300 ms. A step starts only after the previous step's onDataLoaded has reset
		// running to true, and the loop ends once every step has been taken or the builder is stopped.
		while (order.hasNext() && !stopped) {
			try {
				// 上一次请求返回结果后才取下一个
				if (running) {
					BuildResponse<S> source = order.next();
					if (source != null) {
						// Cleared before the request so that no further step starts until data
						// arrives.
						running = false;
						switch (source.getCode()) {
						case 0:
							provider.requestDataFromNet();
							break;
						case 1:
							provider.requestDataFromDataBase(source);
							break;
						default:
							// Code 2, and any other code, reads from the cache.
							provider.requestDataFromCache();
							break;
						}
					} else {
						order.rewind();
						stop();
					}
				}

				Thread.sleep(300);
			} catch (Exception e) {
				Logger.error(tag, e.toString());
			}
		}
	}

	@Override
	public void onDataLoaded(BuildResponse<S> response) {
		// Setting running to true releases run() to take the next step.
		this.running = true;
		this.result = response;

		if (postOnMain) {
			handler.post(callbackRunnable);
		} else if (callback != null) {
			try {
				callback.buildDataCallBack(response);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void setCallback(DataCallback<S> callback) {
		this.callback = callback;
	}
}
