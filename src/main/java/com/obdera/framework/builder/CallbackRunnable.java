/*
 * Runs the owner's callback with owner.result as it stands when this runs, not when it was posted.
 * Exceptions from the callback are printed, not thrown.
 */
package com.obdera.framework.builder;

class CallbackRunnable implements Runnable {
	final BaseBuilder owner;

	CallbackRunnable(BaseBuilder owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.callback != null) {
			try {
				owner.callback.buildDataCallBack(owner.result);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
