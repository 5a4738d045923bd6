/*
 * Copies libDir/libarm.so into libArmPath/libarm.so off the main thread, broadcasts cmd 8 on
 * success or -1 on failure, then always clears the service's running flag and stops it.
 */
package com.obdera.classroom.cwarepackage.download;

import android.content.Intent;

import com.obdera.framework.util.FileUtils;

import java.io.File;
import java.io.IOException;

class LibArmInstallThread extends Thread{
	final AddonDownloadService service;

	LibArmInstallThread(AddonDownloadService service){
		super();
		this.service = service;
	}
	@Override
	public void run() {
		FileUtils.makeDirs(service.libArmPath);
		File vitamio = new File(service.libArmPath, "libarm.so");
		try {
			// When creating the target fails, exists() stays false, so the -1 broadcast is sent
			// without copying.
			vitamio.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		File from = new File(service.libDir, "libarm.so");
		if(vitamio.exists() && FileUtils.copyFile(from, vitamio)){
			Intent intent = new Intent();
			intent.setAction("com.obdera.libarm.downlaod");
			intent.putExtra("cmd", 8);
			service.sendBroadcast(intent);
			
		}else{
			Intent intent = new Intent();
			intent.setAction("com.obdera.libarm.downlaod");
			intent.putExtra("cmd", -1);
			service.sendBroadcast(intent);
		}
		service.running = false;
		service.stopSelf();
	}
}
