/*
 * Hosts the course order page in an X5 WebView and lets the page's JavaScript start payments
 * through a bridge object exposed under the name JavaScriptInterface. The order URL is built from
 * the launching intent's courseids and courseEduID extras. Each payment channel reports back
 * through the listener callbacks this activity implements. WeChat results arrive as a local
 * broadcast, and UnionPayer results arrive through onActivityResult. All callbacks share one
 * loading dialog through showLoading and dismissLoading, and the success paths end in
 * finishPayFlow. pageDepth and courseCombined together decide whether back navigation steps
 * through WebView history or closes the screen.
 */
package com.obdera.accmobile.shopping.activities;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.obdera.framework.util.DeviceUtils;
import com.obdera.accmobile.R;
import com.obdera.accmobile.app.config.AppConfig;
import com.telnofen.questionlibray.common.account.UserSession;
import com.obdera.accmobile.app.ui.MainActivity;
import com.obdera.accmobile.app.ui.widget.AppTitleBar;
import com.obdera.accmobile.shopping.payinfo.AccountPayInfo;
import com.obdera.accmobile.shopping.payinfo.AliPayInfo;
import com.obdera.accmobile.shopping.payinfo.StudyCardPayInfo;
import com.obdera.accmobile.shopping.payinfo.UnionPayInfo;
import com.obdera.accmobile.shopping.net.url.ShoppingUrlBuilder;
import com.obdera.accmobile.shopping.net.url.ShoppingUrls;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.widget.DialogFactory;
import com.obdera.pay.StudyCardPayer;
import com.obdera.pay.channel.AccountPayer;
import com.obdera.pay.channel.UnionPayer;
import com.obdera.pay.alipay.AliPayer;
import com.obdera.pay.wechat.PayProgressListener;
import com.obdera.pay.wechat.WxPayTask;
import com.obdera.framework.net.url.UrlParams;
import com.obdera.framework.log.LogUtil;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.StringUtil;
import com.obdera.web.js.JsBridge2;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程购买流程中，订单列表页面
 */
public class OrderWebActivity extends BaseX5JSWebActivity implements
		StudyCardPayer.PayListener, AccountPayer.PayListener,
		UnionPayer.PayListener,
		AliPayer.PayListener {
	// --------------------------------成员变量-----------------------------
	String courseIds = "", eduId = "";
	/**
	 * Set to this activity in createTitleBar; showLoading and dismissLoading do nothing while it
	 * is still null.
	 */
	private Context context;
	/**
	 * 页面层级计数
	 */
	int pageDepth;
	/**
	 * 顶部导航栏对象
	 */
	private AppTitleBar appTitleBar;

	/**
	 * 加载进度条对象
	 */
	private ProgressDialog loadingDialog;

	private String logTag = "OrderWebActivity";

	/**
	 * 是否为合并课程
	 */
	private int courseCombined = 0;

	/**
	 * 入口标志
	 */
	private int entryFlag = 0;
	/**
	 * Receiver for WeChat pay result broadcasts. It is replaced on each startWXPay call and
	 * unregistered when a result arrives, before a replacement is registered, and in onDestroy.
	 */
	private WxPayResultReceiver wxPayReceiver;
	/**
	 * Kept as a field so onActivityResult can call verifyPayResult on the same payer that started
	 * the payment; only startUnoinPay assigns it.
	 */
	protected UnionPayer unionPay;

	@Override
	public TitleBar createTitleBar() {
		// Runs before initJsInterface, so context and appTitleBar are set before the JS bridge or
		// the dialogs use them.
		this.context = this;
		appTitleBar = new AppTitleBar(context);
		return appTitleBar;
	}

	@Override
	protected void initJsInterface() {
		// A missing "flag" extra keeps the default 0, so finishPayFlow opens MainActivity instead
		// of returning a result.
		entryFlag = getIntent().getIntExtra("flag", entryFlag);
		// 设置课程id
		if (StringUtil.isEmpty(courseIds)) {
			// Falls back to the course IDs held in AppConfig when none have been set yet.
			courseIds = AppConfig.getInstance().getCourseIds();
		}
		appTitleBar.getRightButton().setVisibility(View.GONE);
		// 注册返回按钮监听器
		appTitleBar.getBackButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 如果webview历史记录可以后退，则点击时后退到上一页。
				// 如果历史记录不能后退，则finish当前activity
				if (webView != null) {
					// Back only steps through history when more than one navigation was counted.
					// Example: the order page loads at depth 0 and one followed link makes depth
					// 1, so back finishes; after two links depth is 2, so back goes to the
					// previous page and depth drops to 1.
					if (webView.canGoBack()) {
						if (pageDepth > 1) {
							webView.goBack();
							pageDepth -= 1;
						} else {
							finish();
						}
					} else {
						finish();
					}
				} else {
					finish();
				}
			}
		});

		// Replaces the WebView client so that each navigation can be counted for the back logic.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// 如果没有合并课程，则页面计数加1
				if (courseCombined != 1) {
					// Once deleteCartCourseSuccess sets courseCombined to 1, navigations are no
					// longer counted, so back then relies on the depth reached before that point.
					pageDepth = pageDepth + 1;
				}
				view.loadUrl(url);
				return false;
			}

			@Override
			public WebResourceResponse shouldInterceptRequest(WebView view,
					WebResourceRequest request) {

				return super.shouldInterceptRequest(view, request);

			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}

		});

		// 注册JS接口
		initPayJsBridge();

	}

	/**
	 * 初始化订单页面url
	 * 
	 * @return webview要加载的url
	 */
	private String buildOrderInfo() {
		// Reads both extras on every call; a missing extra yields null and replaces any courseIds
		// taken from AppConfig in initJsInterface.
		courseIds = getIntent().getStringExtra("courseids");
		eduId = getIntent().getStringExtra("courseEduID");
		// The OrderInfo params object receives the course and edu IDs before ShoppingUrlBuilder
		// turns it into the full URL.
		UrlParams orderParams = ShoppingUrls.OrderInfo;
		orderParams.put("courseids", courseIds);
		orderParams.put("courseEduID", eduId);
		return ShoppingUrlBuilder.getInstance().build(orderParams);
	}

	/**
	 * 联通支付失败
	 */
	@Override
	public void onUnionPayError() {
		// 移除加载旋转提示框
		dismissLoading();
		// 提示支付失败信息
		Toast.makeText(getApplicationContext(),
				getResources().getString(R.string.buy_pay_error),
				Toast.LENGTH_LONG).show();
	}

	/**
	 * 开通课程并刷新订单页面
	 */
	@Override
	public void onOpenCourseAndReload() {
		// 提示"开通课程"
		Toast.makeText(getApplicationContext(),
				getResources().getString(R.string.buy_open_course),
				Toast.LENGTH_LONG).show();
		// 移除加载旋转提示框
		dismissLoading();
		// 加载订单页面
		webView.loadUrl(buildOrderInfo());
	}

	/**
	 * Shared exit for the success callbacks. With entryFlag 1 the caller expects a result, so it
	 * gets result code 1; any other value opens MainActivity with target 2. This screen closes in
	 * both cases.
	 */
	public void finishPayFlow(Context context) {
		if (entryFlag == 1) {
			setResult(1);// 开通课程
			finish();
		} else {
			Intent intentIndex = new Intent(context, MainActivity.class);
			// 回到我的课程页面
			intentIndex.putExtra("target", 2);
			// Starts MainActivity through the passed context; every caller here passes this
			// activity.
			context.startActivity(intentIndex);
			finish();
		}
	}

	/**
	 * 联通支付成功
	 */
	@Override
	public void onUnionPaySuccess() {
		// 移除加载旋转提示框
		dismissLoading();
		// 提示"开通课程"
		Toast.makeText(getApplicationContext(),
				getResources().getString(R.string.buy_open_course),
				Toast.LENGTH_LONG).show();
		// Unlike onOpenCourseAndReload, this success leaves the screen instead of reloading the
		// order page.
		finishPayFlow(this);
	}

	/**
	 * 微信支付失败
	 */
	@Override
	public void onWxPayError() {
		// 移除加载旋转提示框
		dismissLoading();
		// 提示支付失败信息
		Toast.makeText(getApplicationContext(),
				getResources().getString(R.string.buy_pay_error),
				Toast.LENGTH_LONG).show();
	}

	/**
	 * 微信支付成功
	 */
	@Override
	public void onWxPaySuccess() {
		// 提示"开通课程"
		Toast.makeText(getApplicationContext(),
				getResources().getString(R.string.buy_open_course),
				Toast.LENGTH_LONG).show();
		// 移除加载旋转提示框
		dismissLoading();
		finishPayFlow(this);
	}

	/**
	 * 支付对话框消失
	 */
	@Override
	public void onPayDismissed() {
		// 移除加载旋转提示框
		dismissLoading();
	}

	/**
	 * 支付失败
	 */
	@Override
	public void onPayFailed() {
		// 移除加载旋转提示框
		dismissLoading();
		// 提示支付失败信息
		Toast.makeText(getApplicationContext(),
				getResources().getString(R.string.buy_pay_error),
				Toast.LENGTH_LONG).show();
	}

	/**
	 * 支付宝支付成功
	 */
	@Override
	public void onAliPaySuccess() {
		// 提示"开通课程"
		Toast.makeText(getApplicationContext(),
				getResources().getString(R.string.buy_open_course),
				Toast.LENGTH_LONG).show();
		// 移除加载旋转提示框
		dismissLoading();
		finishPayFlow(this);
	}

	/**
	 * 监听返回键的点击事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Starts as true so the back key counts as consumed whichever back branch runs.
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 如果webview历史记录可以后退，则点击时后退到上一页。
			// 如果历史记录不能后退，则finish当前activity
			if (webView != null) {
				// Same depth rule as the title bar back button; the two must be changed together.
				if (webView.canGoBack()) {
					if (pageDepth > 1) {
						webView.goBack();
						pageDepth -= 1;
					} else {
						finish();
					}
				} else {
					finish();
				}
			} else {
				finish();
			}
		} else {
			// Any other key keeps the default handling and its return value.
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * 监听联通支付返回的支付结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Returns early when there is no result data, so the loading dialog is left as it is.
		if (data == null) {
			return;
		}

		/*
		 * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
		 */
		String payResult = data.getExtras().getString("pay_result");
		// A result without a pay_result string is ignored and the loading dialog stays shown.
		if (payResult == null) {
			return;
		}
		// 移除加载旋转提示框
		dismissLoading();

		// Compared case-insensitively. On success a new verify dialog covers the server check;
		// both fail and cancel are reported through onPayFailed.
		if (payResult.equalsIgnoreCase("success")) {
			showLoading(getResources().getString(R.string.buy_verify_union));
			// 联通支付信息验证
			unionPay.verifyPayResult();

		} else if (payResult.equalsIgnoreCase("fail")) {
			onPayFailed();

		} else if (payResult.equalsIgnoreCase("cancel")) {
			onPayFailed();

		}

	}

	/**
	 * 学习卡支付失败
	 */
	@Override
	public void onStudyCardPayError() {
		// 移除加载旋转提示框
		dismissLoading();
		// 提示支付失败信息
		Toast.makeText(getApplicationContext(),
				getResources().getString(R.string.buy_pay_error),
				Toast.LENGTH_LONG).show();
	}

	/**
	 * 设置默认加载的url
	 */
	@Override
	protected String getUrl() {
		// Rebuilt from the intent extras each time it is requested.
		return buildOrderInfo();
	}

	/**
	 * 关闭默认长按事件
	 */
	@Override
	protected void onImageLongClick() {

	}

	/**
	 * 设置js接口对象名称 通过JavascriptInterface进行回调
	 */
	@Override
	protected String getJsInterfaceName() {
		// Page scripts reach the @JavascriptInterface methods below under this name.
		return "JavaScriptInterface";
	}

	/**
	 * 初始化js接口
	 */
	private void initPayJsBridge() {
		// 注册js交互接口
		jsInterface = new JsBridge2() {
			/**
			 * 从页面删除购物车课程成功后调用的方法
			 */
			@JavascriptInterface
			public void deleteCartCourseSuccess(String result) {
				// courseCombined is set before parsing, so page counting stops even when result is
				// not valid JSON. A parse failure only prints the stack trace and leaves the
				// stored combine state unchanged.
				try {
					// 设置课程合并状态为1
					courseCombined = 1;
					// 返回参数result是一个json格式的字符串
					JSONObject jsonObject = new JSONObject(result);
					// 获取课程合并状态
					String combineCourse = jsonObject.getString("combineCourse");
					// 将课程合并状态值保存到配置信息对象中去
					AppConfig.getInstance().setCombineCourse(combineCourse);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			/**
			 * 账号支付
			 */
			@JavascriptInterface
			public void startAccountPay() {
				// The dialog is shown before the payer starts and stays up until a listener
				// callback dismisses it.
				showLoading(getResources()
						.getString(R.string.global_loading));

				// Account payment uses only the session user ID, and this activity receives the
				// outcome as the listener.
				AccountPayer accountPayer = new AccountPayer(
						new AccountPayInfo(UserSession.getUserId(),
								context));
				accountPayer.setListener(OrderWebActivity.this);
				accountPayer.pay();
			}

			/**
			 * 联通支付
			 */
			@JavascriptInterface
			public void startUnoinPay(String productNo) {
				if (StringUtil.isEmpty(productNo)) {
					// 显示加载等待框
					showLoading(getResources()
							.getString(R.string.global_loading));

					// Stored in unionPay so the result that later arrives in onActivityResult can
					// be verified on the same instance.
					unionPay = new UnionPayer(OrderWebActivity.this,
							new UnionPayInfo(getApplicationContext(),
									UserSession.getToken(), "", productNo));
					unionPay.setListener(OrderWebActivity.this);
					unionPay.pay();
				}
			}

			/**
			 * 学习卡支付
			 */
			@JavascriptInterface
			public void startStudyCardPay() {
				// No loading dialog is shown here, unlike the account and UnionPayer paths.
				StudyCardPayer studyCardPayer = new StudyCardPayer(
						OrderWebActivity.this, new StudyCardPayInfo());
				// 支付结果监听
				studyCardPayer.setListener(OrderWebActivity.this);
				// The user ID and name are read from the session at call time.
				studyCardPayer.pay(UserSession.getUserId(),
						UserSession.getUserName());
			};

			/**
			 * 支付宝支付
			 */
			@JavascriptInterface
			public void startAliPay(String productNo) {
				LogUtil.info(logTag, "支付宝支付,正在获取签名...");
				if (StringUtil.isEmpty(productNo)) {
					// Passes an empty period string and 0 as the last argument, where
					// huabeiPayFinished passes a period count and 1.
					AliPayer aliPayer = new AliPayer(
							OrderWebActivity.this, new AliPayInfo(
									OrderWebActivity.this, "", productNo,
									0));
					aliPayer.setListener(OrderWebActivity.this);
					aliPayer.pay();
				}
			}

			/**
			 * 微信支付
			 */
			@JavascriptInterface
			public void startWXPay(String productNo) {
				int buyNumber = 1;
				String price = "0.01";
				if (!TextUtils.isEmpty(price)) {
					// 注册微信支付结果广播接收器
					IntentFilter filter = new IntentFilter();
					// The action is the package name plus ".action.WXPayResult";
					// WxPayResultReceiver checks the same string, so the two must match.
					filter.addAction(OrderWebActivity.this
							.getPackageName()
							+ ".action.WXPayResult");
					// The previous receiver is unregistered before the field is replaced.
					if (wxPayReceiver != null) {
						LocalBroadcastManager.getInstance(getApplicationContext())
								.unregisterReceiver(wxPayReceiver);
					}
					wxPayReceiver = new WxPayResultReceiver();
					// Registered with LocalBroadcastManager, so only broadcasts sent through the
					// app's local manager reach it.
					LocalBroadcastManager.getInstance(
							getApplicationContext()).registerReceiver(
							wxPayReceiver, filter);

					// Pay settings come from ConfigManager properties, and getProperty returns
					// null for a missing key.
					String appid = ConfigManager.getInstance().getProperties()
							.getProperty("wxappid");
					String coursePayUrl = ConfigManager.getInstance()
							.getProperties().getProperty("courseapi");
					String weChatPayRelativeUrl = ConfigManager.getInstance()
							.getProperties().getProperty("WX_PAY_REQUEST");
					String personkey = ConfigManager.getInstance()
							.getProperties().getProperty("PERSONAL_KEY");
					// WxPayTask drives the shared loading dialog through this listener, which maps
					// show and hide onto showLoading and dismissLoading.
					PayProgressListener payListener = new PayProgressListener() {
						@Override
						public void showProgress() {
							showLoading(getResources().getString(
									R.string.global_loading));
						}

						@Override
						public void hideProgress() {
							dismissLoading();
						}
					};
					String deviceID = DeviceUtils.getDeviceId(context);
					String siteCourseIDs = AppConfig.getInstance()
							.getUserId();
					String memberId = AppConfig.getInstance()
							.getUserKey();

					// Arguments go to the task in a fixed positional order: request URL, personal
					// key, app id, token, price, quantity, member id, "1", device id, then the
					// AppConfig user id. Reordering them changes what the task receives.
					new WxPayTask(getApplicationContext(), appid,
							payListener).execute(coursePayUrl
							+ weChatPayRelativeUrl, personkey, appid, UserSession.getToken(),
							price, buyNumber + "", memberId, "1", deviceID, siteCourseIDs);
				}
			}

			/**
			 * 花呗支付
			 */
			@JavascriptInterface
			public void huabeiPayFinished(String result) {
				try {
					// Expects JSON with selectedTimes and orderMoney; a missing key throws
					// JSONException and no payment starts.
					JSONObject data = new JSONObject(result);
					String numberOfPeriod = data.getString("selectedTimes");
					String productNo = data.getString("orderMoney");
					// orderMoney goes in the product number position and selectedTimes in the
					// period position, with 1 as the last argument.
					AliPayer aliPayer = new AliPayer(
							OrderWebActivity.this, new AliPayInfo(
									OrderWebActivity.this, numberOfPeriod,
									productNo, 1));
					aliPayer.setListener(OrderWebActivity.this);
					aliPayer.pay();
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			/**
			 * 分期支付
			 */
			@JavascriptInterface
			public void fqPayFinished(String result) {
				if (StringUtil.isEmpty(result) && "ok".equals(result)) {
					finishPayFlow(OrderWebActivity.this);
				}
			}

		};
	}

	/**
	 * 移除加载旋转提示框对象
	 */
	private void dismissLoading() {
		// Clearing the reference makes repeated calls do nothing, which is why onReceive can call
		// this twice on failure.
		if (context != null && loadingDialog != null) {
			loadingDialog.cancel();
			loadingDialog = null;
		}
	}

	/**
	 * 微信支付结果广播接收器
	 */
	class WxPayResultReceiver extends BroadcastReceiver {

		/**
		 * LocalBroadcastManager delivers on the main thread, so the dialog and toast calls here
		 * run on the UI thread.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				// Re-checks the action even though the filter already limits it to this one.
				if (intent.getAction().equals(
						OrderWebActivity.this.getPackageName()
								+ ".action.WXPayResult")) {
					// A missing WXPayResult extra counts as failure.
					boolean isSuccess = intent.getBooleanExtra("WXPayResult",
							false);
					// 移除加载旋转提示框
					dismissLoading();
					if (isSuccess) {
						finishPayFlow(OrderWebActivity.this);
					} else {
						// 移除加载旋转提示框
						dismissLoading();
						// 提示支付失败信息
						Toast.makeText(
								getApplicationContext(),
								getResources().getString(
										R.string.buy_pay_error),
								Toast.LENGTH_LONG).show();
					}
					// 注销微信支付结果广播接收器
					if (wxPayReceiver != null) {
						// Unregisters after the first result, but the field still holds this
						// receiver afterwards, so onDestroy and the next startWXPay unregister it
						// again.
						LocalBroadcastManager.getInstance(
								getApplicationContext()).unregisterReceiver(
								wxPayReceiver);
					}
				}
			}

		}

	}

	@Override
	protected void onDestroy() {
		// Covers a WeChat payment that is still waiting for a result when the screen closes.
		if (wxPayReceiver != null) {
			LocalBroadcastManager.getInstance(getApplicationContext())
					.unregisterReceiver(wxPayReceiver);
		}
		super.onDestroy();
	}

	/**
	 * 显示加载进度条
	 */
	private void showLoading(String message) {
		// Does nothing before createTitleBar has set context.
		if (context != null) {

			// 移除加载旋转提示框
			if (loadingDialog != null) {
				// At most one loading dialog exists at a time; an earlier dialog is cancelled
				// before the new one is created.
				loadingDialog.cancel();
				loadingDialog = null;
			}
			loadingDialog = DialogFactory
					.createLoadingDialog(OrderWebActivity.this, message);
			loadingDialog.show();

		}

	}
}
