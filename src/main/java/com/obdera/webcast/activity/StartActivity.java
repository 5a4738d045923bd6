/*
 * Opens a WebView login page and bridges it to native code. When the network is up, onCreate
 * records device details in Global.androidJsonStr, loads a login URL signed with Md5Utils.Md5,
 * registers the JavaScript interfaces and configures the image loader; otherwise it offers the
 * wireless settings. Page script calls setUserInfo, which checks a second signature, fills Global
 * with the user and course, starts the background service and opens Welcome, whose result
 * onActivityResult reports. onResume and onPause bracket foreground time, adding whole seconds to
 * Global.useTotalTime and saving it in shared preferences.
 */
package com.obdera.webcast.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obdera.framework.log.Logger;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.webcast.R;
import com.obdera.webcast.consts.Global;
import com.obdera.webcast.consts.UrlDefine;
import com.obdera.accmobile.scan.util.Md5Utils;

import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StartActivity extends Activity {
	private static final String TAG = "StartActivity";
	private int titleColor;
	private String userName;
	private String sId;
	private String time;
	private String deviceId;
	private String domain;
	/**
	 * Key string mixed into the login URL hash. setUserInfo writes the same literal inline, so the
	 * two must be kept equal.
	 */
	private String urlKey = "YOUR_URL_KEY";

	/**
	 * Time of the last first exit request from the page, used for the two-second double-press exit
	 * in JsToJava.
	 */
	private long exitTime = 0;
	private WebView webView = null;

	private long startTime, stopTime;
	private static boolean isSubmitStatic = false;

	/**
	 * setPackage limits the intent to this app, so only its own service can match the action.
	 */
	private void initService() {
		Intent intent = new Intent();
		String action = "com.app.websocketServer";
		intent.setAction(action);
		intent.setPackage(getPackageName());
		startService(intent);
		
	}

	/**
	 * Request code 1 is the Welcome screen started in setUserInfo. Result codes 2 to 5 show a
	 * toast for being removed from the classroom, being logged in elsewhere, a request error, or a
	 * long-connection error. Any other result is silent.
	 */
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1) {
			if (resultCode == 2) {
				Toast.makeText(this, "你被请出了该教室!!!", Toast.LENGTH_SHORT).show();
			} else {
				if (resultCode == 3) {
					Toast.makeText(this, "你的帐户在其他地方登录!!!", Toast.LENGTH_SHORT).show();
				} else if (resultCode == 4) {
					Toast.makeText(this, "请求异常!!!", Toast.LENGTH_SHORT).show();
				} else if (resultCode == 5) {
					Toast.makeText(this, "长连接连接异常!!!", Toast.LENGTH_SHORT).show();
				}
			}
			
		}
    }

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	private void showDialog(String mess) {
		AlertDialog.Builder build = new AlertDialog.Builder(StartActivity.this);
		build.setMessage(mess);
		build.setTitle("提示");
		build.setPositiveButton("设置网络", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Intent intent = null;
				// 判断手机系统的版本 即API大于10 就是3.0或以上版本
				if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
					intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
				} else {
					// On API 10 and below, the wireless settings screen is opened by its component
					// name with a VIEW action.
					intent = new Intent();
					ComponentName component = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
					intent.setComponent(component);
					intent.setAction("android.intent.action.VIEW");
				}
				startActivity(intent);
			}
		});
		build.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		build.create().show();
	}

	@SuppressLint("JavascriptInterface")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		startTime = new Date().getTime();

		setContentView(R.layout.activity_start);
		
		this.webView = (WebView) findViewById(R.id.living_web);
		RelativeLayout ll = (RelativeLayout) findViewById(R.id.navigation_bar);
		
		((TextView)findViewById(R.id.bar_title)).setText("我的直播");
		((TextView)findViewById(R.id.bar_left)).setOnClickListener(
			new View.OnClickListener() {
					
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		
		// When the network is down, none of the WebView or image-loader setup runs; only the
		// settings dialog is shown.
		if (NetworkUtil.isNetworkAvailable(this)) {
			String os_version = Build.VERSION.RELEASE;
			String model = Build.MODEL;
			PackageManager packageManager = getPackageManager();
			String version = "";
			String name = "";
			String devId = "";
			// If the package lookup throws, version, name and device id stay empty strings in the
			// JSON below.
			try {
				version = packageManager.getPackageInfo(getPackageName(), 0).versionCode + "";
				name = (String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(getPackageName(), 0));
				TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
				devId = tm.getDeviceId();
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

			Global.androidJsonStr = "{\"platform\":\"" + model + "\",\"appName\":\"" + name
					+ "\",\"OS\":\"android\",\"OS_version\":\"" + os_version + "\",\"client_type\":" + 1
					+ ",\"client_version\":\"" + version + "\",\"deviceID\":\"" + devId + "\"}";

			final WebSettings webSettings = webView.getSettings();
			webSettings.setJavaScriptEnabled(true);
			webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
			webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
			webSettings.setLoadWithOverviewMode(true);
			webSettings.setUseWideViewPort(true);
			webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
			webSettings.setSupportMultipleWindows(true);
			webView.setWebViewClient(new WebViewClient());
			webView.setWebChromeClient(new WebChromeClient());
			
			final Intent intent = getIntent();
			userName = intent.getStringExtra("uname");
			sId = intent.getStringExtra("sid");
			intent.getStringExtra("deviceId");
			domain = intent.getStringExtra("domain");
			// A missing or empty domain falls back to a fixed default, which is also what gets
			// hashed and sent.
			if (StringUtils.isEmpty(domain)) {
				domain = "chinaacc";
			}
			webView.setScrollBarStyle(0);
			// Exposes this activity to page script under the name StartActivity. On API 17 and
			// above, only its @JavascriptInterface methods (setUserInfo, startCall, getAppVer) are
			// callable.
			webView.addJavascriptInterface(this, "StartActivity");
			long currTime = new Date().getTime();
			// The key hashes userName, sId, domain, urlKey and currTime in that order. The same
			// currTime is sent as t, so changing any field or the order changes the key.
			String key = Md5Utils.Md5(userName + sId + domain + urlKey + currTime, 16);
			String urlStr = "http://m.webcast.example/api/loginDispose.shtm?gotoURL=" + UrlDefine.gotoURL + "&userName="
					+ StringUtils.urlEncode(userName) + "&t=" + currTime + "&domain=" + StringUtils.urlEncode(domain) + "&sid=" + sId + "&key=" + key;
			Logger.info("web", "load login page");
			webView.loadUrl(urlStr);
			webView.addJavascriptInterface(new Object() {  
				public void clickOnAndroid() {  
					Handler handler = new Handler(); 
					handler.post(new Runnable() {  
						public void run() {
							webView.loadUrl("javascript:wave()");
						}  
					});  
				}  
			},"demo"); 
			
			// Page script calls getExitValue.jsMethod for back navigation and exit.
			webView.addJavascriptInterface(new JsToJava(this), "getExitValue");
			// Image loader setup uses three worker threads and takes the newest tasks first. It
			// has a disk cache of 50 MB and at most 100 files, with 5 s connect and 30 s read
			// timeouts. It must be initialised before any ImageLoader use.
			ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(getApplicationContext());
			builder.threadPoolSize(3);
			builder.threadPriority(3);
			builder.denyCacheImageMultipleSizesInMemory();
			builder.memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024));
			builder.memoryCacheSize(2 * 1024 * 1024);
			builder.memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache());
			builder.diskCacheSize(50 * 1024 * 1024);
			builder.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator());
			builder.tasksProcessingOrder(QueueProcessingType.LIFO);
			builder.diskCacheFileCount(100);
			builder.defaultDisplayImageOptions(com.nostra13.universalimageloader.core.DisplayImageOptions.createSimple());
			builder.imageDownloader(new BaseImageDownloader(getApplicationContext(), 5 * 1000, 30 * 1000));
			ImageLoaderConfiguration config = builder.build();
			ImageLoader.getInstance().init(config);

		} else {
			showDialog("当前网络不可用，请检查网络设置");
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.out.println("初始界面的onDestroy方法");

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity and still passes the event on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Adds whole seconds since the last onResume or onCreate; for example, 90,500 ms adds 90
		// and drops the remainder. Shared preferences get the total and a stop stamp of app info,
		// "#" and the time to the minute, committed synchronously before the WebView pauses.
		stopTime = new Date().getTime();
		Global.useTotalTime += (stopTime - startTime) / 1000;
		SharedPreferences sp = getSharedPreferences(Global.sharePreferenceName, MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString("totalTime", String.valueOf(Global.useTotalTime));
		System.out.println("初始界面的onPause方法____总时间：" + Global.useTotalTime);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String stopwtime = AppInfoUtils.getAppInfo(StartActivity.this) + "#" + sdf.format(stopTime);
		edit.putString("runSP", stopwtime);
		edit.commit();
		com.umeng.analytics.MobclickAgent.onPageEnd(TAG);
		com.umeng.analytics.MobclickAgent.onPause(this);
		webView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		System.out.println("初始界面的onResume方法");
		// Restarts the timer so that onPause does not count time spent in the background.
		startTime = new Date().getTime();
		com.umeng.analytics.MobclickAgent.onPageStart(TAG);
		com.umeng.analytics.MobclickAgent.onResume(this);
		webView.onResume();
	}

	/**
	 * Bridge object registered as getExitValue. Its method runs on the WebView's JavaScript
	 * thread, so navigation is posted back to the view.
	 */
	private class JsToJava {
		Context context;

		public JsToJava(Context context) {
			this.context = context;
		}
		/**
		 * "0" posts goBack to the UI thread. "1" exits only when it arrives within 2000 ms of the
		 * previous "1"; otherwise it shows a toast and records the time, and since exitTime starts
		 * at 0, the first call always does that. Any other value is ignored.
		 */
		@JavascriptInterface
		public void jsMethod(final String args) {
			if (args.equals("0")) {
				webView.post(new Runnable() {
					@Override
					public void run() {
						webView.goBack(); // 返回上一页面
					}
				});
			} else if (args.equals("1")) {

				if ((System.currentTimeMillis() - exitTime) > 2000) {
					Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
					exitTime = System.currentTimeMillis();
				} else {
					finish();
					System.exit(0);
				}

			}
		}

	}

	/**
	 * Recomputes the hash from course_code, userId, time, userName, the fixed key and sid in that
	 * order, and silently ignores the call when it differs from sign. On a match it starts the
	 * service and copies the fields into Global, with the nick falling back to userName when null
	 * or empty. It then opens Welcome with request code 1, passing time as loginTime.
	 */
	@JavascriptInterface
	public void setUserInfo(String course_code, final String userName, final String userId, String userNick, String time, String sign, String sid) {
		String key = Md5Utils.Md5(course_code + userId + time + userName + "YOUR_URL_KEY" + sid, 16);
		if (!key.equals(sign)) {
			return;
		}
		initService();
		Global.userName = userName;
		Global.userNick = userNick;
		if (Global.userNick == null || Global.userNick.equals("")) {
			Global.userNick = Global.userName;
		}
		
		Global.userId = userId;
		Global.course_code = course_code;
		this.time = time;
		Global.sid = sid;
		
		Logger.info("request", "Welcome");
		Intent intent = new Intent(this, Welcome.class);
		intent.putExtra("loginTime", this.time);
		startActivityForResult(intent, 1);
	}

	/**
	 * Opens the dialer with the number filled in, but only when CALL_PHONE is granted; otherwise
	 * it returns without notice.
	 */
	@JavascriptInterface
	public void startCall(String phoneNumner) {
		 Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumner));
		 if (ContextCompat.checkSelfPermission(this, "android.permission.CALL_PHONE") != PackageManager.PERMISSION_GRANTED) {
			 return;
		    }
			startActivity(intent);
	}

	/**
	 * Reports a fixed version number, 2, to page script.
	 */
	@JavascriptInterface
	public int getAppVer() {
		return 2;
	}
}
