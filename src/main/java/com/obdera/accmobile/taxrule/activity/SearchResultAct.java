/*
 * Screen for tax-law search results. findViews reads the search criteria from the Intent, builds
 * an AreaEntity and puts every criterion onto the shared requestType. initExtras then loads the
 * first page through loadPage, and SearchResultCallback fills lawList and the LawAdapter.
 * Pull-to-refresh, load-more, the area picker and the three filter popups (category, issuing
 * organization, sort) all go back through loadPage. The `start` parameter moves in steps of 10.
 * After each successful load, SearchHistoryThread2 saves the search in history off the main
 * thread.
 */
package com.obdera.accmobile.taxrule.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.app.ui.widget.LoadErrLayout;
import com.obdera.accmobile.app.ui.widget.TitleWithExtraTextView;
import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.taxrule.adapter.CategoryAdapter2;
import com.obdera.accmobile.taxrule.adapter.LawAdapter;
import com.obdera.accmobile.taxrule.adapter.OrgListAdapter;
import com.obdera.accmobile.taxrule.adapter.SortAdapter;
import com.obdera.accmobile.tax.db.LawOrganizationHelper;
import com.obdera.accmobile.tax.api.ApiType;
import com.obdera.accmobile.tax.request.FavouriteRequest;
import com.obdera.accmobile.tax.request.SearchRequest;
import com.obdera.accmobile.taxrule.entity.AreaEntity;
import com.obdera.accmobile.taxrule.entity.CategoryEntity;
import com.obdera.accmobile.taxrule.entity.LawOrganizationEntity;
import com.obdera.accmobile.taxrule.entity.SearchHistoryEntity;
import com.obdera.accmobile.taxrule.entity.SortEntity;
import com.obdera.accmobile.taxrule.entity.gsonbean.LawEntity;
import com.obdera.accmobile.taxrule.utils.EditTextUtils;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import e.e.theme.ThemeColor;

/**
 * 税务法规模块搜索结果展示界面
 */

public class SearchResultAct extends BaseModelActivity implements View.OnClickListener {

  /**
   * Load-mode codes passed to loadPage and SearchResultCallback: 2 is the first load, 1 is the
   * next page and 101 is a reload after an area change. Only 1 appends results; every other value
   * restarts at start 1.
   */
  static final int HANDLER_REQUEST_RESULT = 2;
  private static final int HANDLER_REQUEST_RESULT_CHANGE_AREA = 101;
  static final int HANDLER_REQUEST_NEXT_PAGE_RESULT = 1;
  /**
   * Request code that onActivityResult checks for the area picker.
   */
  private static final int RESULT_SELECT_AREA = 23;

  /**
   * Kept in step with resultAdapter by SearchResultCallback; its size is reported as the result
   * count.
   */
  List<LawEntity> lawList = new ArrayList<>();
  String keyword;
  private String startDate, endDate;
  /**
   * Holds the `start` value of the latest request: 1 for the first page, then 11, 21, … as
   * loadPage adds 10 for each next page.
   */
  int page = 1;
  /**
   * Every search parameter is stored on this request type, and loadPage sends it as is, so the
   * area, filter and start values must be set on it before each request.
   */
  RequestType requestType = ApiType.TAX_SEARCH;
  CategoryEntity category;
  AreaEntity area;
  LawOrganizationEntity organization;
  TitleWithExtraTextView extraTextTitleView;

  LRecyclerView recyclerView;
  private LRecyclerViewAdapter wrapperAdapter;
  private LawOrganizationHelper dataManager;
  private String docNumber;
  private String from;
  LoadErrLayout errLayout;
  private OrgListAdapter organizationAdapter;
  private CategoryAdapter2 categoryAdapter;
  LawAdapter resultAdapter;
  TextView categoryView, organizationView, sortView;
  /**
   * True when the picker returned an area id different from `area`. SearchHistoryThread2 then
   * skips saving history.
   */
  boolean areaChanged = false;
  /**
   * Set after any of the three filter buttons is tapped; taps on other views leave it unchanged.
   */
  boolean filterClicked = false;
  private SortAdapter sortAdapter;
  private ArrayList<CategoryEntity> categoryList = new ArrayList<>();
  private ArrayList<LawOrganizationEntity> organizationList = new ArrayList<>();
  private List<SortEntity> sortList;
  SortEntity defaultSort;

  @Override public TitleBar createTitleBar() {
    extraTextTitleView = new TitleWithExtraTextView(this);
    return extraTextTitleView;
  }

  /**
   * Accepts only resultCode 0 with non-null data. The `area` field itself is left unchanged: only
   * the title text and the request's area parameter switch to the picked area, and a reload starts
   * again at start 1.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == RESULT_SELECT_AREA) {
      if (resultCode == 0 && data != null) {
        AreaEntity area2 = new AreaEntity();
        area2.setAreaid(data.getIntExtra("areaId", 0));
        area2.setName(data.getStringExtra("areaName"));
        area2.setEnname(data.getStringExtra("areaEnname"));

        extraTextTitleView.getExtraText().setText(area2.getName());
        requestType.addParam("area", area2.getAreaid() + "");
        loadPage(page, HANDLER_REQUEST_RESULT_CHANGE_AREA);
        // Compared against the area from the Intent, so picking the original area again sets this
        // back to false.
        areaChanged = (area2.getAreaid() != area.getAreaid());
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Views other than the three filter buttons return early, so they are neither tracked nor
   * counted in filterClicked.
   */
  @Override public void onClick(View v) {
    ClickTracker.onClick(v);
    String eventBtnName;
    switch (v.getId()) {
      case R.id.organization_view:
        eventBtnName = "颁布单位";
        showOrganizationPopup(v);
        break;
      case R.id.category_view:
        eventBtnName = "分类";
        showCategoryPopup(v);
        break;
      case R.id.indicator:
        eventBtnName = "排序";
        showSortPopup(v);
        break;
      default:
        return;
    }
    trackClick(eventBtnName);
    filterClicked = true;
  }

  @Override protected void setListeners() {
    errLayout = (LoadErrLayout) findViewById(R.id.err_layout);
    extraTextTitleView.getTitle_text().setText("搜索结果");
    // Reads `area`, which findViews builds, so it assumes findViews has already run.
    extraTextTitleView.getExtraText().setText(area.getName());
    sortView = (TextView) findViewById(R.id.indicator);
    categoryView = (TextView) findViewById(R.id.category_view);
    organizationView = (TextView) findViewById(R.id.organization_view);
    initRecyclerView();
  }

  @Override protected void initExtras() {
    loadingView.showView();
    loadPage(page, HANDLER_REQUEST_RESULT);
  }

  /**
   * If the area extra is empty, `area` keeps the AreaEntity defaults. Otherwise its id comes from
   * LawOrganizationHelper.getAreaId, and Integer.parseInt throws if that lookup does not return a
   * number.
   */
  @Override protected void findViews() {
    dataManager = LawOrganizationHelper.getInstance();

    Intent intent = getIntent();
    from = intent.getStringExtra("from");
    String areaString = intent.getStringExtra("area");
    keyword = intent.getStringExtra("keyword");
    docNumber = intent.getStringExtra("wenhao");
    category = (CategoryEntity) intent.getSerializableExtra("categoryEntity");
    organization = (LawOrganizationEntity) intent.getSerializableExtra("organizationEntity");

    startDate = intent.getStringExtra("bbdateStart");
    endDate = intent.getStringExtra("bbdateEnd");

    area = new AreaEntity();
    if (StringUtils.isNotEmpty(areaString)) {
      String areaId = dataManager.getAreaId(areaString);
      area.setName(areaString);
      area.setAreaid(Integer.parseInt(areaId));
    }

    // Must come after `area`, `category` and `organization` are set, because addRequestParams
    // reads all three.
    addRequestParams();

    setupOrganizations();

    setupCategories();

    sortList = new SortEntity().makeSortEntityList();
    defaultSort = new SortEntity(0, "时间倒序");

    // Rebuilt here because setupCategories and setupOrganizations only create adapters when cached
    // data exists; these three adapters are the ones the popups use.
    categoryAdapter = new CategoryAdapter2(this, categoryList, category);
    organizationAdapter = new OrgListAdapter(this, organizationList, organization);
    sortAdapter = new SortAdapter(this, sortList, defaultSort);
  }

  /**
   * Uses the cached categories only when there are at least two of them; with zero or one it
   * fetches from the network instead.
   */
  final void setupCategories() {
    ArrayList<CategoryEntity> list = dataManager.getCategories();
    if (list != null && list.size() > 1) {
      categoryList.clear();
      categoryList.addAll(list);
      categoryAdapter = new CategoryAdapter2(this, categoryList, category);
    } else {
      loadCategories();
    }
  }

  /**
   * Drops the categories on screen before a fresh list is stored, so the next filter tap reads
   * the stored list again.
   */
  final void clearCategoryData() {
    categoryList.clear();
  }

  private void loadCategories() {
    CategoryListCallback callBack = new CategoryListCallback(this);
    FavouriteRequest<CategoryEntity> request =
        new FavouriteRequest<>(ApiType.REGULATION, callBack);
    request.execute();
  }

  final void setupOrganizations() {
    ArrayList<LawOrganizationEntity> list = dataManager.getOrganizations();
    // Needs more than two cached organizations. With fewer, they are requested again through
    // loadOrganizations.
    if (list != null && list.size() > 2) {
      organizationList.clear();
      organizationList.addAll(list);
      organizationAdapter = new OrgListAdapter(this, organizationList, organization);
    } else {
      loadOrganizations();
    }
  }

  @Override protected void init2() {
    setContentView(R.layout.activity_search_result);
  }

  private void initRecyclerView() {

    recyclerView = (LRecyclerView) findViewById(R.id.recyclerView);
    resultAdapter = new LawAdapter(this, lawList);
    wrapperAdapter = new LRecyclerViewAdapter(resultAdapter);
    recyclerView.setAdapter(wrapperAdapter);

    recyclerView.setLayoutManager(new DLLinearLayoutManager(getBaseContext()));
    // Each load-more callback calls loadPage with the next start offset; refresh reloads from
    // start 1.
    recyclerView.setRefreshProgressStyle(2);
    recyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
    recyclerView.setFooterViewColor(R.color.font11, R.color.font11, R.color.dosubmit_blue);

    wrapperAdapter.setOnItemClickListener(new LawItemClickListener(this));

    recyclerView.setOnRefreshListener(new RefreshListener(this));

    recyclerView.setOnLoadMoreListener(new LoadMoreListener(this));
  }

  /**
   * A category or organization id of "-1", or one that is missing, is sent as empty strings, so
   * the server gets no filter. orderType is always "2", whatever sort is selected here.
   */
  private void addRequestParams() {
    requestType.addParam("area", area.getAreaid() + "");
    requestType.addParam("keyword", keyword);
    requestType.addParam("wenhao", docNumber);

    if (category != null && category.getId() != null && !category.getId().equals("-1")) {
      requestType.addParam("category", category.getId());
      requestType.addParam("columnId", category.getColumnId());
      requestType.addParam("columnLevel", category.getColumnLevel());
    } else {
      requestType.addParam("category", "");
      requestType.addParam("columnId", "");
      requestType.addParam("columnLevel", "");
    }
    if (organization == null
        || organization.getOrgID() == null
        || organization.getOrgID().equals("-1")) {
      requestType.addParam("piwen", "");
      requestType.addParam("piwenId", "");
    } else {
      requestType.addParam("piwen", organization.getOrgName());
      requestType.addParam("piwenId", organization.getOrgID());
    }

    requestType.addParam("bbdateStart", startDate);
    requestType.addParam("bbdateEnd", endDate);
    requestType.addParam("orderType", "2");
  }

  /**
   * Returns without saving when category is null. A saved record is either type "0" (nationwide
   * keyword-only) or type "1" (detailed).
   */
  final void saveSearchHistory() {
    SearchHistoryEntity sh2 = new SearchHistoryEntity();
    sh2.setArea(area.getName());
    sh2.setKeyword(keyword);
    sh2.setWenhao(docNumber);
    if (category != null) {
      if (category.getId().equals("-1")) {
        sh2.setCateId("");
      } else {
        sh2.setCateId(category.getId());
      }
    } else {
      return;
    }
    if (organization == null || organization.getOrgID().equals("-1")) {
      sh2.setOrgnization("");
      sh2.setOrgId("");
    } else {
      sh2.setOrgnization(organization.getOrgName());
      sh2.setOrgId(organization.getOrgID());
    }
    sh2.setStartDate(startDate);
    sh2.setEndDate(endDate);

    // 判断该历史记录是否有意义
    if (area.getName().equals("全国")) {
      if (StringUtils.isEmpty(sh2.getKeyword()) && sh2.howManyInput() <= 1) {
        return;
      }
    } else {
      if (sh2.howManyInput() <= 0) {
        return;
      }
    }
    // Example: area 全国, keyword "x", and howManyInput is 1. This becomes a type "0" record with
    // the doc number and dates cleared. Any other saved search becomes type "1".
    if (area.getName().equals("全国")
        && (!StringUtils.isEmpty(sh2.getKeyword()))
        && sh2.howManyInput() == 1) {
      sh2.setSearchType("0");
      sh2.setWenhao("");
      sh2.setStartDate("");
      sh2.setEndDate("");
    } else {
      sh2.setSearchType("1");
    }
    long now = (new Date()).getTime();
    sh2.setSearchDate(now);
    dataManager.insertSearchHistory(sh2);
    // A detailed search also adds a nationwide keyword-only record with the same timestamp, unless
    // the screen was opened with from "zuji". So one search can insert two rows.
    if (sh2.getSearchType().equals("1")) {
      if (!"zuji".equals(from)) {
        SearchHistoryEntity nationSearch = new SearchHistoryEntity();
        nationSearch.setArea("全国");
        nationSearch.setKeyword(sh2.getKeyword());
        nationSearch.setWenhao("");
        nationSearch.setCateId("");
        nationSearch.setOrgId("");
        nationSearch.setOrgnization("");
        nationSearch.setStartDate("");
        nationSearch.setEndDate("");
        nationSearch.setSearchDate(now);
        nationSearch.setSearchType("0");
        dataManager.insertSearchHistory(nationSearch);
      }
    }
  }

  /**
   * Called by SearchResultCallback after every successful non-empty page, next pages included, so
   * history and preferences are written once per load.
   */
  final void startHistoryThread() {
    SearchHistoryThread2 thread = new SearchHistoryThread2(this);
    thread.start();
  }

  /**
   * Without a network, first loads and area reloads show the no-network error view. A failed next
   * page only shows a toast and ends the footer state, so the list already on screen stays
   * visible. Example: with page 11, a next-page call with offset 11 sends start 21.
   */
  final void loadPage(int offset, int which) {
    if (!NetworkUtil.isNetworkAvailable(BaseApplication.context)) {
      loadingView.hideView();
      if (which != HANDLER_REQUEST_NEXT_PAGE_RESULT) {
        showErrorView(0);
      } else {
        ToastUtils.show(context, "请检查您的网络", Toast.LENGTH_SHORT);
        recyclerView.refreshComplete(10);
        recyclerView.setNoMore(false);
      }
      return;
    }
    if (HANDLER_REQUEST_NEXT_PAGE_RESULT == which) {
      page = offset + 10;
    } else {
      page = 1; // first page
    }

    SearchResultCallback callBack = new SearchResultCallback(this, which);
    if (which == HANDLER_REQUEST_NEXT_PAGE_RESULT) {
      requestType.addParam("start", (offset + 10) + "");
    } else {
      requestType.addParam("start", "1");
    }

    FavouriteRequest<LawEntity> request = new FavouriteRequest<>(requestType, callBack);
    request.execute();
  }

  private void showOrganizationPopup(View view) {
    // Fewer than two organizations triggers a reload with a loading indicator instead of a popup;
    // the user has to tap again once the data arrives.
    if (organizationList.size() < 2) {
      loadingView.showView();
      loadOrganizations();
    } else {
      FilterPopup popup = new FilterPopup(this, organizationList, organizationAdapter);
      popup.setSelectCallback(new OrgSelectCallback(this));
      popup.setDismissListener(new SortPopupDismissListener(this));
      highlightArrowStyle(organizationView);
      popup.showAsDropDown(view);
    }
  }

  /**
   * Package-private so the popup dismiss listeners can restore the gray down arrow. setBounds is
   * required because setCompoundDrawables draws nothing for a drawable without bounds.
   */
  void resetArrowStyle(TextView target) {
    if (target == null) {
      return;
    }
    Drawable arrowDrawable = ContextCompat.getDrawable(this, R.drawable.arrow_downward_gray);
    arrowDrawable.setBounds(
        0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
    target.setCompoundDrawables(null, null, arrowDrawable, null);
    target.setTextColor(Color.parseColor("#999999"));
  }

  /**
   * Marks the filter whose popup is open with a blue up arrow and the theme color, until
   * resetArrowStyle restores it.
   */
  private void highlightArrowStyle(TextView target) {
    if (target == null) {
      return;
    }
    Drawable arrowDrawableBlue = ContextCompat.getDrawable(this, R.drawable.arrow_upward_blue);
    arrowDrawableBlue.setBounds(
        0, 0, arrowDrawableBlue.getMinimumWidth(), arrowDrawableBlue.getMinimumHeight());
    target.setCompoundDrawables(null, null, arrowDrawableBlue, null);
    target.setTextColor(ThemeColor.themeColor);
  }

  private void showCategoryPopup(View view) {
    // Only an empty category list triggers a reload; unlike organizations, a single category is
    // enough to open the popup.
    if (categoryList.size() < 1) {
      loadingView.showView();
      loadCategories();
    } else {
      FilterPopup popup = new FilterPopup(this, categoryList, categoryAdapter);
      popup.setSelectCallback(new CategoryPopupSelectCallback(this));
      popup.setDismissListener(new CategoryPopupDismissListener(this));
      highlightArrowStyle(categoryView);
      popup.showAsDropDown(view);
    }
  }

  /**
   * -1 shows the no-data text and 0 shows the no-network text, both with a retry button. Any other
   * code, such as the 1 used for empty results, shows the no-data text with no retry.
   */
  void showErrorView(int which) {
    recyclerView.setVisibility(View.GONE);
    errLayout.setVisibility(View.VISIBLE);
    errLayout.setErrLayoutVisible(true);
    if (which == -1) {
      errLayout.setErrText("暂无法规数据");
    } else if (which == 0) {
      errLayout.setErrText("暂无网络，请稍后重试");
    }
    if (which == -1 || which == 0) {
      errLayout.setRetryVisible(true);
      errLayout.setRetryClickListener(new SearchResultClickListener(this));
    } else {
      errLayout.setErrText("暂无法规数据");
      errLayout.setRetryVisible(false);
    }
  }

  private void showSortPopup(View view) {
    // sortList is built locally in findViews, so this branch only runs if makeSortEntityList
    // returns an empty list.
    if (sortList.size() <= 0) {
      EditTextUtils.showToast(BaseApplication.context, R.drawable.toast_no_data,
          "暂无数据，请稍后重试");
    } else {
      FilterPopup popup = new FilterPopup(this, sortList, sortAdapter);
      popup.setSelectCallback(new SortSelectCallback(this));
      popup.setDismissListener(new PopupDismissListener(this));
      highlightArrowStyle(sortView);
      popup.showAsDropDown(view);
    }
  }

  final void trackClick(String btnName) {
    Map<String, String> dimensions =
        EventTracker.buildEventParams("搜索结果", "", "", "", "", "");
    dimensions.put("按钮名称", btnName);
    EventTracker.trackEvent("APP-点击-功能导航按钮", dimensions);
  }

  /**
   * Also registers this activity as the click handler for the filter buttons; onClick tells them
   * apart by view id.
   */
  @Override protected void updateUI() {
    extraTextTitleView.getLeft_button().setOnClickListener(new BackClickListener(this));
    extraTextTitleView.getExtraText().setOnClickListener(new AreaClickListener(this));
    sortView.setOnClickListener(this);
    categoryView.setOnClickListener(this);
    organizationView.setOnClickListener(this);
  }

  /**
   * Public so other classes can call it as well. Offline, it hides the loading view and shows a
   * toast instead of sending a request.
   */
  public void loadOrganizations() {
    // 网络不可用
    if (!NetworkUtil.isNetworkAvailable(BaseApplication.context)) {
      loadingView.hideView();
      EditTextUtils.showToast(BaseApplication.context, R.drawable.toast_no_data,
          "暂时无法获取颁布单位数据，请稍后重试");
    } else {
      ApiType apiType = ApiType.Issuing_Organization;
      PublisherListCallback callBack = new PublisherListCallback(this);
      SearchRequest<LawOrganizationEntity> request =
          new SearchRequest<>(apiType, callBack);
      request.execute();
    }
  }
}
