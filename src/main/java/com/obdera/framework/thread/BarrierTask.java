/*
 * Wraps a CyclicBarrier of count parties whose trip action runs doWork; submit gives the barrier
 * to a task and runs it on the task pool.
 */
package com.obdera.framework.thread;

import java.util.concurrent.CyclicBarrier;

/**
 * 障碍类型任务<br>
 * 任务只有到指定数量后才被执行,提前提交的任务进入休眠状态
 */
public abstract class BarrierTask implements Runnable {

	private CyclicBarrier barrier;

	public BarrierTask(int count) {
		barrier = new CyclicBarrier(count, this);
	}

	public void submit(BaseTask task) {
		task.setBarrier(barrier);
		ThreadPoolManager.getTaskPool().execute(task);
	}

	@Override
	public void run() {
		doWork();
	}

	public abstract void doWork();
}
