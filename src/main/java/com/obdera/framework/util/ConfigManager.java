package com.obdera.framework.util;

import android.content.Context;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.log.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 应用配置：读取 assets 下的 config.properties（服务器地址、应用 id、密钥、存储路径等）。
 * <p>
 * The file keeps the code's own hosts. To point every server address at another base for a run or
 * a test, set the system property {@value #SERVER_BASE_PROPERTY} (e.g. {@code http://localhost:8080})
 * before the settings are first read, or call {@link #setServerBase(String)}: the scheme, host and
 * port of every http(s) value are then replaced by that base, and paths stay as they are.
 */
public class ConfigManager {

	public static final String CONFIG_FILE = "config.properties";
	public static final String SERVER_BASE_PROPERTY = "accmobile.server.base";

	private static final String TAG = "ConfigManager";
	private static final Pattern SERVER = Pattern.compile("^(https?://[^/?#]+)(.*)$", Pattern.DOTALL);

	private static ConfigManager instance;

	private Properties properties = new Properties();
	private boolean loaded;
	private String serverBase = System.getProperty(SERVER_BASE_PROPERTY);

	private ConfigManager() {
	}

	public static synchronized ConfigManager getInstance() {
		if (instance == null) {
			instance = new ConfigManager();
		}
		return instance;
	}

	public static ConfigManager instance() {
		return getInstance();
	}

	/**
	 * Reads the settings file again and returns the settings.
	 */
	public synchronized Properties load() {
		loaded = false;
		return getProperties();
	}

	/**
	 * The settings; read from the file on first use (and retried while no context was there yet).
	 * A new read refills the same object, so callers that kept it see a changed server base.
	 */
	public synchronized Properties getProperties() {
		if (!loaded) {
			Properties read = read(BaseVolleyApplication.appContext);
			if (read != null) {
				properties.clear();
				properties.putAll(read);
				loaded = true;
			}
		}
		return properties;
	}

	public Properties getConfig() {
		return getProperties();
	}

	public String getProperty(String key) {
		return getProperties().getProperty(key);
	}

	public String getConfigProperty(String key) {
		return getProperty(key);
	}

	public String getConfigValue(String key) {
		return getProperty(key);
	}

	public String getValue(String key) {
		return getProperty(key);
	}

	public String getString(String key) {
		return getProperty(key);
	}

	/**
	 * Points every server address at the given base (scheme, host and optional port, e.g.
	 * {@code http://localhost:8080}); null or empty keeps the file's hosts. The settings are read again.
	 */
	public synchronized void setServerBase(String base) {
		serverBase = base;
		loaded = false;
		getProperties();
	}

	private Properties read(Context context) {
		if (context == null) {
			return null;
		}
		Properties read = new Properties();
		InputStream in = null;
		try {
			in = context.getAssets().open(CONFIG_FILE);
			read.load(new InputStreamReader(in, "UTF-8"));
		} catch (IOException e) {
			Logger.error(TAG, "cannot read " + CONFIG_FILE + ": " + e);
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException ignored) {
				}
			}
		}
		if (serverBase != null && serverBase.length() > 0) {
			rebase(read, serverBase);
		}
		return read;
	}

	/**
	 * The address on the server base, when one is set (see {@link #setServerBase(String)}), for an
	 * address the code builds itself from a host name; otherwise the address as it is.
	 */
	public synchronized String onServerBase(String address) {
		if (serverBase == null || serverBase.length() == 0 || address == null) {
			return address;
		}
		return rebase(address, serverBase);
	}

	private static void rebase(Properties props, String base) {
		for (String key : props.stringPropertyNames()) {
			props.setProperty(key, rebase(props.getProperty(key), base));
		}
	}

	private static String rebase(String value, String base) {
		String target = base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
		Matcher m = SERVER.matcher(value.trim());
		return m.matches() ? target + m.group(2) : value;
	}
}
