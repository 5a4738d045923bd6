/*
 * Generic response envelope: success flag, retry hint, error code and message, all held as
 * strings, plus a payload typed by T. It only stores values and does no parsing or checks.
 */
package com.obdera.accmobile.app.entity;

public class BaseBean<T> {

	private String success;
	private String errorCode;
	private String errorMsg;
	private String retry;
	private T result;

	public String getErrorCode() {
		return errorCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public T getResult() {
		return result;
	}

	public String getRetry() {
		return retry;
	}

	public String getSuccess() {
		return success;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public void setResult(T result) {
		this.result = result;
	}

	public void setRetry(String retry) {
		this.retry = retry;
	}

	public void setSuccess(String success) {
		this.success = success;
	}
}
