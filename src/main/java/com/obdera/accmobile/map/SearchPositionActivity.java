/*
 * Lets the user search for places by keyword and returns the tapped place's LatLng to
 * LocationActivity as the "LatLng" extra with RESULT_OK. findViews creates the PoiSearch, poiList
 * and SearchPoiAdapter. Typing goes through SearchTextWatcher, which runs searches, and
 * PoiSearchListener fills poiList from the results. Several fields are package-private so those
 * two helpers can read and update them. Cancel finishes without a result, which LocationActivity
 * ignores.
 */
package com.obdera.accmobile.map;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.baseui.activity.views.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索地点的类
 */

public class SearchPositionActivity extends BaseModelFragmentActivity
		implements AdapterView.OnItemClickListener, View.OnClickListener {
	private ListView listView;
	EditText searchInput;
	RelativeLayout emptyLayout;
	ProgressBar progressBar;
	private ImageView clearButton;
	private TextView cancelText;
	Context context;
	List<PoiInfo> poiList;
	SearchPoiAdapter adapter;
	/**
	 * Created in findViews and released in onDestroy; the watcher calls searchInCity on it for
	 * every text change.
	 */
	PoiSearch poiSearch = null;
	
	OnGetPoiSearchResultListener poiResultListener=new PoiSearchListener(this);
	@Override
	protected void updateUI() {

	}

	@Override
	protected void setContentView() {
		this.setContentView(R.layout.jycj_activity_search);
	}

	@Override
	public TitleBar createTitleBar() {
		return null;
	}

	@Override
	protected void findViews() {
		listView = (ListView) findViewById(R.id.listview_search_poi);
		progressBar = (ProgressBar) findViewById(R.id.pd_search_loading);
		searchInput = (EditText) findViewById(R.id.et_location);
		clearButton = (ImageView) findViewById(R.id.iv_location_clear);
		cancelText = (TextView) findViewById(R.id.tv_location_cancel);
		emptyLayout = (RelativeLayout) findViewById(R.id.empty_layout);
		// Made clickable so taps on the empty view are consumed by it.
		emptyLayout.setClickable(true);
		emptyLayout.setVisibility(View.GONE);
		poiSearch = PoiSearch.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(poiResultListener);
		poiList = new ArrayList<PoiInfo>();
		adapter = new SearchPoiAdapter(this, poiList);
		listView.setAdapter(adapter);
	}

	@Override
	protected void init() {
		context = this;

	}

	@Override
	protected void setListeners() {
		clearButton.setOnClickListener(this);
		cancelText.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		searchInput.addTextChangedListener( new SearchTextWatcher(this));
	}

	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
		switch (v.getId()) {
		case R.id.iv_location_clear:
			// Setting empty text fires SearchTextWatcher, which then shows the enter-a-place toast
			// and the empty view.
			searchInput.setText("");
			break;
		case R.id.tv_location_cancel:
			finish();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		poiSearch.destroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		EventTracker.onItemClick(this, parent, view, position, id);
		adapter.setSelectedIndex(position);
		adapter.notifyDataSetChanged();
		// The position indexes poiList directly; it matches the adapter's rows because both use
		// the same list.
		LatLng latLng = poiList.get(position).location;
		Intent mIntent = new Intent();
		mIntent.putExtra("LatLng", latLng);
		this.setResult(RESULT_OK, mIntent);
		this.finish();
	}

}
