/*
 * Adapts a DownloadTask to a MessageHandler. The constructor fills the inherited url, save path,
 * file name and thread count. The progress callbacks post Map-carrying messages: what 5 with the
 * current percent, and what 11 on completion. The error and pause callbacks do nothing, and
 * onFileChecked always returns false.
 */
package com.obdera.dldownload.download.down;

import android.content.Context;
import android.os.Message;

import com.obdera.framework.util.MessageHandler;
import app.download2.DownloadTask;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * @description 下载任务，将进度与完成事件发送给消息处理器
 */
public class HttpDownloadTask extends DownloadTask {
	private Map<String, Object> params = null;
	private MessageHandler handler;

	/**
	 * 构造器
	 *
	 * @param downUrl
	 * @param savePath
	 * @param fileName
	 * @param threads
	 * @param handler
	 * @param context
	 */
	public HttpDownloadTask(String downUrl, String savePath, String fileName,int threads, MessageHandler handler,Context context) {
		super();
		this.context=context;
		this.handler = handler;
		super.url = downUrl;
		super.savePath = savePath;
		super.fileName = fileName;
		super.threadCount = threads;
	}

	@Override
	public void onError(int error) {
	}

	@Override
	public boolean onFileChecked(String filePath, boolean reflash) {
		return false;
	}

	@Override
	public void onPause(int type) {
	}

	@Override
	public void onProgress() throws Exception {
		// Progress below 100 is sent only while the task is not paused and hasPending(5) is false.
		// Once the task is paused, keepRunning is cleared.
		if (!paused) {
			if (!handler.hasPending(5)) {
				if(percent<100){
					params = new HashMap<String, Object>();
					// 传递进度
					params.put("percent", percent);
					sendMessage(params, 5);
				}
			}

		} else {
			// 如果外部暂停了下载
			keepRunning = false;
		}
		// 如果已下载值 >=总值，即文件下载完毕
		if (completedBytes >= getTotalSize()) {
			// Runs even when paused. The empty what-11 map marks completion, and keepRunning false
			// with setPaused(true) ends the run, so 100 percent is reported here rather than
			// through what 5.
			params = new HashMap<String, Object>();
			sendMessage(params, 11);
			keepRunning = false;
			setPaused(true);
		}
	}

	@Override
	public void onReady() {
		// Sends the current percent whether or not the task is paused.
		if (!handler.hasPending(5)) {
			params = new HashMap<String, Object>();
			// 传递进度
			params.put("percent", percent);
			sendMessage(params, 5);
		}
	}

	/**
	 * 发送消息
	 *
	 * @param map
	 * @param what
	 *            消息的类型
	 */
	private void sendMessage(Map<String, Object> map, int what) {
		if (map == null)
			return;
		Message msg = new Message();
		msg.what = what;
		msg.obj = map;
		handler.send(msg);
	}

}
