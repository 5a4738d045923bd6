/*
 * Drives the continuing-education home screen. loadDisplayItems fetches the column list from the
 * server, or reads it from the cache when offline. updateColumnList sorts that list into a
 * pull-to-refresh recycler, and the first arrival of data runs initListView, which inflates the
 * account block (an add row plus a swipe list), checks the login state and fills the account list.
 * onAccountSelected, reached through its static helper, stores the session and copies regional
 * settings into PageExtra, then sends the user to phone binding, face verification or the subject
 * page. A "face_event_ok" event on the face tag later triggers loginIfUidPresent.
 */
package com.obdera.accmobile.jijiao.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.response.CacheQuery;
import com.obdera.accmobile.cache.key.CacheKeys;
import com.obdera.accmobile.homepage.data.RecommendDataSource;
import com.obdera.accmobile.adapter5.AccountAdapter;
import com.obdera.accmobile.adapter5.ColumnAdapter;
import com.obdera.accmobile.api.task.SearchRequestTask;
import com.obdera.accmobile.api.request2.ApiRequestType;
import com.obdera.accmobile.prefs2.UserPrefs;
import com.obdera.accmobile.exam.view.swipemenulistview.SwipeMenuListView;
import com.obdera.accmobile.home.entity.ColunmBean;
import com.obdera.accmobile.jijiao.entity.LoginAccount;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.entity.Region;
import com.obdera.accmobile.jijiao.face.bean.FaceEvent;
import com.obdera.accmobile.jijiao.face.verify.FaceStatusChecker;
import com.obdera.accmobile.jijiao.face.verify.FaceVerifyPresenter;
import com.obdera.accmobile.jijiao.service.RegionService;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.log.Logger;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.util.DeviceUtil;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtil;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 会计继续教育
 */
public class ContinueEduHomeActivity<S> extends BaseModelFragmentActivity {
    /**
     * Created in initListView together with wrapperAdapter, so both stay null until the first
     * column list arrives.
     */
    private ColumnAdapter columnAdapter;
    // recycleView的包装Adapter
    private LRecyclerViewAdapter wrapperAdapter;
    private LRecyclerView recyclerView;
    // 会计列表
    private List<ColunmBean> columnList = new ArrayList<>();

    /**
     * Built on the first face check and reused by later checks.
     */
    private FaceVerifyPresenter faceHelper;

    /**
     * Region of the selected account, built in onAccountSelected and sent to SubjectActivity under
     * the "region" key.
     */
    private Region region;

    /**
     * Flags handed to the request callbacks; the offline path and the empty-result path pass
     * typeExam.
     */
    private final int typeLogin = 0;
    private final int typeExam = 1;
    private LinearLayout addLayout;
    /**
     * Taken from the view inflated in initListView, so it is null until then; onResume checks for
     * that.
     */
    SwipeMenuListView swipeListView;
    AccountAdapter accountAdapter;
    boolean editing;
    /**
     * Filled from PageExtra by a face success event if it is still empty.
     */
    String uid;
    /**
     * Built once, so the callback and flag chosen on the first call stay for every later
     * execution.
     */
    private SearchRequestTask<S> displayRequest;
    /**
     * Shared by loginByUid and loginIfUidPresent; whichever builds it first fixes its callback,
     * and later calls only add a uid param before executing.
     */
    private SearchRequestTask<S> loginRequest;

    ArrayList<Boolean> checkedStates = new ArrayList<>();
    /**
     * 缓存KEY
     */
    private String cacheKey = "continueEduHome";
    // 数据是否加载完成
    boolean loaded = false;
    // 从继续教育首页添加账号：地区页可询问是否用网校账号进入
    boolean isAddJiJiao = true;
    /**
     * 动态权限
     */
    String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_continue_edu_home);
    }

    @Override
    protected void findViews() {
        titleBar.getTitle_text().setText("会计继续教育");
        titleBar.getRight_button().setText("编辑");

        recyclerView = findViewById(R.id.recycler_view);
        // The recycler is configured before the first load, because the result path ends in
        // recyclerView.setAdapter.
        initRecyclerView();

        // The first load passes flag 0, the value of typeLogin; the list itself is built when the
        // result reaches updateColumnList.
        loadDisplayItems(0);

        recyclerView.setOnRefreshListener(new ContinueEduRefreshListener(this));
    }

    private void initRecyclerView() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(this));
        recyclerView.setRefreshProgressStyle(22);
    }

    @Override
    protected void init() {

    }

    @Override
    protected void updateUI() {
    }


    @Override
    protected void setListeners() {
        // 返回键
        titleBar.getLeft_button().setOnClickListener(new ContinueEduBackClickListener(this));
        // 右边编辑
        titleBar.getRight_button().setOnClickListener(new ContinueEduEditToggleListener(this));
    }

    /**
     * 跳转到科目列表
     */
    final void openSubjectPage() {
        Intent intent = new Intent(this, SubjectActivity.class);
        Bundle bundle = new Bundle();
        // Sends the region that onAccountSelected set, under the "region" key.
        bundle.putSerializable("region", region);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 刷新账号列表
     */
    final void refreshAccountList() {
        // Needs swipeListView, so it only works after initListView has run; with no accounts it
        // hides the edit button and leaves the list untouched.
        List<LoginAccount> accounts = RegionService.getAccounts();
        if (accounts != null && accounts.size() != 0) {
            // 如果之前已经显示，不再查询一遍，直接刷新
            titleBar.getRight_button().setVisibility(View.VISIBLE);
            swipeListView.setVisibility(View.VISIBLE);
            // The adapter is created once; an existing adapter is reattached as it is, without
            // being given the newly read list.
            if (null == accountAdapter) {
                accountAdapter = new AccountAdapter(this, accounts);
            }
            swipeListView.setAdapter(accountAdapter);
            bindAdapterListener();
        } else {
            titleBar.getRight_button().setVisibility(View.GONE);
        }
    }

    /**
     * 初始化滑动删除
     */
    private void initSwipeMenu() {
        ContinueEduSwipeMenuCreator creator = new ContinueEduSwipeMenuCreator(this);

        // set creator
        swipeListView.setMenuCreator(creator);
        swipeListView.setOnMenuItemClickListener(new ContinueEduSwipeMenuItemListener(this));
    }

    /**
     * 绑定事件监听
     */
    private void bindAdapterListener() {

        if (null != accountAdapter) {
            accountAdapter.setOnRemoveClickListener(new ContinueEduAccountCallback(this));
        }
    }

    /**
     * 选择帐号登陆验证成功后，就会去考验是否需要进行人脸识别验证
     */
    private void startFaceVerify() {
        // Built with the region that is current at first use; later calls reuse the same
        // presenter, and its callback receives the result.
        if (null == faceHelper) {
            faceHelper = new FaceVerifyPresenter(this, getBaseContext(), region, "0");
        }
        // 开始人脸检测验证
        faceHelper.fetchLeftTimes("1", new ContinueEduHomeCallback(this));
    }

    /**
     * 验证用户是否登陆
     */
    private void checkLoginState() {
        // 判断上次登录保存的uid与当前得到的uid是否相同
        if (SessionFacade.isSignedIn() && NetworkUtil.isConnected(this)
                && !TextUtils.equals(getSharedPreferences("loginInfo", MODE_PRIVATE)
                .getString("ji_" + SessionFacade.getOrgName(), "uid"), SessionFacade.getOrgName())) {
            // Runs only when the user is signed in, online, and the value stored under "ji_" plus
            // the org name (default "uid") differs from the org name; the org name is then sent as
            // the uid and refreshAccountList is skipped.
            loginByUid(typeLogin, SessionFacade.getOrgName());
        } else {
            // Otherwise the account list is shown from what RegionService already holds.
            refreshAccountList();
        }
        // 初始化滑动删除
        initSwipeMenu();
    }

    /**
     * Shows the loading view and runs the login with the given uid; flag reaches the callback only
     * when the task is first built.
     */
    private void loginByUid(int flag, String uidStr) {
        loadingView.showView();
        if (loginRequest == null) {
            loginRequest = new SearchRequestTask<>(ApiRequestType.JIXULOGIN, new ContinueEduHomeAccountCallback(this, flag));
            loginRequest.getRequestParams().addParam("driverId", DeviceUtil.getDeviceId(this));
        }
        loginRequest.getRequestParams().addParam("uid", StringUtil.toStringSafe(uidStr));
        loginRequest.execute();
    }

    /**
     * 监测账号是否成功
     *
     * @param info 请求成功后的传递值
     */
    private void onAccountSelected(LoginAccount info) {
        // 保存登录session
        saveAccountSession(info);
        // 更新最新登录的uid
        RegionService.updateUid(String.valueOf(info.getUid()));
        Region region = new Region();
        region.setAreaId(String.valueOf(info.getAreaId()));
        region.setIsExam(String.valueOf(info.getIsExam()));
        region.setIsSimulation(String.valueOf(info.getIsSimulation()));
        region.setTitle(info.getTitle());
        region.setCode(String.valueOf(info.getCode()));
        region.setId(String.valueOf(info.getAgentId()));
        region.setIsOpenAllFuncs(info.getIsOpenAllFuncs());
        Bundle bundle = new Bundle();
        bundle.putSerializable("region", region);
        // The field and the local variable now share one object, so the settings copied after the
        // lookup also reach the checks at the end.
        this.region = region;
        // 获取当前地区信息
        List<Region> regions = RegionService.getRegionsByProvince(String.valueOf(info.getProvinceId()));
        // Looks among the province's regions for the one whose areaId matches; for example, an
        // account with areaId 12 picks the entry whose getAreaId() is "12". With no match or no
        // list, PageExtra is left alone and the new Region keeps only the fields set above.
        Region currentRegion = null;
        if (regions != null) {
            for (int i = 0; i < regions.size(); i++) {
                if (regions.get(i).getAreaId().equals(region.getAreaId())) {
                    currentRegion = regions.get(i);
                    break;
                }
            }

            if (currentRegion != null) {
                // Regional face, memo and exam settings go to PageExtra; the face login status
                // comes from the account, not from the region.
                PageExtra.setFaceStatus(currentRegion.getFaceStatus());
                PageExtra.setFaceLoginStatus(info.getFaceLoginStatus());
                PageExtra.setFaceLocation(currentRegion.getFaceLocation());
                PageExtra.setSuccessMemo(currentRegion.getSuccessMemo());
                PageExtra.setErrorMemo(currentRegion.getErrorMemo());
                PageExtra.setLoginMemo(currentRegion.getLoginMemo());
                PageExtra.setExamMemo(currentRegion.getExamMemo());
                PageExtra.setExamShowInterval(currentRegion.getExamShowInterval());
                //会计继续教育
                PageExtra.setJijiaoBindingPhone(currentRegion.getBindingPhone());
                PageExtra.setJijiaoExamFloatFace(currentRegion.getExamFloatFace());
                PageExtra.setJijiaoExamNumMax(currentRegion.getExamNumMax());
                PageExtra.setJijiaoExamNumMin(currentRegion.getExamNumMin());
                PageExtra.setJijiaoFaceMaxCount(currentRegion.getFaceMaxCount());
                PageExtra.setJijiaoFaceMaxSecond(currentRegion.getFaceMaxSecond());
                PageExtra.setJijiaoOutLine(currentRegion.getOutLine());
                PageExtra.setJijiaoTimeoutMemo(currentRegion.getTimeoutMemo());


                // Only these five settings are copied onto the selected region, which
                // FaceStatusChecker and the bound-phone check then read.
                this.region.setIsSimulation(currentRegion.getIsSimulation());
                this.region.setBindingPhone(currentRegion.getBindingPhone());
                this.region.setFaceStatus(currentRegion.getFaceStatus());
                this.region.setFaceLocation(currentRegion.getFaceLocation());
                this.region.setFaceMaxCount(currentRegion.getFaceMaxCount());
            }
        }

        // A region that requires a bound phone ("1") with an account that has none goes to the
        // phone login page instead of the face check or the subject page.
        if ("1".equals(region.getBindingPhone()) && TextUtils.isEmpty(info.getUserBindingPhone())) {
            ProxyActivity.startPhoneNumLogin(this,info.getTitle(),String.valueOf(info.getAgentId()),String.valueOf(info.getAreaId()));
            return;
        }

        // 验证人脸信息
        if (FaceStatusChecker.isFaceVerifyRequired(region)) {
            startFaceVerify();
        } else {
            openSubjectPage();
        }
    }

    /**
     * Static entry points, visible inside the package, that let other classes call this activity's
     * private methods; each one only forwards its arguments.
     */
    static void saveAccountSession(ContinueEduHomeActivity activity, LoginAccount account) {
        activity.saveAccountSession(account);
    }

    static void showColumns(ContinueEduHomeActivity activity, List columns, int flag) {
        activity.updateColumnList(columns, flag);
    }

    static void showLoadError(ContinueEduHomeActivity activity, boolean isHeader, int flag) {
        activity.loadCachedColumns(isHeader, flag);
    }

    static void applyEditMode(ContinueEduHomeActivity activity, boolean isVisible, ArrayList removed) {
        activity.setAllRemoveState(isVisible, removed);
    }

    static void onAccountSelected(ContinueEduHomeActivity activity, LoginAccount account) {
        activity.onAccountSelected(account);
    }

    /**
     * 保存用户session
     *
     * @param uid      用户id
     * @param memberId 用户memberId
     * @param areaId   用户地区id
     * @param agentId  用户代理id
     */
    private void saveSession(String uid, String memberId, String areaId, String agentId) {
        // Writes the values to PageExtra and also to UserPrefs; memberId is stored in PageExtra as
        // the name.
        PageExtra.setUid(uid);
        PageExtra.setAreaId(areaId);
        PageExtra.setAgentID(agentId);
        PageExtra.setName(memberId);
        // 缓存
        UserPrefs.getInstance().saveUid(uid);
        UserPrefs.getInstance().saveAreaId(areaId);
        UserPrefs.getInstance().saveMemberId(memberId);
        UserPrefs.getInstance().saveLastAgentId(agentId);
    }

    /**
     * 跟新列表数据
     */
    private void updateColumnList(List<ColunmBean> newColumns, int flag) {
        // A non-empty result is sorted with ColumnSortComparator and replaces the contents of
        // columnList; the list object stays the same, and it is the one the column adapter holds.
        if (newColumns != null && newColumns.size() > 0) {
            // 排序
            Collections.sort(newColumns, new ColumnSortComparator(this));

            columnList.clear();
            columnList.addAll(newColumns);

        } else {
            // 没有数据时读缓存数据
            loadCachedColumns(false, typeExam);
        }

        // Trace for an empty result with a non-empty cache: loadCachedColumns calls back in with
        // the cached list, which fills columnList and runs initListView; back here wrapperAdapter
        // is then set, so the refresh branch runs. If the cache is empty too, columnList keeps its
        // old contents.
        if (wrapperAdapter == null) {
            initListView(flag);
        } else {
            if (columnAdapter != null) {
                columnAdapter.refresh();
            }

            recyclerView.a(columnList.size());
            // 这里需要连recyclerview的LRecyclerViewAdapter一起刷新
            wrapperAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads the cached list under the key built from cacheKey; a missing or empty cache does
     * nothing, otherwise the list is fed to updateColumnList with the given flag.
     */
    private void loadCachedColumns(boolean isHeader, int flag) {
        CacheQuery<ColunmBean> cacheQuery = new CacheQuery<>();
        String key = CacheKeys.buildKey(cacheKey);
        List<ColunmBean> cacheColumns = cacheQuery.queryList(key);
        if (cacheColumns != null && cacheColumns.size() != 0) {
            updateColumnList(cacheColumns, flag);
        }
    }

    /**
     * 显示或者隐藏账号的删除状态
     *
     * @param isVisible 是否显示
     * @param removed   移除状态集合
     */
    private void setAllRemoveState(boolean isVisible, ArrayList<Boolean> removed) {
        // Does nothing before an adapter exists; otherwise it sets the given remove state on every
        // account from RegionService and hands the list to the adapter.
        if (accountAdapter == null) {
            return;
        }

        List<LoginAccount> accounts = RegionService.getAccounts();

        if (accounts != null && accounts.size() > 0) {
            for (int i = 0; i < accounts.size(); i++) {
                LoginAccount student = accounts.get(i);
                student.setRemoveState(isVisible);
            }
            accountAdapter.setAccounts(accounts);
        }
    }

    /**
     * 登录方法
     */
    private void loginIfUidPresent(int flag, String uid) {
        // A null or empty uid returns before the loading view appears.
        if (TextUtils.isEmpty(uid)) return;
        loadingView.showView();
        // 登录
        if (loginRequest == null) {
            loginRequest = new SearchRequestTask<>(ApiRequestType.JIXULOGIN, new ContinueEduLoginCallback(this, flag));
            loginRequest.getRequestParams().addParam("driverId", DeviceUtil.getDeviceId(this));
        }
        loginRequest.getRequestParams().addParam("uid", uid);

        loginRequest.execute();
    }

    private void saveAccountSession(LoginAccount info) {
        UserPrefs.getInstance().saveLogin(true);
        saveSession(String.valueOf(info.getUid()), String.valueOf(info.getMemberId()), String.valueOf(info.getAreaId()), String.valueOf(info.getAgentId()));
        // Must follow saveSession, because the agent id is read back from PageExtra, where
        // saveSession has just stored this account's agent id.
        UserPrefs.getInstance().saveIsFirst(PageExtra.getAgentID(), false);

    }

    /**
     * Runs once, on the first column data; the adapter wraps columnList itself, so later changes
     * to that list show after a refresh.
     */
    private void initListView(int isHeader) {
        RecommendDataSource placeholderItem = new RecommendDataSource("");
        columnAdapter = new ColumnAdapter(placeholderItem, columnList);
        wrapperAdapter = new LRecyclerViewAdapter(columnAdapter);

        // The add row and the swipe list come from this inflated view, so addLayout and
        // swipeListView exist only from here on.
        View add_items = View.inflate(this, R.layout.layout_solve, null);
        addLayout = add_items.findViewById(R.id.address_list_add);
        swipeListView = add_items.findViewById(R.id.swipe_list_view);

        wrapperAdapter.b(add_items);

        // 底部
        View appFinish = LayoutInflater.from(this).inflate(R.layout.layout_app_finish, recyclerView, false);
        wrapperAdapter.a(appFinish);

        // The recycler gets its adapter before checkLoginState fills the account list.
        recyclerView.setAdapter(wrapperAdapter);
        // 验证是否登陆
        checkLoginState();
        // 点击事件
        addLayout.setOnClickListener(new ContinueEduAddClickListener(this));
        // 为列表添加点击事件
        swipeListView.setOnItemClickListener(new ContinueEduItemClickListener(this));

    }

    /**
     * 加载展示栏目中的数据
     */
    final void loadDisplayItems(int flag) {
        boolean netState = NetworkUtil.isConnected(this);
        if (netState) {
            loadingView.showView();
            // The task and its callback, carrying the flag of the first call, are built once;
            // later calls execute the same task again.
            if (displayRequest == null) {
                displayRequest = new SearchRequestTask<>(ApiRequestType.GET_ESSEL_DISPLAY_ITEM
                        , new ContinueEduDataCallback(this, flag));
            }
            displayRequest.execute();
        } else {
            // Offline, the cached columns are shown with flag typeExam, whatever flag was passed
            // in.
            loadCachedColumns(false, typeExam);
        }
    }

    @Subscriber(tag = "face_event_tag")
    public void onEventMainThread(FaceEvent event) {
        Logger.debug(TAG, "ContinueEduHomeActivity FaceEvent: " + event);
        if (event != null) {
            // Acts only on the "face_event_ok" state from tag "0" or "1"; other events, and null,
            // are only logged.
            if (("0".equals(event.getFromTag()) || "1".equals(event.getFromTag())) && "face_event_ok".equals(event.getState())) {
                if (TextUtils.isEmpty(uid)) {
                    uid = PageExtra.getUid();
                }
                loginIfUidPresent(typeLogin, uid);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads the accounts on every resume; with none, the edit button and the list are
        // hidden.
        List<LoginAccount> accounts = RegionService.getAccounts();
        if(accounts == null || accounts.size() == 0){
            titleBar.getRight_button().setVisibility(View.GONE);
            ListView listView = swipeListView;
            if(listView!=null) listView.setVisibility(View.GONE);
            return;
        }

        // 如果之前已经显示，不再查询一遍，直接刷新
        titleBar.getRight_button().setVisibility(View.VISIBLE);
        // The first resume after initListView builds the adapter, and later resumes pass it the
        // fresh list; both paths reset edit mode and the button text. Before initListView,
        // swipeListView is null and only the edit button is shown.
        if (null == accountAdapter && swipeListView != null) {
            editing = false;
            titleBar.getRight_button().setText("编辑");
            accountAdapter = new AccountAdapter(ContinueEduHomeActivity.this, accounts);
            swipeListView.setVisibility(View.VISIBLE);
            swipeListView.setAdapter(accountAdapter);
            bindAdapterListener();
        } else {
            if (swipeListView != null) {
                swipeListView.setVisibility(View.VISIBLE);
                accountAdapter.setAccounts(accounts);
                editing = false;
                titleBar.getRight_button().setText("编辑");
            }
        }
    }

    /**
     * Unlike the shared loginRequest, builds a new login task on every call, with
     * ContinueEduAccountCallback2 and the uid turned into text.
     */
    final void loginAndRefresh(int uid) {
        // 重新登录
        BaseBuilder request = new SearchRequestTask<>(ApiRequestType.JIXULOGIN
                , new ContinueEduAccountCallback2(this));
        request.getRequestParams().addParam("driverId", DeviceUtil.getDeviceId(this));
        request.getRequestParams().addParam("uid", String.valueOf(uid));
        request.execute();
    }
}
