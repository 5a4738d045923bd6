/*
 * Runs a proxy on a thread of its own. start8 creates and starts the thread. run starts the proxy
 * through Encode, online with url or local with localPath as setOnline chose, then sleeps one
 * second and returns. stop, called from another thread, stops the proxy and interrupts that
 * thread.
 */
package com.obdera.encode;

import android.util.Log;

public class ProxyRunner implements Runnable {

	private String url;
	private boolean online = false;
	private String localPath = "";
	private boolean running = true;
	private volatile Thread thread;

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Called from a thread other than the runner; the interrupt is sent to the proxy thread.
	 */
	public void stop() {
		this.running = false;
		Encode.stopHProxy();
		Log.d("thread", "stopHProxy");
        // Reads the volatile field once, so the null check and the interrupt act on the same
        // thread.
        Thread t = thread;
        if (t != null) {
            t.interrupt();
        }
	}


	@Override
	public void run() {
		Log.d("thread", "proxy Start");
		if (online) {
			Encode.startHProxyOnLine(url);
		} else {
			Encode.startHProxyOnLocal(localPath);
		}
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		Log.d("thread", "proxy stop");
	}

	public void setOnline(boolean online) {
		this.online = online;
	}

	public void start8() {
		running = true;
		thread = new Thread(this);
		thread.start();
	}

}
