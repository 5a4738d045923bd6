/*
 * Lists users near the device. init builds the list view and requester, reads the first page size
 * and step from config properties, and seeds the list with any UserLocation passed in the Intent.
 * It then starts location, wires the listeners and adapter, and, for a signed-in user who is
 * online, starts InteractListTask for interaction data. saveMyLocation stores a position and calls
 * requestNearbyList, whose results go to locationCallback. The address path,
 * requestNearbyListByCity, reports through jsonCallback. startLocationService must run before
 * bindViewListeners, because the latter sets a listener on the helper the former creates.
 */
package com.obdera.accmobile.home.activities;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.android.volley.toolbox.StringRequest;
import com.baidu.location.BDLocation;
import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.home.entity.UserLocation;
import com.obdera.accmobile.home.entity.UserLocationReturnValue;
import com.obdera.accmobile.home.utils.LocationHelper;
import com.obdera.accmobile.home.widget.ResultCallback;
import com.obdera.accmobile.home.widget.NearbyUserListView;
import com.obdera.accmobile.home.widget.NearbyUserRequester;
import com.obdera.accmobile.adapter3.NearbyUserAdapter;
import com.obdera.accmobile.report.sdk.gson.GsonInteractResult;
import com.obdera.accmobile.report.util.date.ReportDateUtil;
import com.obdera.accmobile.request.url.ApiRequestManager;
import com.obdera.accmobile.request.url.ApiRequestType;
import com.obdera.baseui.activity.BaseActivity;
import com.obdera.baseui.activity.views.BottomBar;
import com.obdera.baseui.activity.views.LoadingIndicator;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ConfigManager;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.DeviceUtil;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtil;

import app.prefs.LocationPrefs;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import org.json.JSONObject;

/**
 * 附近的人
 * 
 * 
 */
public class NearbyUserActivity extends BaseActivity {

	/**
	 * Loaded from ConfigManager in init. It supplies both page sizes and is passed to both
	 * requester calls.
	 */
	private Properties config;

	private String tag = "NearbyUserActivity";
	/** 用户列表 */
	List<UserLocation> userList;
	/**
	 * When null, requestNearbyList falls back to the stored position.
	 */
	BDLocation currentLocation;
	/** 列表适配器 */
	NearbyUserAdapter adapter;

	/** 首次获取的数目 */
	int maxCount;
	/** 上拉刷新后递增加载的数目 */
	int increaseStep;

	NearbyUserListView listView;
	String currentCity;
	String searchKeyword;
	/** 上次更新时间 */
	protected Date lastTime;

	private NearbyUserRequester locationRequester;
	LocationHelper locationHelper;

	/** 下拉刷新传递的参数 */
	int pageIndex = 1;
	/**
	 * retryLocation reads this: when true it requests again, and when false it stops the refresh
	 * and shows a toast.
	 */
	boolean locationEnabled = true;
	boolean isLoading = false;

	/** 交互的异步任务 */
	private AsyncTask<String, Void, GsonInteractResult> interactTask;

	/**
	 * Does the whole setup. The other BaseActivity hooks below are left empty.
	 */
	@Override
	protected void init() {
		if (Boolean.valueOf(true)) {
			listView = new NearbyUserListView();
			listView.init(NearbyUserActivity.this);
			listView.initView();
			locationRequester = new NearbyUserRequester();
			config = ConfigManager.getInstance().getProperties();
			// Both properties must hold integers. A missing or non-numeric value makes parseInt
			// throw, and setup stops here.
			maxCount = Integer.parseInt(config.getProperty("nearbyuserend"));
			increaseStep = Integer.parseInt(config.getProperty("nearbyuserincrease"));
			userList = new ArrayList<UserLocation>();
			// A location passed in the Intent becomes the first list entry before any request
			// returns.
			if (getIntent() != null) {
				UserLocation location = (UserLocation) getIntent().getSerializableExtra("location");
				if (location != null) {
					userList.add(location);
				}
			}
			// A SecurityException from starting location is only printed, so the screen still
			// opens.
			try {
				startLocationService();
			} catch (SecurityException e) {
				e.printStackTrace();
			}
			setTitleText();
			bindViewListeners();
			initAdapter();

			// Interaction data is requested only for a signed-in user with a network connection.
			if (SessionFacade.isLoggedIn() && NetworkUtil.isNetworkConnected(getApplicationContext())) {
				fetchNearbyUsers();
			}
		} else {
			createDialogBuilder();
		}

	}

	@Override
	protected void setContentLayout() {

	}

	@Override
	protected void initViews() {

	}

	@Override
	protected void initData() {

	}

	@Override
	protected void setListeners() {

	}

	@Override
	protected void getIntentData() {
	}

	/**
	 * Adds the current uid to the UserData request type and queues a Volley string request.
	 * Success goes to NearbyUserSexResponseListener and errors go to NearbyUserErrorListener.
	 */
	public void fetchUserData() {
		RequestType requestType = ApiRequestType.UserData;
		requestType.addParam("uid", SessionFacade.getUid());
		String url = ApiRequestManager.getInstance().getUrl(requestType);
		Logger.debug("Request", tag + " 获取用户信息 url = " + url);
		StringRequest request = new StringRequest(url, new NearbyUserSexResponseListener(this), new NearbyUserErrorListener(this));
		BaseVolleyApplication.getInstance().addRequest(request);
	}

	/** 附近的人的交互信息 */
	private void fetchNearbyUsers() {
		if (interactTask != null)
			interactTask.cancel(true);
		interactTask = null;
		interactTask = new InteractListTask(this);
		// The stored last-update time is moved forward one second, so a stored 10:15:59 is sent as
		// 10:16:00. If it does not parse as yyyy-MM-dd HH:mm:ss, the error is logged and the raw
		// string is sent.
		String time = getLastUpdateTime(SessionFacade.getUid());
		try {
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date date = df.parse(time);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			calendar.add(Calendar.SECOND, 1);
			time = DateUtil.format(calendar.getTime());
		} catch (ParseException e) {
			Log.e(tag, e.toString());
		}

		// Arguments: device id, uid, a fixed "1", and the adjusted time.
		interactTask.execute(DeviceUtil.getDeviceId(getApplicationContext()), SessionFacade.getUid(), "1", time);
	}

	/**
	 * locationHelper must already exist here, which is why init calls startLocationService first.
	 */
	private void bindViewListeners() {
		listView.initList();
		listView.setRefreshListener(new NearbyUserPullRefreshListener(this));
		listView.setItemClickListener(new NearbyUserItemClickListener(this));
		listView.setBackListener(new NearbyUserBackClickListener(this));
		locationHelper.setListener(new NearbyUserLocationCallback(this));
	}

	/**
	 * 定位服务
	 */
	private void startLocationService() {
		// The helper is created even without a network, so later calls that use it have an object.
		locationHelper = new LocationHelper(context);
		boolean isNetwork = NetworkUtil.isNetworkConnected(context);
		if (isNetwork) {
			locationHelper.startLocating();

			// startLocating has already run at this point. With GPS off the user is asked to open
			// settings; with GPS on, the list shows its refreshing state and the helper starts.
			if (!locationHelper.isGpsEnabled(context)) {
				showLocationSettingsDialog();
			} else {
				listView.showRefreshing();
				listView.setRefreshText(getResources().getString(R.string.updating));
				locationHelper.start();
			}

		} else {
			ToastUtil.showToast(context, R.string.network_unavailable);
		}
	}

	private void setTitleText() {
		listView.setTitle("附近的人");
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	private void showLocationSettingsDialog() {
		AlertDialog.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			builder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_DARK);
		} else {
			builder = new AlertDialog.Builder(this);
		}

		builder.setTitle("提示").setMessage(R.string.open_gps_tip).setPositiveButton("是", new NearbyDeleteConfirmListener(this)).setNegativeButton("否", new NearbyClearConfirmListener(this)).create()
				.show();

	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	private void createDialogBuilder() {
		AlertDialog.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			builder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_DARK);
		} else {
			builder = new AlertDialog.Builder(this);
		}
	}

	private void initAdapter() {

		// The adapter gets the same userList instance that init filled.
		adapter = new NearbyUserAdapter(userList, context);
		listView.setAdapter(adapter);
	}

	private void requestNearbyList(BDLocation location) {
		// The stored location string is split on commas. Fewer than two parts gives 0,0, and a
		// given location overrides both parts, with index 0 used as longitude.
		String[] lngLat = LocationPrefs.getInstance(getApplicationContext()).getLocation().split(",");
		if (lngLat == null || lngLat.length < 2) {
			lngLat = new String[] { "0", "0" };
		}
		if (location != null) {
			lngLat[0] = String.valueOf(location.getLongitude());
			lngLat[1] = String.valueOf(location.getLatitude());
		}
		try {
			// Coordinates go out with two decimals, so 116.4074 becomes "116.41". If either part
			// is not a number, both are sent as 0.00.
			locationRequester.requestNearbyUsers(String.format("%.2f", Float.valueOf(lngLat[0])), String.format("%.2f", Float.valueOf(lngLat[1])), context, pageIndex, maxCount, config);
		} catch (NumberFormatException e) {
			locationRequester.requestNearbyUsers(String.format("%.2f", Float.valueOf(0)), String.format("%.2f", Float.valueOf(0)), context, pageIndex, maxCount, config);
		}
		locationRequester.setLocationCallback(locationCallback);
	}

	/**
	 * Chooses coordinates the same way as requestNearbyList, but sends the raw strings unrounded
	 * together with the address, and results go to jsonCallback.
	 */
	final void requestNearbyListByCity(BDLocation location, String address) {
		String[] lngLat = LocationPrefs.getInstance(getApplicationContext()).getLocation().split(",");
		if (lngLat == null || lngLat.length < 2) {
			lngLat = new String[] { "0", "0" };
		}
		if (location != null) {
			lngLat[0] = String.valueOf(location.getLongitude());
			lngLat[1] = String.valueOf(location.getLatitude());
		}
		locationRequester.requestByAddress(lngLat[0], lngLat[1], this, config, address);
		locationRequester.setJsonCallback(jsonCallback);
	}

	/** Keeps the position just found as the stored one, then asks for the users near it. */
	void saveMyLocation(BDLocation location) {
		LocationPrefs prefs = LocationPrefs.getInstance(getApplicationContext());
		prefs.setLongitude(String.valueOf(location.getLongitude()));
		prefs.setLatitude(String.valueOf(location.getLatitude()));
		requestNearbyList(location);
	}

	protected void retryLocation() {
		if (locationEnabled) {
			requestNearbyList(currentLocation);
		} else {
			listView.stopRefresh();
			ToastUtil.showToast(context, R.string.cannot_determine_location);
		}
	}

	public void openLocationSettings(Context context) {
		Intent intent = null;
		try {
			// Request code 0 returns through onActivityResult, which restarts locating. If the
			// settings screen is missing, the exception is only printed.
			intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			startActivityForResult(intent, 0);
		} catch (ActivityNotFoundException ex) {
			ex.printStackTrace();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Code 0 is the one openLocationSettings uses. Whatever the result code, refreshing is
		// shown and locating starts again.
		case 0:
			listView.showRefreshing();
			listView.setRefreshText(getResources().getString(R.string.updating));
			locationHelper.start();
			break;
		}

	}

	/** JSON回调 */
	private ResultCallback<JSONObject> jsonCallback = new NearbyUserSaveLocationCallback(this);

	/**
	 * Returns the time saved under "lasttime_" plus the uid in the nearmsg preferences. It falls
	 * back to a fixed Calendar default when nothing is saved or the uid is empty.
	 */
	protected String getLastUpdateTime(String userId) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(2015, 3, 7, 0, 0, 0);
		if (TextUtils.isEmpty(userId))
			return ReportDateUtil.format(calendar.getTime());

		SharedPreferences sp = getSharedPreferences("nearmsg", MODE_PRIVATE);
		return sp.getString("lasttime_" + userId, ReportDateUtil.format(calendar.getTime()));

	}

	/**
	 * No bottom bar, title bar or loading indicator is supplied; the list view sets its own title
	 * through setTitleText.
	 */
	@Override
	public BottomBar createBottomBar() {
		return null;
	}

	@Override
	public TitleBar createTitleBar() {
		return null;
	}

	@Override
	public LoadingIndicator createLoadingIndicator() {
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/** 附近的人列表回调 */
	private ResultCallback<UserLocationReturnValue> locationCallback = new NearbyUserLoadCallback(this);

	@Override
	public void onDestroy() {
		// Location updates stop before the base teardown, and the interaction task is cancelled
		// after it.
		if (this.locationHelper != null) {
			this.locationHelper.stop();
		}
		super.onDestroy();
		if (interactTask != null)
			interactTask.cancel(true);
		interactTask = null;
	}

	View.OnClickListener clickListener = new NearbyUserLoadClickListener(this);

	/** 比较用户等级 */
	class UserLocationComparator implements Comparator<UserLocation> {

		@Override
		public int compare(UserLocation lhs, UserLocation rhs) {
			try {
				if (lhs.level > rhs.level)
					return -1;
				else if (lhs.level < rhs.level)
					return 1;
				else {
					int l = Integer.parseInt(lhs.getLocation());
					int r = Integer.parseInt(rhs.getLocation());
					if (l > r)
						return 1;
					else
						return -1;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return -1;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
}
