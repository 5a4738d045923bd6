/*
 * Builds the live-course home tab: an LRecyclerView of webcasts with a banner header and a
 * five-column course category menu header. After a token request, LiveDataCallback loads the first
 * page of webcasts, the category list and the banner. Results come back through callback and
 * listener classes that are given this fragment, with pull-to-refresh, load-more, title bar and
 * item clicks each handled by its own class. The fragment is registered on EventBus from onInit
 * until onDestroy. It reloads on a "main_refresh" event for "tab_live" and updates a webcast's
 * play state on "refrse_zbplay".
 */
package com.obdera.accmobile.home.feeds;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseFragment2;
import com.obdera.accmobile.common.widget.CustomDialog;
import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.analytics.RefreshEvent;
import com.obdera.accmobile.home.entity.BannerInfo;
import com.obdera.accmobile.home.entity.CourseEduBean;
import com.obdera.accmobile.home.entity.WebCastBean;
import com.obdera.accmobile.home.utils.HomeBannerLoader;
import com.obdera.accmobile.home.utils.HomeStateViewManager;
import com.obdera.accmobile.home.widget.HomeBanner;
import com.obdera.accmobile.adapter3.CourseEduAdapter;
import com.obdera.accmobile.adapter3.WebCastAdapter;
import com.obdera.accmobile.request.LiveRequestType;
import com.obdera.accmobile.home.request.task.ListLoader;
import com.obdera.accmobile.home.request.task.SearchLoader;
import com.obdera.baseui.widget.DLGridLayoutManager;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import app.core.AppGlobals;
import app.session.TokenApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 模块名 直播首页 <br>
 */
public class LiveCourseFragment<S> extends BaseFragment2 {

	private View bannerHeaderView;
	private View menuHeaderView;

	LRecyclerView recyclerView;
	private LRecyclerViewAdapter headerAdapter;
	private List<String> tabNames = new ArrayList<>();
	private List<BannerInfo.BannerItemInfo> bannerItems = new ArrayList<BannerInfo.BannerItemInfo>();

	private CardView bannerCardView;
	private FrameLayout bannerContainer;
	private HomeStateViewManager bannerAdapter;
	private HomeBannerLoader bannerController;

	private HomeBanner homeBanner;

	/**
	 * Backing list handed to liveAdapter through setCourses; refreshItem edits its entries in
	 * place.
	 */
	List<WebCastBean> webCastList = new ArrayList<WebCastBean>();

	private WebCastAdapter liveAdapter;
	private RecyclerView menuRecyclerView;
	private CourseEduAdapter menuAdapter;
	/**
	 * onEventMainThread skips a reload while isRefreshing is true, and reloadLive clears isLoading
	 * and sets isRefreshing before requesting.
	 */
	boolean isLoading = false;
	boolean isRefreshing = false;
	/**
	 * Used as the endIndex of the first page, so LiveDataCallback asks for items 1 through 10.
	 */
	int pageSize = 10;
	/**
	 * Only created in initRecyclerView, so bindCourseEdu must not run before that.
	 */
	private List<CourseEduBean> courseEduList;
	/**
	 * A single callback instance shared by every loadLiveList request.
	 */
	private DataCallback<WebCastBean> webCastCallback = new WebCastCallback(
			this);

	/**
	 * Parameters are added to the shared GET_LIVECLASSLIST object itself before each load starts.
	 * courseEduID and type are sent empty, and the indices are passed through unchanged, e.g. (1,
	 * 10) for the first page.
	 */
	final void loadLiveList(int startIndex, int endIndex) {
		RequestType request = LiveRequestType.GET_LIVECLASSLIST;
		request.addParam("courseEduID", "");
		request.addParam("startIndex", String.valueOf(startIndex));
		request.addParam("endIndex", String.valueOf(endIndex));
		request.addParam("type", "");
		SearchLoader<WebCastBean> loaderWebCastList = new SearchLoader<>(
				request, webCastCallback);
		loaderWebCastList.start();
	}

	/**
	 * Builds the click-tracking parameters for a webcast. playFlag 1 to 4 maps to live, preview,
	 * recorded and in-production labels, and any other value leaves the state empty. An isFree
	 * value of 1 is reported as not paid ("否"); any other value is reported as paid.
	 */
	final void reportLiveClick(WebCastBean webCastBean) {
		Map<String, String> params = EventTracker.buildEventParams("直播", "", "",
				"", "", "");
		params.put("直播名称", webCastBean.getCourseName());
		params.put("直播时间", webCastBean.getStarttime());
		params.put("主讲人", webCastBean.getTeacherName());
		int playFlag = webCastBean.getPlayFlag();
		String playState = "";
		switch (playFlag) {
		case 1:
			playState = "直播中";
			break;
		case 2:
			playState = "预告";
			break;
		case 3:
			playState = "录播";
			break;
		case 4:
			playState = "制作中";
			break;
		}
		params.put("直播状态", playState);
		params.put("报名人数", "");
		params.put("浏览次数", "");
		params.put("是否付费", webCastBean.getIsFree() == 1 ? "否" : "是");
		params.put("直播标签", "");
		EventTracker.trackEvent("APP-点击-直播视频", params);
	}

	/**
	 * Keeps at most ten entries in courseEduList. With more than nine categories it copies the
	 * first nine and appends a synthetic "更多" entry with an empty image, e.g. 12 categories become
	 * 9 plus 更多. Nine or fewer are copied as they are, and null or empty input changes nothing.
	 */
	final void bindCourseEdu(ArrayList<CourseEduBean> tempList) {
		if (tempList != null && tempList.size() > 0) {
			courseEduList.clear();
			if (tempList.size() > 9) {
				for (int del = 0; del < 9; del++) {
					courseEduList.add(tempList.get(del));
				}
				CourseEduBean lastCourseEdu = new CourseEduBean();
				lastCourseEdu.setCourseEduName("更多");
				lastCourseEdu.setCourseEduImg("");
				courseEduList.add(lastCourseEdu);
			} else {
				courseEduList.addAll(tempList);
			}
			if (menuAdapter != null) {
				menuAdapter = new CourseEduAdapter("tab_menu");
				menuAdapter.setListener(menuItemListener);
				menuRecyclerView.setAdapter(menuAdapter);
			}
			menuAdapter.setItems(tempList);
			menuAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * When offline, shows the error view with a no-network message instead of requesting.
	 */
	private void loadData() {
		if (NetworkUtil.isNetworkAvailable(getActivity())) {
			requestLiveData();
		} else {
			errorView.showErrorMessage("网络不给力啊");
			showErrorView();
		}
	}

	/**
	 * Requests go through a new LiveDataCallback token task with argument "1", whose execute runs
	 * the three loads.
	 */
	private void requestLiveData() {
		new LiveDataCallback(this).requestToken(
				getActivity(), "1");
	}

	/**
	 * Configures the global ImageLoader singleton: one loading thread, newest tasks first (LIFO)
	 * and MD5-named disk files. The disk cache is 50 MB (50*1024*1024 bytes) and the memory cache
	 * 1 MB, with images kept in memory capped at 480x800.
	 */
	private void initImageLoader() {
		ImageLoader imageLoader = ImageLoader.getInstance();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getAppContext()).threadPoolSize(1)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.diskCacheSize(50 * 1024 * 1024)
				.memoryCacheSize(1 * 1024 * 1024)
				.memoryCacheExtraOptions(480, 800).build();
		imageLoader.init(config);
	}

	/**
	 * Builds the login prompt with the roles swapped: the confirm slot shows 取消 and is handled by
	 * DialogCloseClickListener, while the cancel slot shows 立即登录 and goes to
	 * ConfirmDialogClickListener. show is called before the setters, and outside taps do not
	 * dismiss the dialog.
	 */
	final void showLoginDialog() {
		final CustomDialog dialog = new CustomDialog(getActivity());
		dialog.show();
		dialog.setMessage("您需要登录后才能使用");
		dialog.setConfirmText("取消");
		dialog.setConfirmTextColor(getResources().getColor(R.color.black));
		dialog.setCancelText("立即登录");
		dialog.setCancelTextColor(getResources().getColor(R.color.accent_text));
		dialog.setCancelListener(new ConfirmDialogClickListener(this, dialog));

		dialog.setConfirmListener(new DialogCloseClickListener(this, dialog));

		dialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * Rebinds webCastList to liveAdapter and redraws the whole list.
	 */
	final void refreshAdapter() {
		liveAdapter.setCourses(webCastList);
		liveAdapter.notifyDataSetChanged();
	}

	/**
	 * When offline, shows a toast and stops. When online, clears isLoading, sets isRefreshing and
	 * requests everything again through a new token task.
	 */
	final void reloadLive() {
		if (!NetworkUtil.isNetworkAvailable(this.getActivity())) {
			ToastUtils.showToast(this.getActivity(), "请连接网络");
			recyclerView.a(0);
			return;
		}
		isLoading = false;
		isRefreshing = true;
		requestLiveData();
	}

	/**
	 * Starts bannerController.loadData, the banner fetch that LiveDataCallback triggers.
	 */
	final void pauseBanner() {
		bannerController.loadData();
	}

	/**
	 * Must run after onInit has found recyclerView. It wraps the webcast adapter in
	 * LRecyclerViewAdapter, inflates the banner and menu header views and sets up the 5-column
	 * category grid. It then creates courseEduList and initialises the banner before attaching the
	 * wrapped adapter.
	 */
	private void initRecyclerView() {

		recyclerView
				.setLayoutManager(new DLLinearLayoutManager(getActivity()));
		liveAdapter = new WebCastAdapter();
		liveAdapter.setCourses(webCastList);
		headerAdapter = new LRecyclerViewAdapter(liveAdapter);
		bannerHeaderView = LayoutInflater.from(getActivity()).inflate(
				R.layout.layout_base_banner, recyclerView, false);

		menuHeaderView = LayoutInflater.from(getActivity()).inflate(
				R.layout.layout_live_menu, recyclerView, false);
		menuRecyclerView = (RecyclerView) menuHeaderView
				.findViewById(R.id.live_recyclerview);

		DLGridLayoutManager mGridLayoutManager = new DLGridLayoutManager(
				getActivity(), 5);
		menuRecyclerView.setLayoutManager(mGridLayoutManager);
		menuAdapter = new CourseEduAdapter("tab_menu");
		menuAdapter.setListener(menuItemListener);

		menuRecyclerView.setHasFixedSize(true);
		menuRecyclerView.setAdapter(menuAdapter);
		courseEduList = new ArrayList<>();
		initBanner();
		headerAdapter.b(bannerHeaderView);
		headerAdapter.b(menuHeaderView);
		recyclerView.setAdapter(headerAdapter);

	}

	/**
	 * Field initialisers run before onInit, so this listener already exists when initRecyclerView
	 * attaches it.
	 */
	private CourseEduAdapter.OnCourseEduSelectedListener menuItemListener = new CourseEduMenuListener(
			this);

	/**
	 * Uses liveAdapter, so it must run after initRecyclerView. It sets the title bar texts, hides
	 * the left button and attaches each interaction to its own listener class.
	 */
	private void initListeners() {

		titleBar.getRight_button().setVisibility(View.VISIBLE);
		titleBar.getRight_button().setText("我的直播");
		titleBar.getTitle_text().setText("直播");
		titleBar.getLeft_button().setVisibility(View.GONE);
		titleBar.getRight_button().setOnClickListener(
				new LiveClassClickListener(this));
		titleBar.getTitle_text().setOnClickListener(
				new ScrollToTopClickListener(this));
		errorView.setRetryListener(new ReloadClickListener(this));
		recyclerView.setOnRefreshListener(new RefreshListener(this));
		recyclerView.setOnLoadMoreListener(new LiveCourseLoadMoreListener(this));
		liveAdapter.setOnItemClickListener(new WebcastItemClickListener(this));
	}

	/**
	 * Reads views from bannerHeaderView, so it must run after that view is inflated.
	 * HomeStateViewManager's loading and error views are added to the card at the cdel_width_160
	 * height, and HomeBannerLoader is created with orderLimit 2.
	 */
	private void initBanner() {
		homeBanner = (HomeBanner) bannerHeaderView.findViewById(R.id.home_banner);
		bannerContainer = (FrameLayout) bannerHeaderView.findViewById(R.id.fl_loading_state);
		bannerCardView = (CardView) bannerHeaderView.findViewById(R.id.card_view);

		bannerAdapter = new HomeStateViewManager(getActivity());
		int bannerHeight = AppGlobals.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.cdel_width_160);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, bannerHeight);
		bannerCardView.addView(bannerAdapter.getLoadingView().get_view(), params);
		bannerCardView.addView(bannerAdapter.getErrorView().get_view(), params);
		int orderLimit = 2;
		bannerController = new HomeBannerLoader(homeBanner, bannerAdapter, bannerContainer, getActivity(), orderLimit);
	}

	/**
	 * The order matters: the layout and list are set up before initRecyclerView, which
	 * initListeners depends on, and loadData comes last. A token request with "1" is also sent
	 * here, separate from the one loadData makes through LiveDataCallback.
	 */
	@Override
	protected void onInit(Bundle savedInstanceState) {
		setContentView(R.layout.fragment_live);
		initImageLoader();
		EventBus.getDefault().register(this);
		recyclerView = (LRecyclerView) getView(R.id.live_rv);
		recyclerView.setHasFixedSize(true);
		recyclerView
				.setLayoutManager(new DLLinearLayoutManager(getActivity()));
		recyclerView
				.setRefreshProgressStyle(23);
		recyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
		recyclerView
				.setLoadingMoreProgressStyle(22);
		recyclerView.a(R.color.main_green,
				R.color.main_green, R.color.colorPrimary);
		recyclerView.a("拼命加载中", "已经全部为你呈现了",
				"网络不给力啊，点击再试一次吧");
		TokenApi.requestToken(getActivity(), "1");
		initRecyclerView();
		initListeners();
		loadData();
	}

	/**
	 * Fetches the course category list with a ListLoader reporting to CourseEduCallback, using
	 * order {0}.
	 */
	public void loadZbEduMessage() {
		LiveRequestType temp = LiveRequestType.GET_ZBCOURSEEDUMESSAGE;
		BaseBuilder loader = new ListLoader<>(temp,
				new CourseEduCallback(this));
		loader.addOrder(new int[]{0});
		loader.start();
	}

	/**
	 * Unregisters from EventBus to match the registration made in onInit.
	 */
	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * Only the value "tab_live" applies, and a refresh already under way is not restarted; the
	 * list is scrolled to the top before reloading.
	 */
	@Subscriber(tag = "main_refresh")
	public void onEventMainThread(RefreshEvent event) {
		if ("tab_live".equals(event.getValue())) {
			if (!isRefreshing) {
				recyclerView.scrollToPosition(0);
				recyclerView.b();
				reloadLive();
			}
		}
	}

	/**
	 * Matches stored beans by id and copies only playFlag into them. Each match triggers a full
	 * adapter redraw, and an id not in the list changes nothing.
	 */
	@Subscriber(tag = "refrse_zbplay")
	public void refreshItem(WebCastBean bean) {
		if (webCastList == null) {
			return;
		}
		for (int i = 0; i < webCastList.size(); i++) {
			WebCastBean webCastBean = webCastList.get(i);
			if (webCastBean.getId() == bean.getId()) {
				webCastBean.setPlayFlag(bean.getPlayFlag());
				webCastList.set(i, webCastBean);
				liveAdapter.notifyDataSetChanged();
			}
		}
	}
}
