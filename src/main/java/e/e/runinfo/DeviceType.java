/*
 * Client type codes that AppRunInfo stores as text; only the Android phone code 1 and the tablet
 * code 7 are defined here.
 */
package e.e.runinfo;

/*
 * 客户端类型，1为移动端Android(手机)，2为移动端IOS(手机)，7为Android(平板)，8为IOS(平板)，3为windowsPC端，4为macPC端，5为mobWeb(手机)(m航)，6为web(PC端)
 */
public enum DeviceType {

	// 手机
	ANDROID_MOBILE(1),
	// 平板
	ANDROID_PAD(7);

	private int values;

	DeviceType(int values) {
		this.values=values;
	}

	public int getValues() {
		return values;
	}

}
