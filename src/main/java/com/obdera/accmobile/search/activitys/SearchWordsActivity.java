/*
 * Provides the keyword entry screen: a search box with cancel, back and clear controls, and a list
 * showing sections through a HomeSectionAdapter built from two section keys. Typing and key
 * presses go to separate listener classes that call back into this activity. loadSuggestWords
 * sends the trimmed box text with the module ids. The hasHot and hasHistory flags, set through
 * setters or directly within the package, decide in updateLoadingView whether the status message
 * appears.
 */
package com.obdera.accmobile.search.activitys;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.app.ui.widget.StatusView;
import com.obdera.accmobile.search.adapter.HomeSectionAdapter;
import com.obdera.accmobile.search.adapter.StringAdapter;
import com.obdera.accmobile.search.holder.SearchHolderFactory;
import com.obdera.accmobile.search.loader.DataRequest;
import com.obdera.accmobile.search.url.SearchApi;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchWordsActivity extends BaseModelFragmentActivity
		implements View.OnClickListener {

	FrameLayout loadingContainer;
	StatusView loadingView;
	private TextView cancelText;
	EditText searchEdit;
	private ImageView clearButton;
	private ImageView backButton;
	StringAdapter promptAdapter;
	LRecyclerView historyList;
	LRecyclerView hotList;
	/**
	 * Both flags start false and updateLoadingView reads them, so both should be set before it is
	 * called.
	 */
	boolean hasHot = false;
	boolean hasHistory = false;

	private String keyWord = "";
	private DataRequest request;
	//模块id
	private String moduleIds = "1,2,3,4,5,6,7,8";
	//首页分区标识
	private List<String> keyWords;
	private HomeSectionAdapter historyAdapter;
	/**
	 * Set from the "isCancle" extra of each new Intent.
	 */
	private boolean isCancel = false;
	List<String> historyWords;
	List<String> promptWords;

	private void hideKeyboard() {

		InputMethodManager imm = (InputMethodManager) getSystemService(
				Context.INPUT_METHOD_SERVICE);
		if (imm.isActive() && getCurrentFocus() != null) {
			if (getCurrentFocus().getWindowToken() != null) {
				imm.hideSoftInputFromWindow(
						getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	public void loadSuggestWords() {
		keyWord = searchEdit.getText().toString().trim();
		request = new DataRequest<>(SearchApi.GET_SUGGESTWORD, new SearchWordsDataCallback(this));
		request.getParams().addParam("module", moduleIds);
		request.getParams().addParam("keyWord", keyWord);
		request.execute();
	}

	public void updateLoadingView() {
		// Only when both flags are true does the base class's loading view get hidden and this
		// screen's status view shown with the no-result text; any other combination hides the
		// container and the status view.
		if (hasHot && hasHistory) {
			super.loadingView.hideView();
			loadingContainer.setVisibility(View.VISIBLE);
			loadingView.showView();
			loadingView.setErrorText(getResources().getString(R.string.search_no_result_text));
			loadingView.setRetryVisible(false);
		} else {
			loadingContainer.setVisibility(View.GONE);
			loadingView.hideView();
		}
	}

	@Override
	protected void init() {

		// Built here so findViews can hand the two section keys to the section adapter.
		keyWords = new ArrayList<>();
		keyWords.add("hotView");
		keyWords.add("historyView");
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_search_words);
	}

	@Override
	protected void findViews() {
		loadingContainer = findViewById(R.id.fl_container_loading);
		loadingView = new StatusView(this);
		loadingView.setRetryVisible(false);
		loadingContainer.addView(loadingView.get_view());
		searchEdit = findViewById(R.id.search_edittext);
		cancelText = findViewById(R.id.cancel);
		backButton = findViewById(R.id.back_img_search);
		clearButton = findViewById(R.id.clear_btn);
		hotList = findViewById(R.id.list_hot);
		hotList.setLayoutManager(new DLLinearLayoutManager(this));
		hotList.setPullRefreshEnabled(false);
		// The view with id list_prompt is held as historyList; it gets a layout manager but no
		// adapter here.
		historyList = findViewById(R.id.list_prompt);
		historyList.setLayoutManager(new DLLinearLayoutManager(this));
		historyList.setPullRefreshEnabled(false);
		historyAdapter = new HomeSectionAdapter(this, keyWords,
				new SearchHolderFactory());
		LRecyclerViewAdapter wrapperAdapter = new LRecyclerViewAdapter(
				historyAdapter);
		// The section adapter, wrapped for LRecyclerView, is attached to hotList.
		hotList.setAdapter(wrapperAdapter);
		searchEdit.setOnKeyListener(
				new SearchWordsKeyListener(this));
	}

	@Override
	protected void setListeners() {

		cancelText.setOnClickListener(this);
		backButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		searchEdit.addTextChangedListener(
				new SearchWordsTextWatcher(this));

	}

	@Override
	protected void updateUI() {
	}


	@Override
	public void onClick(View v) {
        // Every click goes to the click tracker before it is handled.
        com.obdera.accmobile.app.allcatch.track.ClickTracker.onClick(v);
		switch (v.getId()) {
		case R.id.cancel:
			hideKeyboard();
			finish();
			// Cancel records an analytics event after hiding the keyboard and finishing.
			EventTracker.trackEvent("点击-搜索状态-取消（会搜）");
			break;
		case R.id.clear_btn:
			searchEdit.setText("");
			break;
		case R.id.back_img_search:
			hideKeyboard();
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A new Intent always clears the box; with isCancle true, the activity also finishes.
		isCancel = intent.getBooleanExtra("isCancle", false);
		searchEdit.setText("");
		if (isCancel) {
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Redraws the sections each time the screen comes back to the front.
		if (historyAdapter != null) {
			historyAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public TitleBar createTitleBar() {
		return null;
	}

	public void setHasHot(boolean hasHot) {
		this.hasHot = hasHot;
	}

	public void setHasHistory(boolean hasHistory) {
		this.hasHistory = hasHistory;
	}
}
