/*
 * Hands out lazily created PoolExecutor instances: one shared pool, one task pool and one
 * single-thread pool per name, each made at most once under its own lock. A PoolExecutor builds
 * its ThreadPoolExecutor only on the first execute, and builds a new one whenever the previous one
 * has been shut down, so callers can keep one reference across shutdowns.
 */
package com.obdera.framework.thread;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池<br>
 */
public class ThreadPoolManager {
	/**
	 * 共享任务池
	 */
	private static PoolExecutor sharedPool;

	private static Object sharedPoolLock = new Object();

	/**
	 * 任务池
	 */
	private static PoolExecutor taskPool = null;
	private static Object taskPoolLock = new Object();

	private static PoolExecutor singlePool = null;
	private static Object singlePoolLock = new Object();

	/**
	 * 命名池
	 */
	private static Map<String, PoolExecutor> namedPools = new HashMap<String, PoolExecutor>();
	/**
	 * Guards namedPools, a plain HashMap, so concurrent callers still get one pool per name.
	 */
	private static Object namedPoolsLock = new Object();

	/**
	 * 获得共享线程池
	 * 
	 * @return 线程池
	 */
	public static PoolExecutor getSharedPool() {
		synchronized (sharedPoolLock) {
			if (sharedPool == null)
				sharedPool = new PoolExecutor(5, 5, 5);
			return sharedPool;
		}
	}

	/**
	 * 任务池
	 */
	public static PoolExecutor getTaskPool() {
		synchronized (taskPoolLock) {
			if (taskPool == null)
				taskPool = new PoolExecutor(3, 4, 5);
			return taskPool;
		}
	}

	/**
	 * 获得默认池<br>
	 * 池初始时为单线程化
	 * 
	 * @return 线程池
	 */
	public static PoolExecutor getDefaultPool() {
		// The default pool is only the named pool under a fixed key; getNamedPool with that same
		// string returns the same instance.
		return getNamedPool("DEFAULT_SINGLE_POOL_NAME");
	}

	/**
	 * 获得指定名称的线程池<br>
	 * 池初始时为单线程化
	 * 
	 * @param name
	 *            池名
	 * @return 线程池
	 */
	public static PoolExecutor getNamedPool(String name) {
		synchronized (namedPoolsLock) {
			PoolExecutor ret = namedPools.get(name);
			if (ret == null) {
				ret = new PoolExecutor(1, 1, 5);
				namedPools.put(name, ret);
			}
			return ret;
		}
	}

	/**
	 * 线程池执行器<br>
	 * 封装{@link ThreadPoolExecutor}
	 */
	public static class PoolExecutor {
		/**
		 * @param core
		 *            核心线程(多线程时同时运行的线程)
		 * @param max
		 *            最大线程
		 * @param keepAlive
		 *            保持活动时间(毫秒)
		 */
		private PoolExecutor(int core, int max, long keepAlive) {
			// The sizes are only stored here; the ThreadPoolExecutor is made in execute. keepAlive
			// is in milliseconds and, by default, applies only to threads above the core count.
			corePoolSize = core;
			maximumPoolSize = max;
			keepAliveTime = keepAlive;
		}

		private ThreadPoolExecutor executor;

		private int corePoolSize;

		private int maximumPoolSize;

		private long keepAliveTime;

		public synchronized void remove(Runnable runnable) {
			// Returns early when no executor exists or it has fully terminated; only queued tasks
			// are touched, never ones already running.
			if (executor == null || (executor.isShutdown() && !executor.isTerminating()))
				return;
			executor.getQueue().remove(runnable);
		}

		public synchronized boolean contains(Runnable runnable) {
			if (executor == null || (executor.isShutdown() && !executor.isTerminating()))
				return false;
			return executor.getQueue().contains(runnable);
		}

		public synchronized void execute(Runnable runnable) {
			if (runnable == null)
				return;

			// A shut-down ThreadPoolExecutor cannot take tasks, so it is replaced rather than
			// reused.
			if (executor == null || executor.isShutdown()) {
				executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, TimeUnit.MILLISECONDS,
						new LinkedBlockingQueue(), Executors.defaultThreadFactory(), new ThreadPoolExecutor.AbortPolicy());
			}
			executor.execute(runnable);
		}
	}
}
