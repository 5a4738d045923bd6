/*
 * Opens the online exam in a WebView at a login URL signed from the session and the "cware" extra.
 * onCreate builds the URL, then finds the WebView and sets it up with JavaScript and two bridges,
 * then sets its clients and loads the page. The page can end the activity by calling exam.close,
 * which goes through ExamHandler so that finish runs on the main thread. While the WebView has
 * history, the back key asks for confirmation.
 */
package com.obdera.accmobile.exam.ui.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.PackageInfoUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

/** 
 * 机考页面
 */
@SuppressLint({ "SetJavaScriptEnabled" })
public class ExamWebActivity extends Activity
{
	private final int mode = 1;
	// buildUrl overwrites this in onCreate before anything is loaded.
	private String url = ConfigManager.getInstance().getValue("courseapi") + "/mobilewap/wap/moniexam/login/loginExam.shtm?userID=10000000&flag=&eduSubjectID=149&pkey=PKEY_PLACEHOLDER";

	WebView webView;
	private Context context;
	@SuppressLint("HandlerLeak")
	private Handler handler = new ExamHandler(this);

	private void initWebView()
	{
		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		webView.getSettings().setJavaScriptEnabled(true);
		ExitJsInterface exitInterface = new ExitJsInterface();
		// Exposed to page scripts as window.exam; the second bridge is exposed as
		// JavaScriptInterface.
		webView.addJavascriptInterface(exitInterface, "exam");
		// 添加webView与js交互接口
		webView.addJavascriptInterface(new WebJsBridge(this, webView), "JavaScriptInterface");
	}

	@SuppressLint("SimpleDateFormat")
	private void buildUrl()
	{
		// Requires a Serializable Cware under "cware"; its subject id goes into both the query and
		// the signature.
		Cware cware = (Cware) getIntent().getSerializableExtra("cware");
		String eduSubjectID = cware.getEduSubjectID();
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		String privateKey = AppPreferences.getInstance().getPreferencePrivateKey();
		PackageInfo pi = PackageInfoUtil.getPackageInfo(this);
		String version = pi.versionName;
		String orgName = SessionFacade.getOrgName();
		String platformSource = "1";
		// The signature is the MD5 of orgName, subject id, platform source "1", app version,
		// timestamp and private key, joined in that order; the private key itself never appears in
		// the URL.
		String pkey = Md5Util.md5Utf8(orgName + eduSubjectID + platformSource + version + time + privateKey);
		// A random long, possibly negative, is added to every request URL.
		long ran = new Random().nextLong();
		String random = String.valueOf(ran);
		url = ConfigManager.getInstance().getValue("courseapi") + "/mobilewap/wap/moniexam/login/loginExam.shtm?userID=" + orgName + "&time=" + time + "&eduSubjectID=" + eduSubjectID + "&version=" + version
				+ "&platformSource=" + platformSource + "&pkey=" + pkey + "&random=" + random;
		Logger.info("request", url);
	}

	private void setWebClients()
	{
		// setWebViewClient keeps only the last client given, so UrlLoadClient is the one that
		// handles navigation.
		webView.setWebViewClient(new ExamWebViewClient(this));
		webView.setWebChromeClient(new ExamChromeClient(this));
		webView.setWebViewClient(new UrlLoadClient());
	}

	private void initExtras()
	{

	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_web);
		context = this;
		// The URL is built before the WebView is set up, and the WebView must be found before
		// clients can be set on it.
		buildUrl();
		initWebView();
		setWebClients();
		initExtras();
		// The timestamp has a space between date and time, which is encoded as %20 here before
		// loading.
		webView.loadUrl(url.replace(" ", "%20"));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back is intercepted only while the WebView has history; otherwise the default handling
		// finishes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack())
		{
			new AlertDialog.Builder(this).setMessage("确认退出机考系统？").setPositiveButton("确定", new ExitDialogListener(this)).setNegativeButton("取消", null).show();
			// the dialog decides whether to leave
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	/** 
	 * 与html交互的类
	 */
	class ExitJsInterface
	{
		@JavascriptInterface
		public void close()
		{
			// JavaScript interface calls arrive off the main thread, so finishing is posted to the
			// handler instead of being called here.
			handler.sendEmptyMessage(1);
		}
	}

	// Keeps every link inside this WebView by loading it here and reporting it as handled.
	class UrlLoadClient extends WebViewClient
	{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			view.loadUrl(url);
			return true;
		}
	}

}
