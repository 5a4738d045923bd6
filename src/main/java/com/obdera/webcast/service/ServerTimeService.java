/*
 * Keeps the offset between the server clock and the device clock in static state.
 * serverTimeRequest fetches the server's millisecond value, stores its difference from the local
 * clock and then notifies the listener; the getters add that offset to local time. After more than
 * three failed requests in a row, the offset is no longer applied.
 */
package com.obdera.webcast.service;

import android.util.Log;

import com.obdera.webcast.consts.UrlDefine;
import com.obdera.webcast.http.HttpUtil;

import com.loopj.android.http.TextHttpResponseHandler;

import java.util.Date;

import org.apache.http.Header;

/**
 * @description 获取服务器时间管理类
 */
public class ServerTimeService {
	private static IServerTimeCompleteEvent tcEvent;
	private static int getTimeNum = 0;
	private static boolean isGetSucess = true;
	/**
	 * Server minus local milliseconds; it is 0 until a request succeeds, so early getters return
	 * plain local time.
	 */
	private static long timeGaps;

	/**
	 * @description 获取本地时间（毫秒）
	 * @return long currentTime
	 */
	public static long getLocalTime() {
		Date date = new Date(System.currentTimeMillis());
		return date.getTime();
	}

	/**
	 * 获取服务器时间
	 * @return
	 */
	public static long getServerTime() {
		long localTime = getLocalTime();
		if (isGetSucess) {
			localTime += timeGaps;
		}
		return localTime;
	}
	
	/**
	 * 获取服务器时间（秒）
	 * @return
	 */
	public static Long getServerTimeSecond() {
		long localTime = getLocalTime();
		if (isGetSucess) {
			localTime += timeGaps;
		}
		return localTime/1000;
	}

	/**
	 * @description 获取服务器时间
	 */
	public static void serverTimeRequest(IServerTimeCompleteEvent event) {
		tcEvent = event;
		String url = UrlDefine.REQUEST + UrlDefine.GETSERVICETIME;
		HttpUtil.get(url, new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String content) {
				String value = "";
				// Only the text before the first "=" is parsed; if "=" is absent or at position 0,
				// the whole body is parsed.
				int index = content.indexOf("=");
				if(index>0){
					value = content.substring(0, index);
				}else{
					value = content;
				}

				long service = 0;
				try {
					service = Long.parseLong(value);
				} catch (Exception e) {
					// An unparsable body falls back to local time, which makes the offset about
					// zero while still counting as a success.
					service = getLocalTime();
					e.printStackTrace();
				}
				long serviceTime = service;
				timeGaps = serviceTime - getLocalTime();
				isGetSucess = true;
				getTimeNum = 0;
				tcEvent.getTimeComplete();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String errorResponse, Throwable e) {
				Log.i("getServiceTime", "onFailure");
				// 失败重试
				getTimeNum += 1;
				// The first three consecutive failures each re-issue the request; the fourth sets
				// isGetSucess to false and stops without calling the listener.
				if (getTimeNum > 3) {
					isGetSucess = false;
				} else {
					serverTimeRequest(tcEvent);
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
				Log.i("getServiceTime", "onFinish");
			}
		});
	}

	public interface IServerTimeCompleteEvent {
		public void getTimeComplete();
	}
}
