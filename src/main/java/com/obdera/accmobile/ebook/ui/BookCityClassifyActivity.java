/*
 * Shows one course's subjects as tabs over a ViewPager and lets the user filter each subject's
 * content through a right-side popup. setContentView reads the course id, name and start position
 * from the launching Intent. findViews binds the views and requests the subject list for that
 * course id, and setupTabs wires the pager and tabs to a subject list. Tapping the screen button
 * requests filter data for the selected tab's subject, and showScreenPopup builds three grids of
 * options. Their selected indices are kept per subject in three SharedPreferences files, which
 * onDestroy clears, so filter choices last only while this activity lives.
 */
package com.obdera.accmobile.ebook.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.ebook.adapter.CityScreenAdapter;
import com.obdera.accmobile.ebook.adapter2.SubjectPagerAdapter;
import com.obdera.accmobile.bookmall.request.api.ApiType;
import com.obdera.accmobile.bookstore.net.builder.ClassifyScreenBuilder;
import com.obdera.accmobile.bookstore.net.builder.TutorShipSubjectBuilder;
import com.obdera.accmobile.bookstore.stat.StatInfo;
import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.ebook.R;
import com.obdera.accmobile.ebook.entity.CityClassifyScreenBean;
import com.obdera.accmobile.ebook.entity.bookshelfbean.TutorShipClassifyBean;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.ebook.widget.BookItemView;
import com.obdera.accmobile.personal.util.NavigationHelper;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.widget.DLGridLayoutManager;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class BookCityClassifyActivity<S> extends
		BaseModelFragmentActivity implements View.OnClickListener {
	private TabLayout tabLayout;

	private TextView screenButton;
	ViewPager viewPager;
	private BookItemView titleBar;
	/**
	 * Position passed in the launching Intent under "position", defaulting to 0.
	 */
	private int intentPosition;

	public static enum PopupDirection {
		LEFT, RIGHT, TOP, BOTTOM
	}

	/**
	 * Stored as an ordinal; showScreenPopup only sets the animation and shows its window when this
	 * equals RIGHT's ordinal, which onClick sets before requesting filter data.
	 */
	private int popupDirection = PopupDirection.LEFT.ordinal();

	/**
	 * One preferences file per filter row, each keyed by "cl" plus the subject's eduSubjectID, so
	 * every subject remembers its own selected index.
	 */
	SharedPreferences formatPrefs, kindPrefs, statePrefs;
	int courseEduId;
	String courseEduName;

	/**
	 * 分类列表
	 * 
	 */
	List<TutorShipClassifyBean.CourseEduSubjectListBean> subjects;

	ArrayList<Fragment> fragments;

	/**
	 * 弹出框页面
	 * 
	 */
	PopupWindow popupWindow;
	/**
	 * 三个筛选状态的记录
	 * 
	 */
	int stateIndex, kindIndex, formatIndex;
	/**
	 * 是不是点击了筛选项
	 * 
	 */
	boolean formatChanged, kindChanged, stateChanged;

	@Override
	public TitleBar createTitleBar() {
		// initViews casts titleBarView to BookItemView, so this must keep returning that type.
		return new BookItemView<>(this);
	}

	@Override
	protected void findViews() {
		initViews();
		loadSubjects();
	}

	/**
	 * Event-bus handler for the "updateCount" tag; the count argument is ignored and the title
	 * bar's second text view is refreshed through NavigationHelper instead.
	 */
	@Subscriber(tag = "updateCount")
	public void getMsg(int num) {
		if (titleBar != null) {
			NavigationHelper.showMessageCount(titleBar.getSecondTextView());
		}
	}

	@Override
	protected void init() {
		// Opened in init so that showScreenPopup can read them and onDestroy can clear them;
		// private mode keeps them to this app.
		formatPrefs = getSharedPreferences("format", MODE_PRIVATE);
		kindPrefs = getSharedPreferences("kind", MODE_PRIVATE);
		statePrefs = getSharedPreferences("state", MODE_PRIVATE);
	}

	@Override
	public void onClick(View v) {
		ClickTracker.onClick(v);
		if (v.getId() == R.id.capter_screen_index) {
			// Stays disabled until PopupDismissListener re-enables it when the popup closes.
			screenButton.setEnabled(false);
			popupDirection = PopupDirection.RIGHT.ordinal();

			int index = tabLayout.getSelectedTabPosition();
			// The filter request uses the subject's courseEduID, whereas showScreenPopup keys
			// stored selections by the same subject's eduSubjectID.
			final int classID = subjects.get(index).getCourseEduID();

			if (NetworkUtil.isConnected(this)) {
				// The response is delivered to CityClassifyScreenDataCallback, which holds this
				// activity.
				BaseBuilder builder = new ClassifyScreenBuilder<>(
						ApiType.GETCITYCLASSIFYSCREEN,
						new CityClassifyScreenDataCallback(this));
				builder.getRequest().addParam("courseEduID", String.valueOf(classID));
				builder.start();
			} else {
				// Offline: shows the network error view with a retry button whose click goes to
				// BookCityCloseClickListener.
				EbookUtils.showCenterToast(this, "请连接网络!");
				errorView.showView();
				errorView.setErrorText(com.obdera.accmobile.ebook.R.string.net_wrong);
				errorView.setRetryVisible(true);
				errorView.setErrorClickListener(new BookCityCloseClickListener(this));
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy, so the updateCount subscriber only
		// receives events while the activity exists.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// commit writes synchronously, so a later launch starts every subject at index 0 in all
		// three filters.
		formatPrefs.edit().clear().commit();
		kindPrefs.edit().clear().commit();
		statePrefs.edit().clear().commit();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (titleBar != null) {
			NavigationHelper.showMessageCount(titleBar.getSecondTextView());
		}
	}

	@Override
	protected void setContentView() {
		Intent intent = getIntent();
		// Missing extras fall back to 0 for the id and position and to null for the name, which
		// initViews then shows as the title.
		courseEduId = intent.getIntExtra("courseEduID", 0);
		courseEduName = intent.getStringExtra("courseEduName");
		intentPosition = intent.getIntExtra("position", 0);
		setContentView(R.layout.activity_book_city_classify);
	}

	@Override
	protected void setListeners() {
		titleBar.getIconView().setOnClickListener(new BookCityShareClickListener(this));
		titleBar.getContainer().setOnClickListener(
				new BookCityDownloadClickListener(this));

	}

	@Override
	protected void updateUI() {

	}

	/**
	 * Shows the loading view and asks for the course's subjects with courseEduId sent as a string;
	 * the result goes to BookCityClassifyDataCallback. Offline, it shows a retryable network error
	 * handled by BookCityBackClickListener.
	 */
	final void loadSubjects() {
		if (NetworkUtil.isConnected(this.getApplicationContext())) {
			loadingView.showView();
			// 发送获取科目的请求
			BaseBuilder builder = new TutorShipSubjectBuilder<>(
					ApiType.GETTUTORSHIPSUBJECT,
					new BookCityClassifyDataCallback(this));

			builder.getRequest().addParam("courseEduID", courseEduId + "");
			builder.start();
		} else {
			EbookUtils.showCenterToast(this, "请连接网络!");
			errorView.showView();
			errorView.setErrorText(com.obdera.accmobile.ebook.R.string.net_wrong);
			errorView.setRetryVisible(true);
			errorView.setErrorClickListener(new BookCityBackClickListener(
					this));
		}
	}

	/**
	 * 初始化页面
	 * 
	 */
	@SuppressLint("InflateParams")
	private void initViews() {
		titleBar = (BookItemView) titleBarView;

		tabLayout = (TabLayout) findViewById(R.id.course_classify_tablayout);
		screenButton = (TextView) findViewById(R.id.capter_screen_index);
		viewPager = (ViewPager) findViewById(R.id.course_classify_viewpager);

		titleBar.setTitle(courseEduName);
		screenButton.setOnClickListener(this);
	}

	/**
	 * 显示筛选的右滑Popupwindow
	 * 
	 */
	void showScreenPopup(CityClassifyScreenBean classScreenBean) {
		// dataBeen is indexed by position: entry 0 feeds the state grid, 1 the kind grid and 2 the
		// format grid, so the response must hold at least three entries.
		List<CityClassifyScreenBean.DataBean> dataBeen = classScreenBean.getData();
		// 筛选内容(view)
		int position = tabLayout.getSelectedTabPosition();
		View contentView;
		final int eduSubjectID = subjects.get(position).getEduSubjectID();
		// Saved selections are read back for this subject, defaulting to 0 so the first option of
		// each row starts selected.
		formatIndex = formatPrefs.getInt("cl" + eduSubjectID, 0);
		kindIndex = kindPrefs.getInt("cl" + eduSubjectID, 0);
		stateIndex = statePrefs.getInt("cl" + eduSubjectID, 0);

		contentView = getLayoutInflater().inflate(
				R.layout.activity_book_city_classify_tab_popup, null);
		final TextView className = (TextView) contentView
				.findViewById(R.id.ckb_state);

		final TextView kindName = (TextView) contentView
				.findViewById(R.id.ckb_kind);

		final TextView formatName = (TextView) contentView
				.findViewById(R.id.ckb_format);

		final RecyclerView classScreenRecycler = (RecyclerView) contentView
				.findViewById(R.id.class_screen_recycler);

		final RecyclerView kindScreenRecycler = (RecyclerView) contentView
				.findViewById(R.id.kind_screen_recycler);

		final RecyclerView formatScreenRecycler = (RecyclerView) contentView
				.findViewById(R.id.format_screen_recycler);

		TextView resetButton = (TextView) contentView
				.findViewById(R.id.btn_reset);

		TextView filter = (TextView) contentView
				.findViewById(R.id.btn_filter);

        // When the application domain equals this value the kind row is hidden, otherwise it is
        // shown; its adapter is built either way.
        if(BaseVolleyApplication.domain.equals("@health.example")){
		    kindName.setVisibility(View.GONE);
		    kindScreenRecycler.setVisibility(View.GONE);
        }else {
		    kindName.setVisibility(View.VISIBLE);
		    kindScreenRecycler.setVisibility(View.VISIBLE);
        }
		// Row 0 is preselected from formatIndex, row 1 from kindIndex and row 2 from stateIndex;
		// for example row 0 with four types and formatIndex 2 yields false, false, true, false.
		ArrayList<Boolean> isClassSelected = getSelectedList(dataBeen,0,formatIndex);
		ArrayList<Boolean> isFormatSelected = getSelectedList(dataBeen,1,kindIndex);
		ArrayList<Boolean> isKindSelected = getSelectedList(dataBeen,2,stateIndex);

		final CityScreenAdapter classAdapter = getScreenAdapter(dataBeen,className,classScreenRecycler,0,isClassSelected);
		final CityScreenAdapter kindAdapter = getScreenAdapter(dataBeen,kindName,kindScreenRecycler,1,isFormatSelected);
		final CityScreenAdapter formatAdapter = getScreenAdapter(dataBeen,formatName,formatScreenRecycler,2,isKindSelected);

		bindResetClick(resetButton, isClassSelected, isFormatSelected, isKindSelected,
				classAdapter, kindAdapter, formatAdapter, eduSubjectID);
		bindFilterClick(dataBeen, filter);

		// Each row gets its own item listener carrying the subject id, that row's selection list,
		// its starting index and its adapter.
		classAdapter.setOnItemClickListener(new ClassifyFirstSelectListener(this,eduSubjectID,isClassSelected, formatIndex,classAdapter));
		kindAdapter.setOnItemClickListener(new ClassifySecondSelectListener(this,eduSubjectID,isFormatSelected, kindIndex,kindAdapter));

		formatAdapter.setOnItemClickListener(new BookCityClassifyItemListener(this,eduSubjectID,isKindSelected, stateIndex,formatAdapter));
		// Focusable popup sized to its content width and the full window height.
		popupWindow = new PopupWindow(contentView,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.MATCH_PARENT, true);

		if (PopupDirection.RIGHT.ordinal() == popupDirection) {
			popupWindow.setAnimationStyle(R.style.Animationpopupwindow);
		}
		// -1 as an ARGB int is opaque white.
		ColorDrawable dw = new ColorDrawable(-1);
		popupWindow.setBackgroundDrawable(dw);
		if (PopupDirection.RIGHT.ordinal() == popupDirection) {
			final View parent = getLayoutInflater().inflate(
					R.layout.activity_ask_question2, null);
			// Shown against a freshly inflated layout at right gravity with a 500 pixel y offset.
			popupWindow.showAtLocation(parent, Gravity.RIGHT, 0, 500);
		}
		// Dims the activity to half alpha while the popup is open; PopupDismissListener restores
		// 1.
		setWindowAlpha(0.5f);
		popupWindow.setOnDismissListener(new PopupDismissListener());
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
		// This replaces the white background set before the popup was shown.
		popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(),
				(Bitmap) null));
	}

	/**
	 * 弹出框消失的监听
	 * 
	 */
	class PopupDismissListener implements PopupWindow.OnDismissListener {

		@Override
		public void onDismiss() {
			// Restores full alpha and zeroes the in-memory indices; the per-subject values in the
			// preferences are untouched, so the next popup reloads them.
			setWindowAlpha(1f);
			formatIndex = 0;
			kindIndex = 0;
			stateIndex = 0;

			screenButton.setEnabled(true);
		}
	}

	private CityScreenAdapter getScreenAdapter(List<CityClassifyScreenBean.DataBean> dataBeen,TextView className,RecyclerView recyclerView,int index,ArrayList<Boolean> isSelected ) {
		recyclerView
				.setLayoutManager(new DLGridLayoutManager(BookCityClassifyActivity.this, 3));
		// Row title and option list both come from dataBeen at index, so index must be below
		// dataBeen.size().
		className.setText(dataBeen.get(index).getTitle());
		CityScreenAdapter adapter = new CityScreenAdapter(this,dataBeen.get(index).getTypes(),isSelected);
		recyclerView.setAdapter(adapter);
		return adapter;
	}
	private ArrayList<Boolean> getSelectedList(List<CityClassifyScreenBean.DataBean> dataBeen,int index,int position){
		ArrayList<Boolean> isSelected = new ArrayList<>();
		// One flag per option in row index, true only at position; a position outside the range,
		// such as a saved index beyond a shorter list, leaves all flags false.
		for (int i = 0; i < dataBeen.get(index).getTypes().size(); i++) {
			isSelected.add(i == position ? true : false);
		}
		return isSelected;
	}

	private void bindResetClick(TextView resetBtn, ArrayList<Boolean> firstSelected,
			ArrayList<Boolean> secondSelected, ArrayList<Boolean> thirdSelected,
			CityScreenAdapter firstAdapter, CityScreenAdapter secondAdapter,
			CityScreenAdapter thirdAdapter, int eduSubjectID) {
		// The reset listener receives all three selection lists and adapters together with the
		// subject id.
		resetBtn.setOnClickListener(new ClassifyResetClickListener(this, firstSelected, firstAdapter,
				secondSelected, secondAdapter, thirdSelected, thirdAdapter, eduSubjectID));
	}

	/**
	 * 设置windownd的透明度
	 * 
	 * @param alpha
	 */
	public void setWindowAlpha(float alpha) {
		// Setting alpha on the activity window's attributes and reapplying them dims everything
		// behind the popup.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = alpha;
		getWindow().setAttributes(lp);
	}

	
	private void bindFilterClick(List<CityClassifyScreenBean.DataBean> dataBean, TextView resetBtn) {
		// The button passed here is btn_filter from showScreenPopup; its click goes to
		// ClassifySelectClickListener with the full filter data.
		ClassifySelectClickListener listener = new ClassifySelectClickListener(this,dataBean);
		resetBtn.setOnClickListener(listener);
	}

	void setupTabs(List<TutorShipClassifyBean.CourseEduSubjectListBean> subjects) {
		// A limit equal to the subject count keeps every subject page alive when switching tabs.
		viewPager.setOffscreenPageLimit(subjects.size());
		SubjectPagerAdapter adapter = new SubjectPagerAdapter(
				getSupportFragmentManager(), fragments, subjects);
		viewPager.setAdapter(adapter);
		tabLayout.setupWithViewPager(viewPager);
		// The custom tab listener is installed after setupWithViewPager and receives the same
		// subjects list.
		BookCityTabSelectedListener listener = new BookCityTabSelectedListener(this, subjects);
		tabLayout.setOnTabSelectedListener(listener);
	}
	final void trackButtonClick(String action) {
		// Event parameters combine the course name with the major and subject names from StatInfo,
		// then the pressed button's name is added.
		Map<String, String> values = EventTracker.buildEventParams("",
				courseEduName, "", "", StatInfo.getInstance().getMajorName(),
				StatInfo.getInstance().getSubjectName());
		values.put("按钮名称", action);
		EventTracker.trackEvent(
				"APP-点击-功能导航按钮", values);
	}

}
