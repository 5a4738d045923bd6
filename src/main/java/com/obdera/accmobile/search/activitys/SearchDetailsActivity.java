/*
 * Searches for a keyword passed in the launching Intent and shows a suggestion list, a result list
 * with a header, type tabs over a pager and a type-filter popup. Package-private helper classes
 * read and write this activity's package-private fields. DataRequest callbacks fill the views,
 * while separate listeners handle typing, clearing and popup choices. The selected tab index is
 * shared by the tabs, the popup and the EventBus subscriber. The current keyword is kept both here
 * and in the SearchKeywordHolder singleton until the activity is destroyed.
 */
package com.obdera.accmobile.search.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.analytics.AnimationHelper;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.app.ui.widget.StatusView;
import com.obdera.accmobile.course.entity.Information;
import com.obdera.accmobile.course.ui.widget.SearchTypePopup;
import com.obdera.accmobile.search.adapter.InformationAdapter;
import com.obdera.accmobile.search.adapter.SearchTabPagerAdapter;
import com.obdera.accmobile.search.adapter.SearchTypeAdapter;
import com.obdera.accmobile.search.adapter.StringAdapter;
import com.obdera.accmobile.search.cache.SearchKeywordHolder;
import com.obdera.accmobile.search.entity.SearchTypeBean;
import com.obdera.accmobile.search.loader.DataRequest;
import com.obdera.accmobile.search.url.SearchApi;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.indicator.view.indicator.IndicatorPagerBinder;
import com.obdera.baseui.indicator.view.indicator.ScrollIndicatorView;
import com.obdera.baseui.indicator.view.indicator.transition.IndicatorColorTransition;
import com.obdera.baseui.indicator.view.viewpager.SViewPager;
import com.obdera.baseui.widget.DLGridLayoutManager;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.util.NetworkUtil;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.Collections;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SearchDetailsActivity extends BaseModelFragmentActivity {

	//模块id
	private String moduleIds = "1,2,3,4,5,6,7,8,9";
	//关键字
	String keyWord;

	/**
	 * Holds the status view; callbacks toggle the container's visibility and set the status view's
	 * error text.
	 */
	FrameLayout loadingContainer;
	StatusView loadingView;
	private TextView cancelText;
	private LinearLayout tabLayout;
	/**
	 * Looked up in updateUI rather than findViews; loadBanner and PictureCallback use it, so they
	 * depend on updateUI having run.
	 */
	RelativeLayout emptyLayout;
	private RelativeLayout searchBarLayout;
	LRecyclerView promptList;
	private View popupView;
	private RecyclerView popupRecycler;
	private RelativeLayout popupRoot;
	//分类漏斗
	private RelativeLayout anchorLayout;
	/**
	 * Created by the first showTypePopup call that has types; DetailsKeyListener and
	 * TypeSelectListener dismiss it.
	 */
	SearchTypePopup popupWindow;
	//搜索按钮
	private ImageView searchButton;
	//清除按钮
	private ImageView clearButton;
	//资讯列表
	private LRecyclerView resultList;
	//搜索提示adapter
	StringAdapter promptAdapter;
	/**
	 * Holds only the most recent request; each load method replaces it.
	 */
	private DataRequest request;
	//搜索框
	EditText searchEdit;
	/**
	 * Made visible by showResults and hidden by PictureCallback when the request fails or returns
	 * nothing.
	 */
	RelativeLayout noResultLayout;
	//搜索类型
	List<SearchTypeBean> searchTypes;
	//搜索类型popup adapter
	private SearchTypeAdapter popupAdapter;
	//tablayout indicator
	private ScrollIndicatorView indicator;
	//viewpager
	private SViewPager viewPager;
	private SearchTabPagerAdapter pagerAdapter;
	//tab indicator绑定viewpager
	IndicatorPagerBinder indicatorViewPager;
	/**
	 * Filled by SearchSuggestCallback from the first suggestion bean; PromptItemListener indexes
	 * it by the tapped position, so it must stay the list the prompt adapter shows.
	 */
	List<String> promptWords;
	/**
	 * Set in setContentView; updateUI and showTypePopup pass it on when inflating and animating.
	 */
	private Context context;
	//选中的tab
	int selectedTab = 0;

	@Override
	protected void init() {
		// findViews passes this value to Html.fromHtml to fill the search box, so it depends on
		// this having run first.
		keyWord = getIntent().getStringExtra("keyWord");
	}


	@Override
	protected void findViews() {

		loadingContainer = findViewById(R.id.fl_container_loading);
		// The status view is built in code and its view is added into the container.
		loadingView = new StatusView(this);
		loadingView.setRetryVisible(false);
		loadingContainer.addView(loadingView.get_view());
		indicator = findViewById(R.id.tab_indicator);
		viewPager = findViewById(R.id.viewpager);
		viewPager.setCanScroll(true);
		searchEdit = findViewById(R.id.search_edittext);
		// The keyword may carry HTML markup; only its plain text goes into the box, with the
		// cursor placed after it.
		String keyWordTrim = Html.fromHtml(keyWord).toString();
		searchEdit.setText(keyWordTrim);
		searchEdit.setSelection(keyWordTrim.length());
		searchBarLayout = findViewById(R.id.search_page_bar);
		anchorLayout = findViewById(R.id.filter_anchor_layout);
		cancelText = findViewById(R.id.cancel);
		clearButton = findViewById(R.id.clear_btn);
		searchButton = findViewById(R.id.btn_search);
		tabLayout = findViewById(R.id.tab_linear_layout);
		noResultLayout = findViewById(R.id.no_result_layout);
		resultList = findViewById(R.id.list_result);
		resultList.setPullRefreshEnabled(false);
		resultList.setLayoutManager(new DLLinearLayoutManager(this));
		promptList = findViewById(R.id.list_prompt);
		promptList.setLayoutManager(new DLLinearLayoutManager(this));
		promptList.setPullRefreshEnabled(false);
		searchEdit.setOnKeyListener(new SearchDetailsKeyListener(this));
	}

	@Override
	protected void setListeners() {

		searchEdit.addTextChangedListener(
				new SearchDetailsTextWatcher(this));
		clearButton.setOnClickListener(
				new SearchDetailsClearListener(this));
		cancelText.setOnClickListener(
				new SearchDetailsCancelListener(this));
		searchButton.setOnClickListener(
				new SearchDetailsRetryListener(this));

	}

	@Override
	protected void updateUI() {

		emptyLayout = findViewById(R.id.rl_empty_view);

		// Without a network, only the no-network message is shown and no request is sent.
		if (!NetworkUtil.isNetworkAvailable(this)) {
			loadingContainer.setVisibility(View.VISIBLE);
			loadingView.setErrorText(getResources().getString(R.string.no_net));
		} else {
			// The search request is sent, then the empty layout with its fading image is shown and
			// the status container is hidden.
			loadSearchResults();

			ImageView emptyImage = findViewById(R.id.empty_img);
			AnimationHelper.showWithFadeIn(context, emptyImage);
			emptyLayout.setVisibility(View.VISIBLE);
			loadingContainer.setVisibility(View.GONE);
		}
	}

	@Override
	protected void setContentView() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		context = this;
		setContentView(R.layout.activity_search_details);
		// Registered here and unregistered in onDestroy, so getViewPagePosition only receives
		// tagged events while the activity exists.
		EventBus.getDefault().register(this);
	}

	/**
	 * 请求图片数据
	 */
	public void loadBanner() {
		emptyLayout.setVisibility(View.VISIBLE);
		loadingContainer.setVisibility(View.GONE);

		request = new DataRequest<>(SearchApi.GET_PICTURE,
				new PictureCallback(this));
		// The categoryID value depends on the configured site domain; for any other domain the
		// request goes out without a categoryID.
		if (BaseVolleyApplication.siteDomain.equals("@site-one.example")) {
			request.getParams().addParam("categoryID", "14");
		} else if (BaseVolleyApplication.siteDomain.equals("@site-two.example")) {
			request.getParams().addParam("categoryID", "22");
		} else if (BaseVolleyApplication.siteDomain.equals("@site-three.example")) {
			request.getParams().addParam("categoryID", "23");
		}
		request.execute();
	}

	/**
	 * 搜索
	 */
	public void loadSearchResults() {

		// Stores the keyword in the shared holder before sending; onDestroy clears it.
		SearchKeywordHolder.getInstance().setKeyword(keyWord);

		request = new DataRequest<>(SearchApi.GET_SEARCHINFO, new SearchDetailsDataCallback(this));
		request.getParams().addParam("module", moduleIds);
		request.getParams().addParam("keyWord", keyWord);
		// Always asks for the first page, with an empty range and a fixed sort value.
		request.getParams().addParam("page", "1");
		request.getParams().addParam("range", "");
		request.getParams().addParam("sort", "2");
		request.execute();
	}

	public void loadSuggestWords() {
		// Updates keyWord as a side effect, so a later loadSearchResults sends this trimmed text.
		keyWord = searchEdit.getText().toString().trim();
		request = new DataRequest<>(SearchApi.GET_SUGGESTWORD, new SearchSuggestCallback(this));
		request.getParams().addParam("module", moduleIds);
		request.getParams().addParam("keyWord", keyWord);
		request.execute();
	}

	public void showResults(List<Information> informations) {

		noResultLayout.setVisibility(View.VISIBLE);

		View headerView = LayoutInflater.from(this).inflate(R.layout.list_header, resultList, false);
		// Each call builds an adapter for the given results, with the header added to it.
		InformationAdapter resultAdapter = new InformationAdapter(informations);
		LRecyclerViewAdapter headerAdapter = new LRecyclerViewAdapter(resultAdapter);
		//添加headerView
		headerAdapter.b(headerView);
		resultList.setAdapter(headerAdapter);

	}

	public void sortTypes(List<SearchTypeBean> searchTypes) {
		// Sorts the given list in place with SearchTypeComparator and returns nothing.
		Collections.sort(searchTypes, new SearchTypeComparator(this));
	}


	final void hideKeyboard() {

		InputMethodManager imm = (InputMethodManager) getSystemService(
				Context.INPUT_METHOD_SERVICE);
		// Hides the keyboard only when an input method is active and a focused view with a window
		// token exists; otherwise it does nothing.
		if (imm.isActive() && getCurrentFocus() != null) {
			if (getCurrentFocus().getWindowToken() != null) {
				imm.hideSoftInputFromWindow(
						getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	final void showTypePopup() {

		// With no types loaded, no popup is built or shown.
		if (searchTypes == null || searchTypes.isEmpty()) {
			return;
		}

		// The first call builds the popup and shows it. Later calls toggle it: they hide it if it
		// is showing, and otherwise mark selectedTab again before showing it, so a tab changed by
		// swiping is highlighted.
		if (popupWindow == null) {

			popupView = LayoutInflater.from(context).inflate(R.layout.view_type_filter_popup, null);
			popupRoot = popupView.findViewById(R.id.type_popup_root);
			// Focus lets the root receive the Back key that DetailsKeyListener handles.
			popupRoot.setFocusable(true);
			popupRoot.setFocusableInTouchMode(true);
			popupRecycler = popupRoot.findViewById(R.id.type_title_recycler);
			// Lays the type titles out four to a row.
			DLGridLayoutManager layoutManager = new DLGridLayoutManager(this, 4);
			popupRecycler.setLayoutManager(layoutManager);
			popupAdapter = new SearchTypeAdapter(searchTypes, selectedTab);
			popupRecycler.setAdapter(popupAdapter);

			popupWindow = new SearchTypePopup(popupRoot);
			popupWindow.setOutsideTouchable(true);
			popupRoot.setBackgroundColor(0xA0B2B2B2);
			popupRoot.setOnClickListener(
					new SearchDetailsDismissListener(this));
			popupRoot.setOnKeyListener(
					new DetailsKeyListener(this));
			popupWindow.showAsDropDown(anchorLayout);
			// Attached after the first show; TypeSelectListener updates selectedTab, switches the
			// pager and closes the popup.
			popupAdapter.setOnItemClickListener(
					new TypeSelectListener(this));
		} else {
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
			} else {
				popupAdapter.setSelectedPosition(selectedTab);
				popupAdapter.notifyDataSetChanged();
				popupWindow.showAsDropDown(anchorLayout);
			}

		}
	}

	/**
	 * 添加tab
	 *
	 * @param searchTypes 搜索类型
	 */
	final void setupTabs(List<SearchTypeBean> searchTypes) {

		if (getApplicationContext() == null) return;

		tabLayout.setVisibility(View.VISIBLE);
		// The pager adapter receives the keyword as it stands when the tabs are built.
		pagerAdapter = new SearchTabPagerAdapter(
				getSupportFragmentManager(),
				getApplicationContext(), searchTypes, keyWord);
		int selectedColor = ContextCompat.getColor(
				getApplicationContext(), R.color.cl_button_no_select);
		int normalColor = ContextCompat.getColor(
				getApplicationContext(), R.color.text_black);
		IndicatorColorTransition colorTransition = new IndicatorColorTransition();
		colorTransition.setColor(selectedColor, normalColor);
		indicator.setOnTransitionListener(colorTransition);
		indicator.setSplitAuto(false);
		// Keeping as many offscreen pages as there are types keeps every tab's page alive; with 5
		// types the limit is 5.
		viewPager.setOffscreenPageLimit(searchTypes.size());
		indicatorViewPager = new IndicatorPagerBinder(
				indicator, viewPager);
		indicatorViewPager.setAdapter(pagerAdapter);
		// Always starts on the first tab; selectedTab itself is not reset here.
		indicatorViewPager.setCurrentItem(0, true);
		indicatorViewPager.setOnPageChangeListener(
				new SearchDetailsPageListener(this));

	}

	/**
	 * 接收从fragment发来的通知，更新当前位置
	 *
	 * @param bundle
	 */
	@Subscriber(tag = "searchFragmentPos")
	private void getViewPagePosition(Bundle bundle) {
		if (bundle == null) return;
		// Selects the tab whose type equals the value a fragment sent; if several types match, the
		// last one wins. A match needs setupTabs to have created indicatorViewPager.
		int type = bundle.getInt("searchFragmentPos");
		if (searchTypes != null && searchTypes.size() > 0) {
			for (int i = 0; i < searchTypes.size(); i++) {
				if (type == searchTypes.get(i).getType()) {
					selectedTab = i;
					indicatorViewPager.setCurrentItem(selectedTab, true);
				}
			}
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// Clearing the holder ends the keyword storage that loadSearchResults began.
		SearchKeywordHolder.getInstance()
				.clear();
	}

	@Override
	public void onBackPressed() {
		// After the default back handling, the keyword entry screen is started.
		super.onBackPressed();
		Intent intent = new Intent(this, SearchWordsActivity.class);
		startActivity(intent);
	}

	@Override
	public TitleBar createTitleBar() {
		return null;
	}
}
