/*
 * Plain mutable holder for values that describe the app and device rather than one event:
 * platform, app and system versions, app and device identifiers, device name, data version,
 * platform source and a jailbreak flag. Each field is reached only through its getter and setter,
 * with no checks, so every string stays null and the flag stays false until set. AllCatchToJson
 * carries one of these as its common part, next to a list of AllCatchData events.
 */
package com.obdera.accmobile.app.allcatch.bean;

public class AllCatchCommon {
	private String platform;
	private String appVersion;
	private String appIdentifier;
	private String systemVersion;
	private String deviceIdentifier;
	private String deviceName;
	private String dataVersion;
	private String platformSource;
	private boolean isJailBreak;

	public String getAppIdentifier() {
		return appIdentifier;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public String getDataVersion() {
		return dataVersion;
	}

	public String getDeviceIdentifier() {
		return deviceIdentifier;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public String getPlatform() {
		return platform;
	}

	public String getPlatformSource() {
		return platformSource;
	}

	public String getSystemVersion() {
		return systemVersion;
	}

	/**
	 * Bean-style tools derive the property name from the accessor pair isIsJailBreak and
	 * setIsJailBreak, so renaming either one changes the name they see.
	 */
	public boolean isIsJailBreak() {
		return isJailBreak;
	}

	public void setAppIdentifier(String appIdentifier) {
		this.appIdentifier = appIdentifier;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public void setDataVersion(String dataVersion) {
		this.dataVersion = dataVersion;
	}

	public void setDeviceIdentifier(String deviceIdentifier) {
		this.deviceIdentifier = deviceIdentifier;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public void setIsJailBreak(boolean isJailBreak) {
		this.isJailBreak = isJailBreak;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setPlatformSource(String platformSource) {
		this.platformSource = platformSource;
	}

	public void setSystemVersion(String systemVersion) {
		this.systemVersion = systemVersion;
	}

}
