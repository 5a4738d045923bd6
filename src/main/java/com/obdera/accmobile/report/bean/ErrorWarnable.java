/*
 * Lets a report cell be marked as failed and queried for that state.
 */
package com.obdera.accmobile.report.bean;

public interface ErrorWarnable {
	public boolean isError();

	public void setError(boolean error);
}
