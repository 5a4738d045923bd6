/*
 * Background job that builds the service's downloader, writing libarm.so.tp into libDir with the
 * service handler attached, and stores it on the service so the handler and onDestroy can pause
 * it; any exception becomes a what -1 message.
 */
package com.obdera.classroom.cwarepackage.download;

import android.os.Message;

class LibArmDownloadTask implements Runnable{
	final AddonDownloadService service;
	
	LibArmDownloadTask(AddonDownloadService service){
		this.service = service;
	}
	@Override
	public void run() {
		service.downloader = 
				new ProgressDownloadTask("https://downloads.example/android/libarm.so", service.libDir, 
						"libarm.so.tp", 3, service.handler, service.context); 
		try {
			service.downloader.download();
		} catch (Exception e) {
			e.printStackTrace();
			Message message = new Message();
			message.what = -1;
			service.handler.sendMessage(message);
		}
	}
	
}
