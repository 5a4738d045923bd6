/*
 * Thread that does nothing when the owner has no listener; otherwise onHandlerReady runs on this
 * worker thread.
 */
package app.pay.alipay;

/**
 * 在新线程中把handler交给listener
 */
class PayThread extends Thread{

	final AlipayHelper owner;

	PayThread(AlipayHelper alipayHelper) {
		super();
		this.owner = alipayHelper;
	}

	@Override
    public void run() {
	    if(owner.listener != null) {
	        owner.listener.onHandlerReady(owner.handler);
	    }
    }
}
