/*
 * Carries one step of a build. Its source code is fixed at construction, and the success flag,
 * data list, message, headers and request are set on it afterwards.
 */
package com.obdera.framework.builder;

import com.obdera.framework.config.RequestType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuildResponse<S> {

	private Boolean success;
	private List<S> data;
	private String message = "";
	private Integer code;
	private Map<String, String> headers;
	private RequestType request;
	private int timeout = 1;

	/**
	 * Code 0 gets a timeout of 10 * 1000 = 10000; any other code gets 1 * 1000 = 1000.
	 */
	public BuildResponse(int code) {
		headers = new HashMap<String, String>();
		this.code = code;
		if (code == 0) {
			timeout = 10 * 1000;
		} else {
			timeout = 1 * 1000;
		}
	}

	/**
	 * Merges into the existing map, overwriting keys that are already present; a null map is
	 * ignored.
	 */
	public void addHeaders(Map<String, String> headers) {
		if (headers != null) {
			this.headers.putAll(headers);
		}
	}

	public List<S> getData() {
		return data;
	}

	public String getMessage() {
		return message;
	}

	public Map<String, String> getHeaders() {
		return headers;
	}

	public Boolean getSuccess() {
		return success;
	}

	/** True only when the step was marked successful. */
	public boolean isSuccess() {
		// A success that was never set stays null and counts as false here, whereas getSuccess
		// returns the null itself.
		return Boolean.TRUE.equals(success);
	}

	/** Same as getData(). */
	public List<S> getResults() {
		return data;
	}

	public Integer getCode() {
		return code;
	}

	public void setData(List<S> data) {
		this.data = data;
	}

	public void setSuccess(Boolean success) {
		this.success = success;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public RequestType getRequest() {
		return request;
	}

	public void setRequest(RequestType request) {
		this.request = request;
	}

}
