/*
 * Lazily created singleton that keeps app-level values (a version code, a run record, a start time
 * and a uid) under fixed keys in SessionPrefs, which getPrefs returns on each call. Keys never
 * written read back as 0, 0L or the empty string.
 */
package e.e.prefs;

import com.obdera.framework.session.SessionPrefs;
import com.obdera.framework.util.StringUtils;

import e.e.theme.PrefStore;

//本应用单独的存储接口在这
public class AppPrefs implements PrefStore{

	private static AppPrefs instance=null;

	public static AppPrefs getInstance(){
		if(null==instance)
			instance=new AppPrefs();
		return instance;
	}

	public void setAppVerCode(int appVerCode) {
		getPrefs().putInt("preference_app_ver_code", appVerCode);
	}

	public int getAppVerCode() {
		return getPrefs().getInt("preference_app_ver_code", 0);
	}

	/**
	 * Builds a comma-separated run record: an empty value clears it, a first value is stored alone
	 * and later values are appended, so adding "a" then "b" stores "a,b". Once the stored text
	 * passes 32768 characters, the next call clears it and the value passed in that call is not
	 * kept.
	 */
	public void addAppRun(String value) {
		if (StringUtils.isEmpty(value)) {
			getPrefs().putString("preference_app_run", "");
			return;
		}
		String dbValue = getAppRun();
		if (StringUtils.isEmpty(dbValue)) {
			getPrefs().putString("preference_app_run", value);
		} else {
			// 防止运行记录过长
			if (dbValue.length() > 32768) {
				getPrefs().putString("preference_app_run", "");
			} else {
				getPrefs().putString("preference_app_run", dbValue + "," + value);
			}
		}
	}

	public long getAppStartTime() {
			return getPrefs().getLong("preference_app_start_time", 0L);
	}

	public void setAppStartTime(long appStartTime) {
		getPrefs().putLong("preference_app_start_time", appStartTime);

	}

	public String getAppRun() {
		return getPrefs().getString("preference_app_run", "");
	}

	public void setUid(String uid) {
		getPrefs().putString("preference_uid",uid);
	}

	public String getUid() {
		return getPrefs().getString("preference_uid","");
	}

	public SessionPrefs getPrefs() {
		return SessionPrefs.getInstance();
	}
}
