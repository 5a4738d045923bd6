/*
 * Lets the user pick a region from a list grouped by province, then moves on to login. Regions
 * come from a signed GET request when online, or from RegionService's cache otherwise.
 * handleRegionResponse caches a good result and showRegions binds it, while failures fall back to
 * loadCachedRegions. Location updates start in initData when GPS is on; otherwise a dialog asks
 * the user to enable it. handleLogin stores account data and posts a face event on the tag this
 * activity subscribes to, which makes the same screen finish itself; the subscription lasts from
 * initContentView to onDestroy.
 */
package com.obdera.accmobile.jijiao.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.InputStreamRequest;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.jijiao.entity.LoginAccount;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.entity.Province;
import com.obdera.accmobile.jijiao.entity.Region;
import com.obdera.accmobile.jijiao.face.bean.FaceEvent;
import com.obdera.accmobile.jijiao.service.RegionService;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.accmobile.jijiao.util.LocationHelper;
import com.obdera.accmobile.jijiao.view.ConfirmDialog;
import com.obdera.accmobile.jijiao.view.LoadError;
import com.obdera.accmobile.school.views.SideBar;
import com.obdera.accmobile.adapter5.RegionAdapter;
import com.obdera.accmobile.edu.request.RegionItemListener;
import com.obdera.accmobile.prefs2.UserPrefs;
import com.obdera.accmobile.api.task.ListRequestTask;
import com.obdera.accmobile.api.task.SearchRequestTask;
import com.obdera.accmobile.api.request2.ApiRequestType;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.baseui.widget.EListView;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.DeviceUtil;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 地区选择
 */
public class RegionActivity<S> extends BaseModelActivity implements
		EListView.LoadListener {
	LocationHelper locationHelper;
	BDLocation location;
	EListView listView;
	RegionAdapter adapter;
	private SideBar sideBar;
	private TextView sideBarHint;
	LoadError errorView;
	boolean addJiJiao;
	List<Province> provinces = new ArrayList<Province>();
	/**
	 * Static, so the value is shared across instances. It is set through setProvince and forwarded
	 * as an extra by openLoginPage.
	 */
	private static Province province;
	/**
	 * showRegions expands a province group when the group's title occurs inside this string. For
	 * example, a value containing "Hubei" expands the group titled "Hubei".
	 */
	String selectedTitle = "";
	/**
	 * Created on the first addUser call and reused afterwards, so its request parameters come from
	 * that first call.
	 */
	private ListRequestTask<S> regionRequest;

	private RegionItemListener<Region> regionItemListener = new RegionResultListener(
			this);
	private SideBar.TouchingLetterListener sideBarListener = new SideBarLetterListener(this);

	private BDLocationListener locationListener = new RegionLocationListener(
			this);

	@Override
	protected void initData() {
		// Defaults to false when the intent carries no such extra.
		addJiJiao = getIntent().getExtras().getBoolean("isAddJiJiao", false);
		initLocation();
	}

	/**
	 * Creates the helper only once. Location updates begin only when GPS is on; otherwise the user
	 * is asked through the dialog.
	 */
	final void initLocation() {
		if (locationHelper == null) {
			locationHelper = new LocationHelper(RegionActivity.this);
		}
		if (locationHelper.isGpsEnabled(context)) {
			locationHelper.start();
			locationHelper.registerListener(locationListener);
		} else {
			showGpsDialog();
		}
	}

	/**
	 * Shows the cached provinces. When the cache yields nothing, it hides the loading view and the
	 * list and shows the error view with a message instead.
	 */
	final void loadCachedRegions() {
		provinces = RegionService.getCachedProvinces();

		if (provinces != null && !provinces.isEmpty() && provinces.size() >= 0) {
			showRegions(provinces);
		} else {
			errorView.setVisibility(View.VISIBLE);
			loadingView.hideView();
			listView.setVisibility(View.GONE);
			errorView.setErrMessage("数据加载失败,请稍后重试");
		}
	}

	/**
	 * Posts on the same tag that onEventMainThread subscribes to, so after login this activity
	 * finishes itself while it is registered.
	 */
	private void postFaceEvent() {
		FaceEvent faceEvent = new FaceEvent();
		faceEvent.setFromTag("1");
		faceEvent.setState("face_event_error");
		EventBus.getDefault().post(faceEvent, "face_event_tag");
	}

	private void showGpsDialog() {
		ConfirmDialog dialog = new ConfirmDialog(context);
		dialog.setTitle("需要打开GPS定位，确定打开吗？");
		dialog.setPositive("确定", new GpsConfirmListener(this, dialog));
		dialog.show3();
	}

	/**
	 * Order matters: the login state and uid are stored before the event that leads to finish() is
	 * posted.
	 */
	final void handleLogin(LoginAccount account) {
		saveLoginState(account);
		RegionService.updateUid(String.valueOf(account.getUid()));
		postFaceEvent();
	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.activity_region);
		// Registered here and unregistered in onDestroy, which brackets the face event
		// subscription.
		EventBus.getDefault().register(this);
	}

	public static void setProvince(Province province) {
		RegionActivity.province = province;
	}

	@Override
	protected void findViews() {
		listView = (EListView) findViewById(R.id.message_list);
		errorView = (LoadError) findViewById(R.id.my_error_view);
		sideBar = (SideBar) findViewById(R.id.sideBar);
		sideBarHint = (TextView) findViewById(R.id.sidebarhint);

		sideBar.setTextView(sideBarHint);
		titleBar.getTitle_text().setText("地区选择");
		// Load-more is switched off for this list, and onLoadMore below has no body.
		listView.setPullLoadEnable(false);
		titleBar.getRight_button().setVisibility(View.GONE);
	}

	// 添加用户，成功后执行登录
	final void addUser(Region region) {

		if (regionRequest == null) {
			regionRequest = new ListRequestTask<S>(
					ApiRequestType.ADD_USER,
					new RegionRequestCallback(this));
			regionRequest.getRequest().addParam("areaId", region.getAreaId());
			regionRequest.getRequest().addParam("memberId", SessionFacade.getUserGrade());
			regionRequest.getRequest().addParam("uid", SessionFacade.getOrgName());
		}
		regionRequest.start();
	}
	
	/**
	 * Writes each value both to PageExtra and to UserPrefs. The name argument is stored through
	 * saveMemberId, and saveLoginState passes the member id into it.
	 */
	private void saveUserInfo(String uid, String name, String areaId,
			String agentId) {
		PageExtra.setUid(uid);
		PageExtra.setAreaId(areaId);
		PageExtra.setAgentID(agentId);
		PageExtra.setName(name);
		UserPrefs.getInstance().saveUid(uid);
		UserPrefs.getInstance().saveAreaId(areaId);
		UserPrefs.getInstance().saveMemberId(name);
		UserPrefs.getInstance().saveLastAgentId(agentId);
	}

	@Override
	protected void loadData() {
		// Online, it fetches fresh regions behind the full loading view; offline, it goes straight
		// to the cache.
		if (NetworkUtil.isConnected(context)) {
			requestRegions(false);
		} else {
			loadCachedRegions();
		}
	}

	final void showRegions(List<Province> provinces) {
		// Null or empty input leaves the screen as it is; loadCachedRegions handles the
		// empty-cache case itself before calling here.
		if (provinces == null || provinces.isEmpty()) {
			return;
		}
		if (context == null) {
			return;
		}
		loadingView.hideView();
		listView.setVisibility(View.VISIBLE);
		adapter = new RegionAdapter(context, provinces, regionItemListener);
		listView.setAdapter(adapter);
		// Walks every group, then expands and scrolls to each province whose title is contained in
		// selectedTitle. With several matches, the last one keeps the selection.
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			if (selectedTitle != null
					&& (selectedTitle.contains(provinces.get(i).getTitle()))) {
				listView.expandGroup(i);
				listView.setSelection(i);
			}
		}
		listView.setOnGroupExpandListener(new GroupExpandListener(this));
	}

	@Override
	protected void setListeners() {
		titleBar.getLeft_button().setOnClickListener(new RegionBackClickListener(this));
		listView.setLoadListenerWithId(this, 9526);
		errorView.setRetryListener(new RegionRetryClickListener(this));
		sideBar.setOnTouchingLetterChangedListener(sideBarListener);
	}

	/**
	 * Only a code of exactly the string "0" counts as success, and its provinces are cached; any
	 * other code or a missing one falls back to the cached provinces.
	 */
	final void handleRegionResponse(Map<String, Object> providerResponse) {
		if (providerResponse.get("code") != null && providerResponse.get("code").equals("0")) {
			// The groups value is cast unchecked. It is cached before display so that a later
			// offline load can reuse it.
			provinces = (List<Province>) providerResponse.get("groups");
			RegionService.saveProvinces(provinces);
			showRegions(provinces);
		} else {
			loadCachedRegions();
		}

	}
	/**
	 * Builds a signed GET request. pkey is the MD5 of a fixed prefix followed by the current
	 * timestamp, and the same timestamp is sent as ptime along with the app version. The
	 * refreshing flag selects the pull-refresh indicator instead of the full loading view.
	 */
	final void requestRegions(boolean refreshing) {
		Map<String, String> params = new HashMap<String, String>();
		String ptime = DateUtil.format(new Date(), "yyyy-MM-dd HH:mm:ss");
		params.put("pkey", Md5Util.md5("YOUR_PKEY_SALT" + ptime));
		params.put("ptime", ptime);
		params.put("version", AppInfoUtils.getVersionName(BaseApplication.appContext));
		String url = StringUtils.buildUrl("http://edu.example/MobileApi/JxjyLogin/GetArea", params);
		if (refreshing) {
			listView.startRefresh();
		} else {
			loadingView.showView();
		}
		System.out.println("url123================== = " + url);
		InputStreamRequest jsonObjectRequest = new InputStreamRequest(
				Request.Method.GET, url, new RegionResponseListener(this),
				new RegionErrorListener(this));

		Logger.info(tag, "getRegion = " + url);
		// Queued under this screen's tag, so release() can cancel it together with any other
		// request from this screen.
		BaseVolleyApplication.getInstance().addRequest(jsonObjectRequest, tag);
	}

	/**
	 * saveUserInfo must run before saveIsFirst, because saveIsFirst reads the agent id that
	 * saveUserInfo has just stored in PageExtra.
	 */
	private void saveLoginState(LoginAccount account) {
		UserPrefs.getInstance().saveLogin(true);
		saveUserInfo(String.valueOf(account.getUid()),
				String.valueOf(account.getMemberId()),
				String.valueOf(account.getAreaId()),
				String.valueOf(account.getAgentId()));
		UserPrefs.getInstance().saveIsFirst(PageExtra.getAgentID(), false);
	}

	@Override
	public void onRefresh() {
		// Offline, a refresh first stops the refresh indicator and then falls back to the cache.
		if (NetworkUtil.isConnected(context)) {
			requestRegions(true);
		} else {
			listView.stopRefreshing();
			loadCachedRegions();
		}
	}

	@Override
	public void onLoadMore() {

	}

	/**
	 * Sends the device id, and the given account as uid, with the JIXULOGIN request type.
	 * RegionAccountCallback receives the LoginAccount result.
	 */
	final void jixuLogin(String account) {
		BaseBuilder<LoginAccount> requestBuilder = new SearchRequestTask<LoginAccount>(
				ApiRequestType.JIXULOGIN, new RegionAccountCallback(
						this));
		requestBuilder.getRequest().addParam("driverId",
				DeviceUtil.getDeviceId(this));
		requestBuilder.getRequest().addParam("uid", account);
		requestBuilder.start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// For request code 2, it re-checks GPS and asks again if GPS is still off. It then reloads
		// regions only when none are held; otherwise it redisplays the current list.
		if (requestCode == 2) {
			if (locationHelper.isGpsEnabled(context) && locationHelper != null) {
				locationHelper.start();
				locationHelper.registerListener(locationListener);
			} else {
				// gps未开启，弹出提示框
				showGpsDialog();
			}
			if (provinces == null || provinces.isEmpty()) {
				if (NetworkUtil.isConnected(context)) {
					requestRegions(false);
				} else {
					loadCachedRegions();
				}
			} else {
				showRegions(provinces);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 当下按的键是返回键时
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back always finishes this screen and consumes the key, so the default handling never
			// runs.
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void release() {
		// Stops location updates and cancels every queued request tagged with this screen's tag.
		if (locationHelper != null) {
			locationHelper.stop();
		}
		Logger.info("info", "release " + tag + "'S  request");
		BaseVolleyApplication.getInstance().cancelRequests(tag);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Subscriber(tag = "face_event_tag")
	public void onEventMainThread(FaceEvent event) {
		Logger.debug(tag, "RegionActivity FaceEvent: " + event);
		if (event != null) {
			finish();
		}
	}

	final void openLoginPage(Region region) {
		// The chosen region's id becomes the agent id in both PageExtra and UserPrefs before
		// LoginActivity opens with the region and the shared static province.
		PageExtra.setAgentID(region.getId());
		UserPrefs.getInstance().saveLastAgentId(region.getId());
		Intent intent = new Intent(context, LoginActivity.class);
		Bundle data = new Bundle();
		data.putSerializable("region", region);
		data.putSerializable("province", province);
		intent.putExtras(data);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
	}

}
