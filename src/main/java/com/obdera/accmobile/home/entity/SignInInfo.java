/*
 * Public-field holder; the ints default to 0, isSign to false and msg to null.
 */
package com.obdera.accmobile.home.entity;

/**
 * 表示点击签到返回的信息
 */
public class SignInInfo {

	public int code;
	public int goldCnt;
	public int gold;
	public String msg;
	public boolean isSign;
}
