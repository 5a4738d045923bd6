/*
 * Carries one message, set only through the constructor and read back by getMsg.
 */
package com.obdera.accmobile.home.entity;

/**
 * 分享完成后通知播放器隐藏三方分享界面
 */
public class ShareEvent {

	private String msg;

	public ShareEvent(String msg) {
		this.msg = msg;
	}

	public String getMsg() {
		return msg;
	}
}
