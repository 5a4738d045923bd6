/*
 * Holds process-wide session state in a lazily created singleton: the online user list, the course
 * record and the network line list, plus a classifier for the active network. addUser and
 * removeUser move Global.onlineNum in step with the list, while setUserList swaps the list without
 * touching that counter.
 */
package com.obdera.webcast;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.obdera.webcast.consts.Global;
import com.obdera.webcast.vo.CourseVO;
import com.obdera.webcast.vo.NetLineInfoVO;
import com.obdera.webcast.vo.UserVO;

import java.util.ArrayList;
import java.util.List;

public class CdeleduApp {
    private static CdeleduApp mWebcastApp;
    private ArrayList<UserVO> userList;

    public static synchronized CdeleduApp getInstance() {
        if (null == mWebcastApp) {
            mWebcastApp = new CdeleduApp();
        }
        return mWebcastApp;
    }

    /**
     * Creates the list on first use. Duplicates are not checked, so adding one user twice stores
     * two entries and raises Global.onlineNum by two.
     */
    public void addUser(UserVO user){
    	if(userList == null){
    		userList = new ArrayList<UserVO>();
    	}
    	userList.add(user);
    	Global.onlineNum ++;
    }
    
    /**
     * Removes every entry whose userName matches and decrements Global.onlineNum once per removal;
     * the i-- re-checks the element that shifted into slot i. When no list exists yet, nothing
     * changes.
     */
    public void removeUser(String userName){
    	if(userList == null){
    		return;
    	}
    	for(int i = 0; i < userList.size(); i++){
    		UserVO userinfo = userList.get(i);
    		if(userinfo.userName.equals(userName)){
    			userList.remove(i);
    			i--;
    			Global.onlineNum --;
    		}
    	}
    }
    
    public boolean checkHasUser(String userName){
    	if(userList == null){
    		return false;
    	}
    	for(int i = 0; i < userList.size(); i++){
    		UserVO userinfo = userList.get(i);
    		if(userinfo.userName.equals(userName)){
    			return true;
    		}
    	}
    	return false;
    }
    
    public void setUserList(ArrayList<UserVO> list){
    	userList = list;
    }
    private CourseVO courseInfo;
    private List<NetLineInfoVO> netlineList;
    public final String TAG = "CdeleduApp";

    public CourseVO getCourseInfo() {
        return courseInfo;
    }

    public void setCourseInfo(CourseVO courseInfo) {
        this.courseInfo = courseInfo;
    }

    /**
     * Returns the text "null" when there is no active network, or when the network is neither
     * Wi-Fi nor mobile, and "wifi" for Wi-Fi. Mobile subtypes map as follows: GPRS, EDGE or CDMA
     * give "2g"; UMTS, HSDPA or EVDO 0/A/B give "3g"; LTE gives "4g"; any other subtype gives an
     * empty string.
     */
    public String getCurrentNetType(Context context) {
        String netType = "null";
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return netType;
        }
        int nType = networkInfo.getType();
        if (nType == ConnectivityManager.TYPE_WIFI) {
            netType = "wifi";
        } else if (nType == ConnectivityManager.TYPE_MOBILE) {
            int nSubType = networkInfo.getSubtype();
            if (nSubType == TelephonyManager.NETWORK_TYPE_CDMA
                    || nSubType == TelephonyManager.NETWORK_TYPE_GPRS
                    || nSubType == TelephonyManager.NETWORK_TYPE_EDGE) {
                netType = "2g";
            } else if (nSubType == TelephonyManager.NETWORK_TYPE_UMTS
                    || nSubType == TelephonyManager.NETWORK_TYPE_HSDPA
                    || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_A
                    || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_0
                    || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_B) {
                netType = "3g";
            } else if (nSubType == TelephonyManager.NETWORK_TYPE_LTE) {
                netType = "4g";
            } else {
                netType = "";
            }
        }

        return netType;
    }

    public List<NetLineInfoVO> getNetlineList() {
        return netlineList;
    }

    public void setNetlineList(List<NetLineInfoVO> netlineList) {
        this.netlineList = netlineList;
    }
}
