/*
 * Public-field holder for sign-in data, including a list of Calendar days that stays null until
 * assigned.
 */
package com.obdera.accmobile.home.entity;

import java.util.Calendar;
import java.util.List;

public class SignData {
	public int code;
	public int  goldCnt;
	public int  monthSignNumber;
	public String topMsg;
	public String bottomMsg; 
	public String msg; 
	public List<Calendar> cals;
}
