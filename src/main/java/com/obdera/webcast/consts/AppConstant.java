/*
 * Process-wide static store for the current course, the network line list and the online user
 * list. addUser and removeUser keep Global.onlineNum in step with the list, which is created on
 * the first add. It also turns the active connection into a short network-type label.
 */
package com.obdera.webcast.consts;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.obdera.webcast.vo.CourseVO;
import com.obdera.webcast.vo.NetLineInfoVO;
import com.obdera.webcast.vo.UserVO;

import java.util.ArrayList;
import java.util.List;

public class AppConstant {

	private static CourseVO courseInfo;
	private static ArrayList<UserVO> userList;
	private static List<NetLineInfoVO> netlineList;

	public static void addUser(UserVO user) {
		if (userList == null) {
			userList = new ArrayList<UserVO>();
		}
		userList.add(user);
		// The counter changes only here and in removeUser; setUserList replaces the list without
		// adjusting it.
		Global.onlineNum += 1;
	}

	public static boolean checkHasUser(String userName) {
		if (userList == null) {
			return false;
		} else {
			for (int i = 0; i < userList.size(); i++) {
				// Linear scan by exact, case-sensitive name. A null list means no user has been
				// added yet.
				if (userList.get(i).userName.equals(userName)) {
					return true;
				}
			}
		}
		return false;
	}

	public static CourseVO getCourseInfo() {
		return courseInfo;
	}

	public static String getCurrentNetType(Context context) {
		// The string "null", not a null reference, is returned when there is no active network or
		// the type is neither Wi-Fi nor mobile. Unrecognized mobile subtypes give an empty string.
		String type = "null";
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info != null) {
			if (info.getType() == ConnectivityManager.TYPE_WIFI) {
				type = "wifi";
			} else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
				int subType = info.getSubtype();
				if (subType == TelephonyManager.NETWORK_TYPE_CDMA
						|| subType == TelephonyManager.NETWORK_TYPE_GPRS
						|| subType == TelephonyManager.NETWORK_TYPE_EDGE)
					type = "2g";
				else if (subType == TelephonyManager.NETWORK_TYPE_UMTS
						|| subType == TelephonyManager.NETWORK_TYPE_HSDPA
						|| subType == TelephonyManager.NETWORK_TYPE_EVDO_0
						|| subType == TelephonyManager.NETWORK_TYPE_EVDO_A
						|| subType == TelephonyManager.NETWORK_TYPE_EVDO_B)
					type = "3g";
				else if (subType == TelephonyManager.NETWORK_TYPE_LTE) {
					type = "4g";
				} else {
					type = "";
				}
			}
		}
		return type;
	}

	public static List<NetLineInfoVO> getNetlineList() {
		return netlineList;
	}

	public static void removeUser(String userName) {
		if (userList == null) {
			return;
		} else {
			// Walks backward so a removal does not shift the next element out of the scan. Every
			// entry with the name is removed, and the counter drops once per removal, so two
			// duplicates lower it by two.
			for (int i = userList.size() - 1; i >= 0; i--) {
				if (userList.get(i).userName.equals(userName)) {
					userList.remove(i);
					Global.onlineNum -= 1;
				}
			}
		}
	}

	public static void setCourseInfo(CourseVO _courseInfo) {
		courseInfo = _courseInfo;
	}

	public static void setNetlineList(List<NetLineInfoVO> netlineList) {
		AppConstant.netlineList = netlineList;
	}

	public static void setUserList(ArrayList<UserVO> _userList) {
		userList = _userList;
	}
}
