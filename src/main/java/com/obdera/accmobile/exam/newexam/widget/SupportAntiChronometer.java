/*
 * Chronometer whose text comes from its own seconds counter rather than from the elapsed-time
 * base. ChronometerTickListener changes remainingTime on each tick and calls updateText.
 * setCountDownTime switches to countdown mode and sets the start value; startFrom sets a value and
 * starts ticking. baseTime keeps the start value, so the time spent can be worked out in countdown
 * mode.
 */
package com.obdera.accmobile.exam.newexam.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Chronometer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class SupportAntiChronometer extends Chronometer {

	public SupportAntiChronometer(Context context) {
		super(context);
		setOnChronometerTickListener(this.tickListener);
	}
	
	
	public SupportAntiChronometer(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attaches the tick listener so the time updates.
		setOnChronometerTickListener(this.tickListener);
	}

	/**
	 * Left package-visible so ChronometerTickListener can read and change the mode and the counter
	 * directly.
	 */
	boolean isCountDown = false;
	long remainingTime;
	private long baseTime;
	private SimpleDateFormat timeFormat;
	

	final void updateText() {
		// A new format is built when none exists, or when the count reaches 3600 s while the
		// pattern is still mm:ss; the pattern never switches back from HH:mm:ss to mm:ss.
		if(this.timeFormat == null || (this.remainingTime >= 60*60 && "mm:ss".equals(this.timeFormat.toPattern()))){
			timeFormat = new SimpleDateFormat(this.remainingTime >= 60*60 ? "HH:mm:ss" : "mm:ss");
			timeFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
		}
		// Seconds become milliseconds formatted in GMT, so the epoch date reads as a duration:
		// 3725 s shows as 01:02:05 under HH:mm:ss. HH wraps after 24 hours.
		this.setText(this.timeFormat.format(new Date(this.remainingTime * 1000)));
	}
	
	
	public void stopTimer(){
		stop();
	}
	
	/**
	 * 大于一个小时 显示 时:分:秒 否则 分：秒 1小时=3600秒
	 * @param timeInSecond 秒数
	 */
	public void setCountDownTime(long timeInSecond){
		isCountDown = true;
		if(timeInSecond>=60*60){
			timeFormat = new SimpleDateFormat("HH:mm:ss");
		}else if(timeInSecond<60*60){
			timeFormat = new SimpleDateFormat("mm:ss");
		}
		
		timeFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
		this.remainingTime = timeInSecond;
		this.baseTime = timeInSecond;
		updateText();
	}
	
	public void startTimer(){
		start();
	}
	
	/**
	 * 从 指定时间开始计
	 * @param time 秒
	 */
	public void startFrom(long time){
		// -1 restarts from the stored base without changing it; resetTimer relies on this.
		if(time == -1){
			this.remainingTime = baseTime;
		}else{
			this.remainingTime = time;
			this.baseTime = time;
		}
		start();
	}
	/**
	 * 重新计时
	 */
	public void resetTimer(){
		startFrom(-1);
	}
	
	public long getCountDownRemainTime(){
		return remainingTime;
	}
	
	public long getNowTime(){
		return remainingTime;
	}
	
	public long getSpendTime(){
		if(isCountDown){
			// Counting down from 600 with 420 left gives 180 spent; when counting up, the counter
			// is itself the time spent.
			return baseTime - remainingTime;
		}
		return remainingTime;
	}
	
	public void setIsCountDown(boolean is){
		this.isCountDown = is;
	}
	
	public interface OnTimeCompleteListener{
		/**
		 * 倒计时结束后 回调的时间
		 */
		public void onTimeComplete();
		/**
		 * 计满一个周期 之后的回调时间 单位：秒
		 */
		public void onUpdatePerSecond(long time);
	}
	
	
	//事件监听
	OnTimeCompleteListener timeCompleteListener;
	
	public void setOnTimeCompleteListener(OnTimeCompleteListener listener){
		this.timeCompleteListener = listener;
	}
	
	//监听tick事件
	OnChronometerTickListener tickListener = new ChronometerTickListener(this);
}
