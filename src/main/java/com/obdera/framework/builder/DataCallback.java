/*
 * Receives the BuildResponse of each finished build step, one call per step.
 */
package com.obdera.framework.builder;

public abstract interface DataCallback<S> {
	public abstract void buildDataCallBack(BuildResponse<S> response);
}
