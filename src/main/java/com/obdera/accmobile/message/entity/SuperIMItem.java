/*
 * Base class giving message list items a public date, used to order them newest first and to print
 * that time.
 */
package com.obdera.accmobile.message.entity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.io.Serializable;

/**
 * 所有消息列表的基类
 */

public  class SuperIMItem implements Serializable{
	public Date date;
	// 按时间倒序比较；任一时间为空时返回 -1
	public int compareToDate(SuperIMItem item) {
		if (date != null && item.date != null) {
			// Example: if this item is older than item, the result is positive, so this one sorts
			// after it.
			return	item.date.compareTo(date);
		} else {
			return -1;
		}
	}

	/**
	 * 收到消息的时间，未设置时返回当前时间
	 */
	public Date getDate() {
		if (date != null) {
			return date;
		} else {
			// The current time is not stored, so each call on an unset date returns a new value.
			return new Date();
		}

	}

	public String printDateString() {
		String dateStr = "";
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			dateStr = sdf.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dateStr;
	}

	public void setDate(Date date) {
		if (date == null) {
			this.date = new Date();
		} else {
			this.date = date;
		}
	}

}
