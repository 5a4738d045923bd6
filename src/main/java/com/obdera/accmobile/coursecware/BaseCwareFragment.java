/*
 * Builds a course-ware list screen and owns its loading, error and click handling. onInit inflates
 * the layout and finds the loading view, error view and list, lets the subclass set up the list,
 * then reads the subject from the arguments. It next tries the local cache or the network. Cached
 * or offline results go through showContent and the subclass's showCwareYearList, and failures go
 * to showError. The retry button calls back into this fragment. The click handlers open a course
 * ware, a paper list or a live page, or show an explanation dialog when the item is not open on
 * mobile.
 */
package com.obdera.accmobile.coursecware;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.Gravity;
import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseFragment2;
import com.obdera.accmobile.app.ui.LivingLoadActivity;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.course.ui.widget.CoursePopupDialog;
import com.obdera.accmobile.handout.CwareDataProvider;
import com.obdera.accmobile.course.api.ApiAction;
import com.obdera.accmobile.course.request4.CwareLoader;
import com.obdera.accmobile.coursenew.entity.CourseSubject;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.coursenew.entity.CwareYearList;
import com.obdera.accmobile.coursenew.widget.PartErrorView;
import com.obdera.accmobile.coursenew.widget.PartLoadingView;
import com.obdera.accmobile.home.entity.WebCastBean;
import com.obdera.accmobile.playertask.PlayerLauncher;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.UiUtil;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

import java.util.List;

/**
 * 课件列表基类，包含：检测网络，打开课件，显示加载/错误布局，获取课件列表
 */
public abstract class BaseCwareFragment<S, VH extends com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder, VG extends com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder> extends BaseFragment2 {

	/**
	 * Runs in onInit after the layout manager is set and before the arguments are read, so the
	 * list is ready before the cache path calls showCwareYearList synchronously.
	 */
	protected abstract void initRecyclerView();
	/**
	 * Chosen once in onInit: true tries loadCachedData first, false goes straight to
	 * loadCwareData.
	 */
	protected abstract boolean hasLocalCache();

	/**
	 * Receives only a non-null, non-empty list, always after showContent has hidden the loading
	 * and error views.
	 */
	protected abstract void showCwareYearList(List<CwareYearList> yearList);

	protected PartLoadingView loadingView;// 加载中布局
	protected  PartErrorView errorView;// 加载失败框
	/*RecyclerView类*/
	private RecyclerView recyclerView;
	// 归属的课程
	private CourseSubject courseSubject;
	// 课件年份列表
	List<CwareYearList> cwareYearList;
	// 科目id
	private String subjectId;
	private RecyclerViewExpandableItemManager expandableManager;
	private RecyclerView.Adapter adapter;
	/**
	 * Taken from one of two ApiAction values, with one parameter added per request.
	 */
	private RequestType requestType;// 课件列表请求参数
	private CwareLoader cwareRequest;// 课件列表请求

	@Override
	public TitleBar createTitleBar() {
		return null;
	}


	@Override
	protected void onInit(Bundle savedInstanceState) {
		// The three views must be looked up here, before initRecyclerView, showLoading or
		// showError use them.
		setContentLayout(R.layout.fragment_cware);
		loadingView = (PartLoadingView) findView(R.id.part_loading_view);
		errorView = (PartErrorView) findView(R.id.part_error_view);
		recyclerView = (RecyclerView) findView(R.id.cware_recycler_view);

		DLLinearLayoutManager manager= new DLLinearLayoutManager(getContext());
		recyclerView.setLayoutManager(manager);
		initRecyclerView();

		Bundle arguments = getArguments();
		// Both loading paths read courseSubject, so without arguments nothing is loaded and the
		// error shows with the retry button hidden.
		if (arguments != null) {
			courseSubject = (CourseSubject) arguments.getSerializable("subject");
			subjectId = arguments.getString("subjectID");
			showLoading();
			if(hasLocalCache()){
				loadCachedData();
			}else{
				loadCwareData();
			}

		} else {
			showError("获取科目信息失败，请退出重试", false);
		}
		// Registered on both branches, so the retry button gets a listener even when the error
		// came from a synchronous offline path above.
		errorView.setTvRetryClick(new RetryClickListener(this));// 重新尝试请求数据
	}

	/**
	 * 拼接课件列表请求参数
	 */
	final void loadCwareData() {
		// Cleared first so a failed or still-running request does not leave an earlier list
		// behind.
		cwareYearList = null;
		if (NetworkUtil.isNetworkAvailable(getContext())) {
			// 判断使用哪个接口
            if (SessionFacade.isFirstLaunch()) {
				requestType = ApiAction.CWARE;
				requestType.addParam("eduSubjectID", courseSubject.getEduSubjectID());
			} else {
				requestType = ApiAction.CWARE_FREE;
				requestType.addParam("courseID", courseSubject.getCourseID());
			}
			// A new loader is built on every call, and its callback is given this fragment.
			cwareRequest = new CwareLoader(requestType, new CwareDataCallback(this));
			cwareRequest.execute();
		} else {
			// Offline handling: first-launch users fall back to the local query. A non-empty
			// result is shown, while a null or empty one changes the message. Both error cases
			// keep retry visible.
			String errorMsg = "请连接网络重试";
			if (SessionFacade.isFirstLaunch()) {
				cwareYearList = CwareDataProvider.queryCwareYearList(courseSubject.getEduSubjectID(), SessionFacade.getUid());
				if (cwareYearList != null && cwareYearList.size() > 0) {
					showContent();
                    showCwareYearList(cwareYearList);
					return;
				}
				errorMsg = "获取课件数据失败，点击重试";
			}
			showError(errorMsg, true);
		}
	}

	/**
	 * 显示缓存列表
	 */
	private void loadCachedData() {
		// The cache is read only for signed-in first-launch users. Any other case, or an empty
		// result, drops through to loadCwareData.
		if (SessionFacade.isFirstLaunch() && SessionFacade.isSignedIn()) {
			cwareYearList = CwareDataProvider.queryCwareYearList(courseSubject.getEduSubjectID(), SessionFacade.getUid());
			if (cwareYearList != null && cwareYearList.size() > 0) {
				showContent();
				showCwareYearList(cwareYearList);
				return;
			}
		}
		// 如果没有缓存数据，请求网络数据
		loadCwareData();
	}


	/**
	 * Replaces the layout manager set in onInit with a new one and wraps the subclass adapter for
	 * group expansion. The wrapped adapter must be set before attachRecyclerView.
	 */
	protected void setupExpandableAdapter(com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter<VG, VH> wrappedAdapter) {

		// wrap for expanding
		expandableManager = new RecyclerViewExpandableItemManager(null);
		recyclerView.setLayoutManager(new DLLinearLayoutManager(getActivity()));

		// 关闭change动画
		((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
		// The RecyclerView gets the wrapper, not wrappedAdapter; the wrapper maps flat positions
		// to groups and children.
		adapter = expandableManager.createWrappedAdapter(wrappedAdapter);
		recyclerView.setAdapter(adapter);  // requires *wrapped* adapter
		expandableManager.attachRecyclerView(recyclerView);
	}

	/**
	 * 点击课程打开课件
	 */
	public void openCware(Cware cware) {
		if (cware != null) {
			// Only the value "1" opens the item. For any other value, including null, the dialog
			// shows getCourseOpenExplain instead; for example, "0" shows the explanation.
			if ("1".equals(cware.getMobileOpen())) {
				// Copies the subject name onto the item before launching.
				cware.setEduSubjectName(courseSubject.getEduSubjectName());
				PlayerLauncher.openCourseWare(getContext(), cware.getCwID(), cware.getCwareID(), cware.getCwareName(), cware.getBoardid(), cware.getCwareUrl(), cware.getMobileTitle(),
						cware.getCwareImg(), courseSubject.getEduSubjectID(), courseSubject.getEduSubjectName(), courseSubject.getCourseID(), subjectId, "", SessionFacade.isFirstLaunch());
			} else {
				showExplainDialog(cware.getCourseOpenExplain());
			}
		}
	}


	/**
	 * Hides the loading view. isRetry controls whether the retry control is shown.
	 */
	public void showError(String errMsg, boolean isRetry) {
		errorView.setVisibility(View.VISIBLE);
		// 显示重新尝试请求
		errorView.showRetry(isRetry);
		loadingView.setVisibility(View.GONE);
		errorView.showMessage(errMsg, true);
	}

	/**
	 * 点击课程打开试卷
	 */
	public void openCwareFromYear(Cware cware) {
		if (cware != null) {
			if ("1".equals(cware.getMobileOpen())) {
				// Uses the same "1" check as openCware, but opens the paper list and also passes
				// the item's year name.
				PlayerLauncher.openCoursePaperList(getContext(), cware.getCwareID(), cware.getCwID(), cware.getCwareUrl(), subjectId, courseSubject.getEduSubjectID(),
						courseSubject.getEduSubjectName(), courseSubject.getCourseID(), cware.getMobileTitle(), cware.getCwareName(), cware.getYearName(), SessionFacade.isFirstLaunch());
			} else {
				showExplainDialog(cware.getCourseOpenExplain());
			}
		}
	}
	/**
	 *  显示文字，没授权，或是过期
	 */
	public void showExplainDialog(String text) {
		CoursePopupDialog dialog = new CoursePopupDialog(getActivity());
		// The dialog is shown before its views are changed. Afterwards only the message and the
		// cancel button stay visible, and cancel dismisses it through DismissClickListener.
		dialog.show();
		dialog.getConfirmView().setVisibility(View.GONE);
		dialog.getMessageView().setText(text);
		dialog.getMessageView().setGravity(Gravity.LEFT);
		// Message padding is 15dp on the sides, 20dp on top and 40dp at the bottom.
		int dp = UiUtil.dpToPx(15);
		int dp_pb = UiUtil.dpToPx(40);
		dialog.getMessageView().setPadding(dp, UiUtil.dpToPx(20), dp, dp_pb);
		dialog.getTitleView().setVisibility(View.GONE);
		dialog.getCancelView().setOnClickListener(new DismissClickListener(this,dialog));
		dialog.getConfirmView().setVisibility(View.GONE);
	}

	/**
	 * 跳转到直播页面
	 */
	public void openLiveCware(Cware cware) {
		// cware must not be null. The id is fixed at 0, and the open and free flags are both set
		// to 1.
		WebCastBean mWebCastBean = new WebCastBean();
		mWebCastBean.setZbCode(cware.getZbCode());
		mWebCastBean.setId(0);
		mWebCastBean.setCourseName(cware.getCwareName());
		mWebCastBean.setIsOpen(1);
		mWebCastBean.setIsFree(1);
		// Integer.parseInt throws NumberFormatException unless the flag is a decimal integer
		// string; for example, "2" becomes 2.
		mWebCastBean.setPlayFlag(Integer.parseInt(cware.getZbFlag()));
		mWebCastBean.setStarttime(cware.getZbStartTime());
		Intent intent = new Intent(getContext(), LivingLoadActivity.class);
		intent.putExtra("webCastBean", mWebCastBean);
		startActivity(intent);
	}

	/**
	 * Hides both overlays so the list underneath can be seen.
	 */
	public void showContent() {
		errorView.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
	}

	/**
	 * Shows the loading view in place of the error view.
	 */
	public void showLoading() {
		loadingView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
	}

}
