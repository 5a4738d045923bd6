/*
 * Snapshot of device and session details gathered once in the constructor from DeviceIdUtil,
 * NetworkUtil and SessionFacade and exposed through getters. Nothing is refreshed after
 * construction, so a changed network, user or location shows only in a new instance. Every field
 * starts as an empty string and keeps whatever the helpers return.
 */
package e.e.runinfo;

import android.content.Context;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.NetworkUtil;

import framework.core.resources.device.DeviceIdUtil;

public class AppRunInfo {
	
	private String placeholder = "";
	private String userId = "";
	
	private String deviceNo = "";//手机序列号
	private String networkInfo = "";//网络接入方式
	private String deviceType = "";// 客户端类型，1为移动端Android(手机)，2为移动端IOS(手机)，7为Android(平板)，8为IOS(平板)，3为windowsPC端，4为macPC端，5为mobWeb(手机)(m航)，6为web(PC端)
	private String mobileModel = "";//手机型号
	private String screenSize = "";//分辨率
	private String packageName = "";//包名
	private String appVersion = "";//版本号
	private String channel = "";//渠道号
	private String location = "";//地理位置(经纬度)
	
	public AppRunInfo(Context ctx,DeviceType type) {
		deviceNo = DeviceIdUtil.getDeviceNo(ctx);
		packageName = DeviceIdUtil.getPackageName(ctx);
		channel = DeviceIdUtil.getChannel(ctx);
		mobileModel = DeviceIdUtil.getModel();
		// type must be non-null; its numeric code is stored as text, so ANDROID_PAD becomes "7".
		deviceType = type.getValues()+"";
		networkInfo = NetworkUtil.getNetworkType(ctx);
		appVersion = DeviceIdUtil.getAppVersion(ctx);
		location = DeviceIdUtil.getLocation(ctx);
		userId = SessionFacade.getUserId();
		screenSize = DeviceIdUtil.getScreenSize();
		Logger.info("AppRunTimeInfo", "收集AppRun信息");
	}

	public String getUserId() {
		return userId;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getChannel() {
		return channel;
	}

	public String getModel() {
		return mobileModel;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public String getNetwork() {
		return networkInfo;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public String getLocation() {
		return location;
	}

	public String getScreen() {
		return screenSize;
	}
	
}
