package com.obdera.framework.thread;

import java.util.concurrent.BrokenBarrierException;
import java.util.concurrent.CyclicBarrier;

/**
 * 障碍任务的前置任务<br>
 * 执行doWork后在所属BarrierTask的障碍处等待,到达数量满足时BarrierTask才执行
 */
public abstract class BaseTask implements Runnable {

	private CyclicBarrier barrier;

	public void setBarrier(CyclicBarrier barrier) {
		this.barrier = barrier;
	}

	@Override
	public void run() {
		try {
			doWork();
		} finally {
			if (barrier != null) {
				try {
					barrier.await();
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				} catch (BrokenBarrierException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public abstract void doWork();
}
