/*
 * Event payload carrying a vertical offset y and a canScroll flag, which stay 0 and false until
 * their setters run.
 */
package com.obdera.accmobile.home.entity;

/**
 * 推荐首页和直播首页判断导航栏销毁的事件
 */
public class ScrollEvent {

	private boolean canScroll;
	private int y;

	public int getY() {
		return y;
	}

	public boolean isCanScroll() {
		return canScroll;
	}

	public void setCanScroll(boolean canScroll) {
		this.canScroll = canScroll;
	}

	public void setY(int y) {
		this.y = y;
	}

}
