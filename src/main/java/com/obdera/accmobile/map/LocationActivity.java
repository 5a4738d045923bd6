/*
 * Lets the user pick an address on a Baidu map and returns it to the caller as the "address",
 * "detailAddress" and "adCode" extras. init wires up the map, a GeoCoder and a LocationClient. The
 * first fix centres the map and reverse-geocodes it, and each successful result rebuilds poiList,
 * which PoiAdapter shares. Map drags, the retry and locate buttons, and a point picked in
 * SearchPositionActivity re-run the reverse geocode on a new centre. The autoLocate flag decides
 * whether a finished map move triggers a lookup: list taps clear it and map touches set it.
 */
package com.obdera.accmobile.map;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.util.StringUtil;
import com.obdera.framework.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图和定位的类
 */

public class LocationActivity extends BaseModelFragmentActivity implements
		AdapterView.OnItemClickListener, OnGetGeoCoderResultListener,
		BaiduMap.OnMapStatusChangeListener, View.OnClickListener {
	private Context context;
	private ListView listView;
	private RelativeLayout searchLayout;
	private PoiAdapter poiAdapter;
	private TextView backView;
	private TextView confirmView;
	private TextView titleText;
	private Button retryButton;
	private RelativeLayout noResultLayout;

	/**
	 * onDestroy sets this to null, and LocationListener checks it so that fixes arriving after
	 * destruction are ignored.
	 */
	protected MapView mapView;
	private BaiduMap baiduMap;
	/**
	 * Package-visible so MapTouchListener can restore its normal image after a drag; it shows the
	 * pressed image only after a locate-button recentre.
	 */
	ImageView locateIcon;

	// 百度地图相关的
	boolean autoLocate = true;// 地图移动结束后是否重新解析中心点地址
	private GeoCoder geoCoder;// 编码搜索
	private LocationClient locationClient;
	/**
	 * A single listener instance, registered on the client built in init and again on each fresh
	 * client from startLocating.
	 */
	private LocationListener locationListener = new LocationListener();
	/**
	 * Screen pixel of the map centre, read once in init from the map status; geocodeCenter turns
	 * it back into a LatLng, so geocodeCenter does nothing while this is still null.
	 */
	private Point screenPoint = null;
	/**
	 * True only until the first fix arrives; that fix alone moves the camera, and later fixes only
	 * update the location dot and currentLocation.
	 */
	private boolean firstFix = true;
	/**
	 * The same list instance is handed to PoiAdapter; onGetReverseGeoCodeResult clears and refills
	 * it in place and then notifies the adapter, so it must not be swapped for a new list.
	 */
	private List<PoiInfo> poiList;
	/**
	 * Seeded in init from the map's initial target and overwritten by every location fix; onClick
	 * gates the search and locate buttons on it.
	 */
	private LatLng currentLocation;// 当前位置的经纬度
	// 地址详情，p，c，d地址和adCode，用于返回传值
	private String address;
	/**
	 * Taken from the first list entry after each reverse geocode, or from the tapped entry in
	 * onItemClick.
	 */
	private String detailAddress;
	/**
	 * Decimal string of the geocoder's adcode, so 12345 becomes "12345"; it is still null before
	 * the first successful reverse geocode, and the confirm button then shows a toast instead of
	 * returning.
	 */
	private String adCode;
	private ProgressBar progressBar;

	BaiduMap.OnMapTouchListener mapTouchListener = new MapTouchListener(this);

	/**
	 * 开始定位的方法
	 */
	private void startLocating() {
		// Shows the loading state while a new fix is pending; a successful reverse geocode hides
		// the spinner and shows the list again.
		progressBar.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		baiduMap.setOnMapStatusChangeListener(this);
		// 定位初始化，先停止之前的定位客户端
		if (locationClient != null) {
			// Stops the old client before replacing it, so two clients don't both keep delivering
			// periodic fixes to the same listener.
			locationClient.stop();
		}
		locationClient = new LocationClient(getApplicationContext());
		locationClient.registerLocationListener(locationListener);
		// Unlike init, this option sets no priority and asks for no address; it still requests
		// GPS, bd09ll coordinates and periodic fixes 5000 ms apart.
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setScanSpan(5000);
		locationClient.setLocOption(option);
		locationClient.start();
		// 开启定位图层
		baiduMap.setMyLocationEnabled(true);
	}

	/**
	 * 根据屏幕中心 经纬度编码搜索
	 */
	public void geocodeCenter() {
		// There is no centre pixel to convert until init has captured it.
		if (screenPoint == null) {
			return;
		}

		if (baiduMap.getProjection() != null) {
			// Converts the centre pixel with the map's current projection; the answer comes back
			// in onGetReverseGeoCodeResult.
			LatLng locationLatLng = baiduMap.getProjection().fromScreenLocation(
					screenPoint);
			geoCoder.reverseGeoCode(new ReverseGeoCodeOption().newVersion(1)
					.location(locationLatLng));
		}

		progressBar.setVisibility(View.VISIBLE);

	}

	/**
	 * 定位SDK监听函数
	 */
	public class LocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// map view 销毁后不在处理新接收的位置
			if (location == null || mapView == null) {
				return;
			}
			// Feeds the radius and position to the location layer that init and startLocating
			// enable, which draws the user's dot.
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius()).latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			// 设置定位数据
			baiduMap.setMyLocationData(locData);
			// 设置地图中心点
			Double lat = location.getLatitude();
			Double lon = location.getLongitude();
			LatLng loactionLatLng = new LatLng(lat, lon);
			// 当前位置的经纬度
			currentLocation = new LatLng(lat, lon);
			// Only the first fix pans the map and looks up its address; otherwise the periodic
			// fixes would keep pulling the map back from wherever the user dragged it.
			if (firstFix) {
				firstFix = false;
				MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(loactionLatLng);
				baiduMap.animateMapStatus(u);
				// 编码解析,搜索
				geoCoder.reverseGeoCode(new ReverseGeoCodeOption().newVersion(1)
						.location(loactionLatLng));
			}
		}

	}

	@Override
	protected void updateUI() {

	}

	@Override
	protected void setContentView() {
		this.setContentView(R.layout.jycj_activity_location);
	}

	@Override
	public TitleBar createTitleBar() {
		return null;
	}

	@Override
	protected void findViews() {

	}

	@Override
	protected void init() {
		context = this;

		listView = (ListView) findViewById(R.id.listview_poi);
		progressBar = (ProgressBar) findViewById(R.id.pd_loading);
		locateIcon = (ImageView) findViewById(R.id.ll_locate_icon);
		backView = (TextView) findViewById(R.id.tv_header_left_text);
		confirmView = (TextView) findViewById(R.id.tv_header_right_text);
		titleText = (TextView) findViewById(R.id.tv_header_title);
		searchLayout = (RelativeLayout) findViewById(R.id.search_area);
		noResultLayout = (RelativeLayout) findViewById(R.id.rl_location_no_result);
		// The no-result panel starts hidden and the retry button visible; only a successful
		// reverse geocode hides retry.
		noResultLayout.setVisibility(View.GONE);
		retryButton = (Button) findViewById(R.id.btn_retry);
		retryButton.setVisibility(View.VISIBLE);

		// 获取地图控件引用
		mapView = (MapView) findViewById(R.id.map_view);
		baiduMap = mapView.getMap();
		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

		// 设置左边预留空间
		mapView.setPadding(10, 0, 0, 10);
		mapView.showZoomControls(false);// 不显示缩放控件
		MapStatusUpdate newMapStatus = MapStatusUpdateFactory.zoomTo(15.0f);
		baiduMap.setMapStatus(newMapStatus);// 设置缩放级别

		// 地图触摸监听器
		baiduMap.setOnMapTouchListener(mapTouchListener);
		// 屏幕中心小圆点
		screenPoint = baiduMap.getMapStatus().targetScreen;
		currentLocation = baiduMap.getMapStatus().target;
		// 编码搜索
		geoCoder = GeoCoder.newInstance();
		// Both geocode callbacks come back to this activity, but only the reverse one does any
		// work.
		geoCoder.setOnGetGeoCodeResultListener(this);
		// 对地图的状态的改变进行监听,然后根据中心屏幕的坐标获取经纬度
		baiduMap.setOnMapStatusChangeListener(this);

		// 定位初始化
		locationClient = new LocationClient(getApplicationContext());
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setPriority(1);
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setScanSpan(5000);

		// Unlike startLocating, this client also asks for address data, although the listener uses
		// only coordinates and radius.
		option.setAddrType("all");
		option.setIsNeedAddress(true);
		locationClient.setLocOption(option);
		locationClient.start();
		// 开启定位图层
		baiduMap.setMyLocationEnabled(true);

		poiList = new ArrayList<PoiInfo>();
		poiAdapter = new PoiAdapter(LocationActivity.this, poiList);
		listView.setAdapter(poiAdapter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any return restores the normal locate icon, including a cancelled search.
		locateIcon.setImageResource(R.drawable.ico_locate_btn);
		// 291 is the request code onClick passes when opening SearchPositionActivity; that screen
		// sets RESULT_OK only when a result is tapped, and it always puts the "LatLng" extra then.
		if (requestCode == 291
				&& resultCode == RESULT_OK) {
			// 返回搜索结果
			LatLng mapLatLng = data.getParcelableExtra("LatLng");
			MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
					.newLatLng(mapLatLng);
			baiduMap.animateMapStatus(mapStatusUpdate);
			// The picked point is both centred and reverse-geocoded, so the list and the returned
			// address follow the search pick.
			geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
					.location(mapLatLng));
		}
	}

	@Override
	protected void setListeners() {
		backView.setOnClickListener(this);
		confirmView.setOnClickListener(this);
		searchLayout.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		locateIcon.setOnClickListener(this);
		retryButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
		switch (v.getId()) {
			case R.id.tv_header_left_text:
				finish();
				break;
			case R.id.tv_header_right_text:
				// All three values come from a successful reverse geocode, with detailAddress
				// possibly replaced by a list tap.
				if (!StringUtil.isEmpty(address) && !StringUtil.isEmpty(detailAddress)
						&& !StringUtil.isEmpty(adCode)) {
					Intent mIntent = new Intent();
					mIntent.putExtra("address", address);
					mIntent.putExtra("detailAddress", detailAddress);
					mIntent.putExtra("adCode", adCode);
					this.setResult(RESULT_OK, mIntent);
					this.finish();
				} else {
					ToastUtil.showToast(LocationActivity.this, "未获取位置信息,请稍等");
				}
				break;
			case R.id.btn_retry:
				// Retries the lookup for whatever is at the screen centre now.
				geocodeCenter();
				break;
			case R.id.search_area:
				if (currentLocation != null) {
					Intent mIntent = new Intent(LocationActivity.this,
							SearchPositionActivity.class);
					startActivityForResult(mIntent, 291);
				} else {
					ToastUtil.showToast(LocationActivity.this, "正在获取当前位置,请稍等");
				}
				break;
			case R.id.ll_locate_icon:
				// Restarts location with a fresh client, then recentres at once on the last known
				// point. Because firstFix is already false, new fixes will not move the map
				// themselves.
				startLocating();
				if (currentLocation != null) {
					if (locationClient != null) {
						locateIcon
								.setImageResource(R.drawable.ico_locate_btn_click);
						MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
								.newLatLng(currentLocation);
						baiduMap.animateMapStatus(mapStatusUpdate);
						geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
								.newVersion(1).location(currentLocation));
					}

				}

				break;
			default:
				break;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (locationClient != null) {
			locationClient.stop();
		}
		if (geoCoder != null) {
			geoCoder.destroy();
		}
		// 关闭定位图层
		baiduMap.setMyLocationEnabled(false);
		mapView.onDestroy();
		// With mapView null, LocationListener drops any fix delivered after destruction.
		mapView = null;
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		if (result != null
				&& result.error != SearchResult.ERRORNO.NO_ERROR) {

		}

	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		try {
			if (result != null) {
				// On any error nothing is updated, so the retry button stays available for another
				// attempt.
				if (result.error == SearchResult.ERRORNO.NO_ERROR) {
					retryButton.setVisibility(View.GONE);
					// A synthetic entry built from the formatted address, so the list leads with
					// the centre's own address ahead of the nearby POIs.
					PoiInfo address2Info = new PoiInfo();
					address2Info.address = result.getAddress();
					address2Info.location = result.getLocation();
					address2Info.name = result.getAddress();

					ReverseGeoCodeResult.AddressComponent poiDetailAddress = result
							.getAddressDetail();
					// Administrative text passed back as "address"; for example, province "P",
					// city "C" and district "D" give "PCD".
					address = poiDetailAddress.province
							+ poiDetailAddress.city
							+ poiDetailAddress.district;
					adCode = result.getAdcode() + "";
					// Cleared in place so that PoiAdapter, which holds the same list, sees the new
					// contents.
					poiList.clear();
					// The address entry is added only when the administrative text is non-empty;
					// nearby POIs follow in the geocoder's order.
					if (!TextUtils.isEmpty(address)) {
						poiList.add(address2Info);
					}
					if (result.getPoiList() != null
							&& result.getPoiList().size() > 0) {
						poiList.addAll(result.getPoiList());
					}

					// Position 0 is the address entry when present, otherwise the first POI; an
					// empty list shows the no-result panel instead.
					if (poiList != null && poiList.size() > 0) {
						detailAddress = poiList.get(0).address
								+ poiList.get(0).name;
						noResultLayout.setVisibility(View.GONE);
					} else {
						noResultLayout.setVisibility(View.VISIBLE);
					}

					if (poiAdapter != null) {
						poiAdapter.notifyDataSetChanged();
					}
					listView.setVisibility(View.VISIBLE);
					progressBar.setVisibility(View.GONE);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
		EventTracker.onItemClick(this, parent, view, position, id);
		// Stops the pan below from making onMapStatusChangeFinish reverse-geocode, which would
		// rebuild the list and reset the selection to 0; the next map touch sets it true again.
		autoLocate = false;
		poiAdapter.setSelectedIndex(position);
		poiAdapter.notifyDataSetChanged();
		// 清除Marker
		baiduMap.clear();
		PoiInfo poiInfo = (PoiInfo) poiAdapter.getItem(position);
		LatLng selectLatLng = poiInfo.location;
		// Only detailAddress follows the tap; address and adCode stay from the last reverse
		// geocode.
		detailAddress = poiInfo.address + poiInfo.name;
		// 设置地图的状态
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(selectLatLng);
		baiduMap.animateMapStatus(mapStatusUpdate);
		// 还原
		locateIcon.setImageResource(R.drawable.ico_locate_btn);
	}

	@Override
	public void onMapStatusChange(MapStatus mapStatus) {
	}

	@Override
	public void onMapStatusChangeFinish(MapStatus mapStatus) {
		// Runs after drags and after programmatic pans while the flag is true. It looks up the new
		// centre and moves the selection back to the first row; the check mark redraws when the
		// result notifies the adapter.
		if (autoLocate) {
			geoCoder.reverseGeoCode(new ReverseGeoCodeOption().newVersion(1)
					.location(mapStatus.target));
			listView.setSelection(0);
			poiAdapter.setSelectedIndex(0);
		}
	}

	@Override
	public void onMapStatusChangeStart(MapStatus status) {
	}

	@Override
	public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The Baidu MapView is told of each pause, paired with the resume forwarding below.
		mapView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

}
