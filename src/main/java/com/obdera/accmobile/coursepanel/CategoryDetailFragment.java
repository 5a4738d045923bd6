/*
 * Shows the subjects of one category in a pull-to-refresh list. newInstance puts the category into
 * the arguments bundle, and onCreateView reads it, starts the first request, builds the list and
 * attaches the refresh listener. Every request goes through loadDetail. CategoryDetailCallback
 * then writes detailList and calls either showDetails or setupLoading. Retry clicks and
 * pull-to-refresh both lead back to loadDetail.
 */
package com.obdera.accmobile.coursepanel;

import android.os.Bundle;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseFragment3;
import com.obdera.accmobile.adapter2.DetailListAdapter;
import com.obdera.accmobile.coursefree.FreeCourseRequests;
import com.obdera.accmobile.coursefree.entity.gsonBean.CategoryDetailBean;
import com.obdera.accmobile.coursefree.entity.gsonBean.MajorEduDetailBean;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class CategoryDetailFragment extends BaseFragment3 {
	private CategoryDetailBean category;
	private DetailListAdapter listAdapter;
    LRecyclerView recyclerView;
	private LRecyclerViewAdapter refreshAdapter;
	/**
	 * Shared with CategoryDetailCallback, which replaces it with each fetched list; it starts as
	 * an empty list so the adapter built in initView has a list to hold.
	 */
	List<MajorEduDetailBean> detailList = new ArrayList<MajorEduDetailBean>();

	public static CategoryDetailFragment newInstance(CategoryDetailBean category) {
		Bundle args = new Bundle();
		// The key must match the one readArguments reads back.
		args.putSerializable("CategoryDetailBean", category);
		CategoryDetailFragment detailFragment = new CategoryDetailFragment();
		detailFragment.setArguments(args);
		return detailFragment;
	}

	/**
	 * isError decides whether the retry button shows: true after a failure, false for an empty
	 * result. Each call attaches a new DetailRetryListener.
	 */
	void setupLoading(boolean isError) {
		errorView.setShowing(true);
		errorView.setRetryVisible(isError);
		errorView.setRetryListener(new DetailRetryListener(this));
        showErrorView();
	}

	void showDetails(List<MajorEduDetailBean> majorEduList) {
		listAdapter.replaceItems(majorEduList);
	}
	
	private void initView() {
		recyclerView = (LRecyclerView) findView(R.id.lRecyclerView);
		DLLinearLayoutManager layoutManager = new DLLinearLayoutManager(getContext());
		recyclerView.setLayoutManager(layoutManager);
		listAdapter = new DetailListAdapter(getContext(), detailList);
		refreshAdapter = new LRecyclerViewAdapter(listAdapter);
		recyclerView.setAdapter(refreshAdapter);
		recyclerView.setRefreshProgressStyle(2);
		// Sets the three footer texts; the next line gives the three matching colours in the same
		// order.
		recyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
	    recyclerView.setFooterViewColor(R.color.def_bgcolor, R.color.def_bgcolor, R.color.def_txt_color);
	}
	
	final void loadDetail() {
		CategoryDetailCallback callback = new CategoryDetailCallback(this);
        FreeCourseRequests.requestMajorEduSubjects(category.getCategoryID(), callback);
	}
	
	private void readArguments () {
		category = (CategoryDetailBean) getArguments().getSerializable("CategoryDetailBean");
        showLoadingView();
		loadDetail();
	}
	
	private void setRefreshListener () {
		recyclerView.setOnRefreshListener(new RefreshListener(this));
	}

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        setContentView(  R.layout.fragment_category_detail);
        // readArguments must run before anything calls loadDetail, because loadDetail reads the
        // category ID from the field it sets.
        readArguments();
		initView();
		setRefreshListener();
    }

	@Override
	public TitleBar getTitleBar() {
		return null;
	}

    @Override
    protected void onReset () {
        super.onReset();
        // Drops the references to the list data and the wrapping adapter when the base fragment
        // resets.
        detailList = null;
        refreshAdapter = null;
    }
}
