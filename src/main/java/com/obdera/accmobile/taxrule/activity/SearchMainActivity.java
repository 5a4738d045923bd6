/*
 * Builds and runs the tax-regulation search screen. Each search condition has its own input route.
 * The keyword, date range and area come from separate pages and return through onActivityResult
 * under request codes 0, 21, 22 and 23. Category and issuing organization are picked in dialog
 * fragments, filled from the local helper's lists or, when those hold one entry or fewer, from a
 * network request. The search button packs every condition, with the dates widened to whole
 * months, into an intent for the result page. The base-class hooks share state: findViews reads
 * the area built in init and the fromSource value read in setContentView.
 */
package com.obdera.accmobile.taxrule.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.taxrule.adapter.CategoryAdapter2;
import com.obdera.accmobile.taxrule.adapter.OrgListAdapter;
import com.obdera.accmobile.taxrule.adapter.TaxPagerAdapter;
import com.obdera.accmobile.taxrule.browse.AreaFragment;
import com.obdera.accmobile.taxrule.browse.CategoryDialogFragment;
import com.obdera.accmobile.taxrule.browse.LawOrgDialogFragment;
import com.obdera.accmobile.taxrule.browse.TaxCategoryFragment;
import com.obdera.accmobile.tax.db.AreaCache;
import com.obdera.accmobile.tax.db.LawOrganizationHelper;
import com.obdera.accmobile.tax.api.ApiType;
import com.obdera.accmobile.tax.request.FavouriteRequest;
import com.obdera.accmobile.tax.request.SearchRequest;
import com.obdera.accmobile.taxrule.entity.AreaEntity;
import com.obdera.accmobile.taxrule.entity.CategoryEntity;
import com.obdera.accmobile.taxrule.entity.LawOrganizationEntity;
import com.obdera.accmobile.taxrule.utils.EditTextUtils;
import com.obdera.accmobile.taxrule.utils.MyListView;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.baseui.indicator.view.indicator.FixedIndicatorView;
import com.obdera.baseui.indicator.view.indicator.IndicatorPagerBinder;
import com.obdera.baseui.indicator.view.indicator.slidebar.SlideBar;
import com.obdera.baseui.indicator.view.indicator.transition.IndicatorColorTransition;
import com.obdera.baseui.indicator.view.viewpager.SViewPager;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One onClick handles every view registered in setListeners, choosing its action by view id.
 */
public class SearchMainActivity extends BaseModelFragmentActivity implements
        View.OnClickListener {
    /**
     * 界面顶部的关键字输入栏
     */
    RelativeLayout keywordPanel;
    /**
     * 关键字输入栏-输入关键字
     */
    TextView keywordText;
    /**
     * Tapping it opens the area list page with request code 23.
     */
    LinearLayout areaLayout;
    /**
     * Static, so the last keyword returned by the keyword page is held at class level rather than
     * per instance.
     */
    public static String keyWords;
    /**
     * Built in init from the stored location city, or area id 0 named "全国" when none is stored;
     * replaced by the area page's result, and only its name is sent to the search.
     */
    public AreaEntity area;
    TextView areaText;


    /**
     *  R.id.tax_search_label，点击后收起搜索条件，显示关键字输入栏
     */
    RelativeLayout searchTabLayout;
    /**
     * Shown in place of keywordPanel when the conditions are expanded, and hidden again when they
     * are collapsed.
     */
    LinearLayout contentPanel;
    TextView searchButton;
    LinearLayout bottomLayout;
    /**
     * 可选的机构和分类列表
     */
    public ArrayList<LawOrganizationEntity> organizations = new ArrayList<LawOrganizationEntity>();
    /**
     * The same list object is handed to categoryAdapter in init, so it is cleared and refilled in
     * place rather than replaced.
     */
    public ArrayList<CategoryEntity> categories = new ArrayList<CategoryEntity>();

    /**
     * 当前选中的分类，机构
     */
    public CategoryEntity selectedCategory = new CategoryEntity();
    /**
     * Defaults to id "-1" named "所有" (set in init); the same object goes to the adapter and to the
     * search intent.
     */
    public LawOrganizationEntity selectedOrganization = new LawOrganizationEntity();

    private CategoryAdapter2 categoryAdapter;
    private OrgListAdapter organizationAdapter;
    ImageView emptyImage;
    MyListView resultListView;
    // 搜索条件输入
    EditText questionEditText;
    /**
     * Its trimmed text is sent to the search as "wenhao".
     */
    LinearLayout categoryLayout;
    TextView categoryText;
    LinearLayout organizationLayout;
    TextView organizationText;
    LinearLayout startDateLayout;
    TextView startDateText;
    LinearLayout stopDateLayout;
    TextView stopDateText;
    /**
     * Raw "年…月" strings from the date page; the value "0年0月" means the date was cleared.
     */
    String startTime;
    String stopTime;
    /**
     * 日期控件，11：标记选择的是开始时间，12：标记选择的是结束时间
     *
     */
    public static int dateSelectType;
    // 选择分类框
    CategoryDialogFragment categoryDialog;
    // 选择机构框
    LawOrgDialogFragment organizationDialog;
    /**
     * 来源，为0时显示指示器
     */
    int fromSource;

    public static int pendingRequest;
    public static TextView pendingTextView;
    /** The cell of the chosen start month on the date page; null when none is chosen. */
    public static TextView dateTextView;

    public static int pendingCount;
    public static TextView pendingStopTextView;
    public static int pendingFlag;
    public static int pendingIndex;
    private LinearLayout indicatorContainer;
    private FixedIndicatorView indicatorView;
    /**
     * Binds the indicator tabs to the pager so both follow one adapter.
     */
    IndicatorPagerBinder indicatorPager;
    private SViewPager viewPager;
    private TaxPagerAdapter pagerAdapter;
    /** The tab titles, one a page: the categories, then the areas. */
    private final String[] tabTitles = {"分类", "地区"};


    /**
     * 加载法规分类
     */
    private void loadRegulations() {
        // The callback holds this activity, and any handling of the response is left to that
        // callback.
        RegulationCallback callback = new RegulationCallback(this);
        // Categories are requested with ApiType.REGULATION, not through a category-specific API
        // type.
        new FavouriteRequest<>(ApiType.REGULATION, callback).start();
    }
    /**
     * 初始化并加载分类
     */
    final void loadCategories() {
        ArrayList<CategoryEntity> categories2Load = new LawOrganizationHelper().getCategories();
        // A list with one entry or fewer counts as not cached. For example, a helper returning one
        // category still triggers the network load.
        if (categories2Load != null && categories2Load.size() > 1) {
            applyCategories(categories2Load);
        } else {
            // The loading view is shown before the request; hiding it is left to the request path.
            loadingView.showView();
            loadRegulations();
        }
    }

    /**
     * Mirrors loadCategories for issuing organizations, using the same "more than one entry" test
     * for the cache.
     */
    final void loadOrganizations() {
        ArrayList<LawOrganizationEntity> organization2Load = new LawOrganizationHelper().getOrganizations();

        if (organization2Load != null && organization2Load.size() > 1) {
            // 有缓存，直接加载
            organizations.clear();
            organizations.addAll(organization2Load);
            // The adapter was built over this same list, so it must be told that its contents
            // changed.
            organizationAdapter.notifyDataSetChanged();
            showOrganizationChooser();
        } else {
            loadingView.showView();
            loadIssuingOrganizations();
        }
    }

    private void showOrganizationChooser() {
        showOrganizationDialog();
    }

    /**
     * Shows a toast with the network icon saying the category data cannot be fetched for now.
     */
    final void showCategoryError() {
        EditTextUtils.showToast(BaseApplication.appContext, R.drawable.tax_info_net_100,  "暂时无法获取分类数据，请稍后重试");
    }

    /**
     * @param ctx  ,上下文
     * @param from ,启动SearchMainActivity的来源标识
     */

    public static void launch(Context ctx, int from) {
        // A null context is ignored silently and no page is opened.
        if (ctx == null) {
            return;
        }
        Intent intent = new Intent(ctx, SearchMainActivity.class);
        // Read back in setContentView; 0 selects the "财税法规" title and shows the indicator.
        intent.putExtra("from", from);
        ctx.startActivity(intent);
    }
    /**
     * Copies into the shared list rather than swapping the reference, so categoryAdapter keeps
     * seeing the data.
     */
    private void applyCategories(ArrayList<CategoryEntity> loadedCategories) {
        categories.clear();
        categories.addAll(loadedCategories);
        showCategoryDialog();
    }
    /**
     * 缓存机构列表，缓存中没有时启动线程写入
     *
     * @param organizations2Cache
     */
    public static void cacheOrganizations(List<LawOrganizationEntity> organizations2Cache)
    {
        // The cache object is handed to the thread, which does the writing off the calling thread.
        AreaCache areaCache = new AreaCache();
        List<LawOrganizationEntity> organizations = LawOrganizationHelper
                .getInstance().getOrganizations();// 查询缓存中的机构
        // Writes only when the helper singleton holds one organization or fewer. Because the
        // thread runs asynchronously, a read right after this call may still find the cache empty.
        if (organizations == null || organizations.size() <= 1) {// 如果机构没有被缓存,缓存之
            OrganizationDispatchThread dispatchThread = new OrganizationDispatchThread(
                    organizations2Cache, areaCache);
            dispatchThread.start();
        }
    }

    public void loadIssuingOrganizations() {
        // When offline, the loading view shown by loadOrganizations is hidden here and a toast
        // explains the failure.
        if (NetworkUtil.isNetworkConnected(BaseApplication.appContext)) {// 判断网络是否联通
            ApiType type = ApiType.Issuing_Organization;
            IssuingOrganizationCallback callback = new IssuingOrganizationCallback(this);// 加载颁布单位的回调
            // Organizations come through SearchRequest with ApiType.Issuing_Organization, unlike
            // categories, which use FavouriteRequest.
            SearchRequest<?> request = new SearchRequest<>(type, callback);
            request.start();
        } else {
            loadingView.hideView();
            EditTextUtils.showToast(BaseApplication.appContext, R.drawable.tax_info_net_100, "暂时无法获取颁布单位数据，请稍后重试");

        }
    }

    /**
     * 展示Dialog fragment，选择分类列表
     */
    @SuppressLint("NewApi")
    public void showCategoryDialog() {
        // The dialog is created once and reused; setData runs on every call so it always shows the
        // current list and adapter.
        if (categoryDialog == null) {
            categoryDialog = new CategoryDialogFragment();
        }
        categoryDialog.setData(categories, categoryAdapter);
        // 设置Dialog
        categoryDialog.show(getFragmentManager(), "cateChooseDF");
        // A fresh listener holding this activity is attached after show on every call.
        categoryDialog.setListener(new CategorySelectListener(SearchMainActivity.this));
    }

    /**
     * 展示Dialog fragment、 显示机构
     */
    @SuppressLint("NewApi")
    public void showOrganizationDialog() {
        // Reused like the category dialog, receiving the current organizations and their adapter
        // each time.
        if (organizationDialog == null) {
            organizationDialog = new LawOrgDialogFragment();
        }
        organizationDialog.setData(organizations, organizationAdapter);
        organizationDialog.show(getFragmentManager(), "orgChooseDF");
        organizationDialog.setSelectListener(new OrganizationSelectListener(SearchMainActivity.this));
    }

    /**
     * 格式化日期，需要指定某一天
     *
     * @param dateString
     * @param selectType 日期选择类型（由于每个月的月末日期不一样）
     * @return xxxx-xx-01 ,xxxx-xx-30, xxxx-xx-31, xxxx-02-28, xxxx-02-29.
     */
    public String formatDate(String dateString, int selectType) {
        // A blank date yields "", so the search gets an empty bound for that side.
        if (StringUtils.isEmpty(dateString)) {
            return "";
        }
        // Turns "2016年02月" into "2016-02-", so only the day needs to be appended.
        String retValue = dateString.replace('年', '-');
        retValue = retValue.replace('月', '-');
        // A start date (type 11) always takes day 01; for example, "2016-02-" becomes
        // "2016-02-01".
        if (selectType == 11) {
            return retValue + "01";
        } else {
            // 取出月份，去掉前导零
            String monthIndexString = retValue.substring(
                    Math.min(retValue.indexOf('-') + 1, retValue.length() - 1), retValue.length() - 1);
            if (monthIndexString.startsWith("0")) {
                monthIndexString = monthIndexString.substring(1);
            }
            // Expects a four-digit year at the start; a non-numeric prefix makes parseInt throw
            // NumberFormatException.
            int year = Integer.parseInt(retValue.substring(0, 4));
            if ("2".equals(monthIndexString)) {
                // Gregorian leap rule: 2016 and 2000 give day 29, while 1900 and 2015 give day 28.
                if (year % 400 == 0 || year % 4 == 0 && year % 100 != 0) {
                    return retValue + "29";
                } else {
                    return retValue + "28";
                }
            } else if ("469".contains(monthIndexString) || "11".equals(monthIndexString)) {
                return retValue + "30";
            } else {
                // Every other month ends on day 31; for example, "2016-12-" becomes "2016-12-31".
                return retValue + "31";
            }
        }
    }

    @Override
    protected void findViews() {
        areaLayout = (LinearLayout) findViewById(R.id.area_layout);
        areaText = (TextView) findViewById(R.id.area_text_view);
        // Reads area, so init must already have run.
        areaText.setText(area.getName());
        keywordText = (TextView) findViewById(R.id.input_keyword);
        keywordText.clearFocus();
        keywordPanel = (RelativeLayout) findViewById(R.id.input_keyword_layout);
        searchTabLayout = (RelativeLayout) findViewById(R.id.tax_search_label);
        contentPanel = (LinearLayout) findViewById(R.id.tax_search_content);
        searchButton = (TextView) findViewById(R.id.search_button);
        bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
        emptyImage = (ImageView) findViewById(R.id.empty_image);
        resultListView = (MyListView) findViewById(R.id.list_result);
        questionEditText = (EditText) findViewById(R.id.question_edittext);
        categoryLayout = (LinearLayout) findViewById(R.id.category_layout);
        categoryText = (TextView) findViewById(R.id.category_textview);
        organizationLayout = (LinearLayout) findViewById(R.id.organization_layout);
        organizationText = (TextView) findViewById(R.id.organization_textview);
        startDateLayout = (LinearLayout) findViewById(R.id.start_layout);
        startDateText = (TextView) findViewById(R.id.start_date);
        stopDateLayout = (LinearLayout) findViewById(R.id.stop_layout);
        stopDateText = (TextView) findViewById(R.id.stop_date);
        indicatorContainer = (LinearLayout) findViewById( R.id.indicatorContainer);
        indicatorView = (FixedIndicatorView) findViewById(R.id.tax_search_indicator);
        viewPager = (SViewPager) findViewById(R.id.tax_search_viewpage);
        // Scrolling is turned off on the pager before it is bound to the indicator.
        viewPager.setCanScroll(false);
        // The fragments follow tabTitles by position: categories first, then areas.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new TaxCategoryFragment());
        fragments.add(new AreaFragment());
        pagerAdapter = new TaxPagerAdapter(getSupportFragmentManager(),tabTitles,fragments);
        // 设置指示器颜色
        int normalColor = ContextCompat.getColor(this, R.color.advisory_normal_txt);
        int selectColor = ContextCompat.getColor(this, R.color.advisory_selected_txt);
        IndicatorColorTransition colorTransition = new IndicatorColorTransition();
        colorTransition.setColor(normalColor, selectColor);
        indicatorView.setOnTransitionListener(colorTransition);
        SlideBar slideBar = new SlideBar(this,
                this.getResources().getColor(R.color.advisory_material_blue_bg), 3);
        slideBar.setWidth(160);
        indicatorView.setScrollBar(slideBar);
        indicatorView.setOnItemSelectListener(new IndicatorItemListener(this));
        // The adapter is set through the binder so the indicator and pager share it.
        indicatorPager = new IndicatorPagerBinder(indicatorView, viewPager);
        indicatorPager.setAdapter(pagerAdapter);
        // Only launches with from 0 reveal the indicator; other launches keep the layout's own
        // visibility.
        if(fromSource == 0){
            indicatorView.setVisibility(View.VISIBLE);
            indicatorContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void init() {
        area = new AreaEntity();
        if(StringUtils
                .isNotEmpty(AppPreferences.getInstance().getLocationCityNameId())){
            // The stored city id must be numeric, or parseInt throws.
            area.setAreaid(Integer.parseInt(AppPreferences.getInstance().getLocationCityNameId()));
            area.setName(AppPreferences.getInstance().getLocationCityName());
        }else{
            area.setAreaid(0);
            area.setName("全国");
        }
        // Id "-1" named "所有" is the default for category and organization until the user picks
        // one.
        selectedCategory.setId("-1");
        selectedCategory.setName("所有");
        selectedOrganization.setOrgName("所有");
        selectedOrganization.setOrgID("-1");
        categoryAdapter = new CategoryAdapter2(this, categories,
                selectedCategory);
        organizationAdapter = new OrgListAdapter(this, organizations,
                selectedOrganization);
    }

    @Override
    protected void updateUI() {

    }

    /**
     * 处理关键字、日期和地区选择页返回的结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with no data are dropped for every request code, even ones that would clear a
        // field.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 0:// 输入关键字
                // Only result code 0 is taken as a returned value.
                if (resultCode != 0) {
                    return;
                }
                keyWords = data.getStringExtra("keyWords");
                keywordText.setText(keyWords);
                break;
            case 21:// 选择开始日期
                if (resultCode != 0) {
                    // For the start-date page, any other result code clears the start date text.
                    startDateText.setText("");
                    return;
                }
                startTime = data.getStringExtra("start_time");
                // "0年0月" is the date page's sentinel for "no date" and clears the field.
                if (startTime.equals("0年0月")) {
                    startDateText.setText("");
                } else {
                    startDateText.setText(startTime);
                }
                // The start page also returns the stop time, but the stop text is only cleared
                // here on "0年0月" and never overwritten.
                stopTime = data.getStringExtra("stop_time");
                if (stopTime.equals("0年0月")) {
                    stopDateText.setText("");
                }
                break;
            case 22:// 选择结束日期
                if (resultCode != 0) {
                    return;
                }
                stopTime = data.getStringExtra("stop_time");
                if (stopTime.equals("0年0月")) {
                    stopDateText.setText("");
                } else {
                    stopDateText.setText(stopTime);
                }
                break;
            case 23:// 选择地区
                if (resultCode != 0) {
                    return;
                }
                // A missing area id falls back to 0.
                area.setAreaid(data.getIntExtra("areaId",0));
                area.setName(data.getStringExtra("areaName"));
                area.setEnname(data.getStringExtra("areaEnname"));
                areaText.setText(area.getName());
                break;
        }

    }

    /**
     * 页面内按钮的点击事件定义
     */
    @Override
    public void onClick(View v) {
        // Every click is reported to the event tracker before it is handled.
        EventTracker.onClick(v);
        Intent intent = null;
        // Only the cases that break, rather than return, reach the startActivityForResult call at
        // the end.
        int requestCode = 0;
        switch (v.getId()) {
            case R.id.input_keyword:
                intent = new Intent(this, InputKeywordActivity.class);
                // Passes the current keyword so the input page can start from it.
                intent.putExtra("keyWords", keywordText.getText());
                startActivityForResult(intent, 0);
                return;
            case R.id.category_layout: // 选择分类
                loadCategories();
                return;
            case R.id.organization_layout: // 选择机构
                loadOrganizations();
                return;
            case R.id.start_layout: // 选择开始时间
                // The static dateSelectType tells which bound is being picked: 11 for the start,
                // 12 for the stop.
                dateSelectType = 11;
                intent = new Intent(this, SearchDateSelectActivity.class);
                requestCode = 21;
                intent.putExtra("start_time", startDateText.getText());
                break;
            case R.id.stop_layout: // 选择结束时间
                dateSelectType = 12;
                intent = new Intent(this, SearchDateSelectActivity.class);
                requestCode = 22;
                intent.putExtra("stop_time", stopDateText.getText());
                break;
            case R.id.area_layout:
                intent = new Intent(this, AreaListActivity.class);
                requestCode = 23;
                // The request code is also sent as an extra to the area page.
                intent.putExtra("requestCode",requestCode);
                break;
            case R.id.input_keyword_layout : // 展开搜索条件
                keywordPanel.setVisibility(View.GONE);
                contentPanel.setVisibility(View.VISIBLE);
                return;
            case R.id.tax_search_label : // 收起搜索条件
                keywordPanel.setVisibility(View.VISIBLE);
                contentPanel.setVisibility(View.GONE);
                return;
            case R.id.search_button: // 执行搜索
                Intent searchIntent = new Intent(this, SearchResultAct.class);
                searchIntent.putExtra("from","sousuo");
                searchIntent.putExtra("keyword",keywordText.getText().toString());
                searchIntent.putExtra("area",area.getName());
                searchIntent.putExtra("wenhao",questionEditText.getText().toString().trim());
                searchIntent.putExtra("categoryEntity",selectedCategory);
                searchIntent.putExtra("organizationEntity",selectedOrganization);

                // The start bound becomes the first day of its month and the end bound becomes the
                // last day of its month; empty fields are sent as "".
                searchIntent.putExtra("bbdateStart", formatDate(startDateText.getText().toString(), 11));
                searchIntent.putExtra("bbdateEnd", formatDate(stopDateText.getText().toString(), 12));
                startActivity(searchIntent);
                return;
            default:
                return;
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_tax_search_main);
        // fromSource is read here because findViews uses it later to decide the indicator's
        // visibility.
        fromSource= getIntent().getIntExtra("from",0);
        if(fromSource == 0){
            titleBar.getTitle_text().setText("财税法规");
        }else {
            titleBar.getTitle_text().setText("财税法规搜索");
        }
        // The back button gets its own listener holding this activity, not this activity's
        // onClick.
        titleBar.getLeft_button().setOnClickListener(new SearchMainBackListener(this));
    }

    @Override
    protected void setListeners() {
        // Every clickable condition routes to this activity's onClick.
        areaLayout.setOnClickListener(this);
        keywordText.setOnClickListener(this);
        keywordPanel.setOnClickListener(this);
        searchTabLayout.setOnClickListener(this);
        categoryLayout.setOnClickListener(this);
        organizationLayout.setOnClickListener(this);
        startDateLayout.setOnClickListener(this);
        stopDateLayout.setOnClickListener(this);
        searchButton.setOnClickListener(this);
    }
}
