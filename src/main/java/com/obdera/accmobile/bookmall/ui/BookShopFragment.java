/*
 * Builds the e-book shop screen: a pull-to-refresh list whose header rows are a banner and a
 * horizontal category strip, followed by vertical category sections and a footer. initData
 * inflates the layout, shows the loading view, configures the list, adapters and listeners in a
 * fixed order, then calls loadMenu. Each loader checks connectivity and then either starts a
 * network request, handing it a callback built with this fragment, or reads cached data.
 * gridCategories, listCategories, bannerItems and bannerUrls are cleared and refilled in place, so
 * adapters that hold these same lists see the new contents after a notify.
 */
package com.obdera.accmobile.bookmall.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.app.ui.BaseFragment2;
import com.obdera.accmobile.ebook.adapter.BookCategoryAdapter;
import com.obdera.accmobile.ebook.adapter.HolderDelegateAdapter;
import com.obdera.accmobile.ebook.cache.ActionDataManager;
import com.obdera.accmobile.bookcity.ColumnViewHolderFactory;
import com.obdera.accmobile.bookstore.network.task.RequestTaskGeneric;
import com.obdera.accmobile.bookstore.network.request.ShopRequestType;
import com.obdera.accmobile.cache.key.CacheKeys;
import com.obdera.accmobile.course.entity.Information;
import com.obdera.accmobile.ebook.entity.BookCategory;
import app.question.view.ScreenUtil;
import com.obdera.accmobile.home.widget.MyBanner;
import com.obdera.accmobile.banner.loader.BannerImageLoader;
import com.obdera.accmobile.response.CacheQuery;
import com.obdera.accmobile.home.request.task.BannerRequestTask;
import com.obdera.accmobile.request.LiveRequestType;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.util.NetworkUtil;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 电子书城
 */
public class BookShopFragment<S> extends BaseFragment2 {

    // 网格列表数据
    private List<BookCategory> gridCategories = new ArrayList<>();
    // 下方列表数据
    private List<BookCategory> listCategories = new ArrayList<>();
    // 分类列表请求
    private RequestTaskGeneric<S> categoryRequest;

    LRecyclerView listView;
    private LRecyclerViewAdapter listAdapter;
    private HolderDelegateAdapter categoryListAdapter;
    private BookCategoryAdapter categoryGridAdapter;

    private View headerView;
    private View containerView;

    private RecyclerView categoryGridView;
    // 轮播图占位图
    ImageView placeholderImage;
    // 等待效果
    private View emptyView;

    // 轮播图组件
    MyBanner banner;
    /**
     * Refilled in place by loadLocalBanners; refreshBannerUrls derives bannerUrls from it in the
     * same order, so a banner position indexes both lists alike.
     */
    List<Information> bannerItems = new ArrayList<>();
    // 图片的url地址集合
    private List<String> bannerUrls = new ArrayList<>();
    // 获取轮播图请求
    private BannerRequestTask<S> pictureRequest;

    /**
     * Hides the wait view, then loads banners from the server when a network is available,
     * otherwise from the local cache.
     */
    final void refreshBanner() {
        emptyView.setVisibility(View.GONE);
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            loadBannerPictures();
        } else {
            loadLocalBanners();
        }
    }

    /**
     * Must run after initListView, because it uses listView, and before setupListeners, because it
     * creates the banner that setupListeners uses.
     */
    private void setupRecyclerView() {
        // 加载图书列表
        listView.setLayoutManager(new DLLinearLayoutManager(getActivity()));

        categoryListAdapter = new HolderDelegateAdapter(new ColumnViewHolderFactory());
        // The adapter is given the listCategories list itself, so showListCategories only has to
        // refill that list and notify.
        categoryListAdapter.setCategories(listCategories);

        // Wraps the section adapter so that header and footer rows can be added around the
        // category sections.
        listAdapter = new LRecyclerViewAdapter(categoryListAdapter);

        // 添加headerView
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_book_category, listView, false);
        // The second header row holds the horizontal category RecyclerView; its adapter is created
        // only when the first grid data arrives in showGridCategories.
        containerView = LayoutInflater.from(getActivity()).inflate(R.layout.container_category_list_item, listView, false);
        categoryGridView = (RecyclerView)containerView.findViewById(R.id.list_book_category);
        DLLinearLayoutManager layoutManager = new DLLinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        categoryGridView.setLayoutManager(layoutManager);
    
        // setupBanner looks up its views inside headerView, so it must run after headerView is
        // inflated above.
        setupBanner();
        // Headers appear in the order they are added, so the banner row sits above the category
        // strip.
        listAdapter.addHeaderView(headerView);
        listAdapter.addHeaderView(containerView);

        //添加footerView
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.footer_book_category, listView, false);
        listAdapter.addFooterView(footerView);

        listView.setAdapter(listAdapter);
    }

    private void setupBanner() {
        // 轮播图占位
        placeholderImage = (ImageView)headerView.findViewById(R.id.img_placeholder);
        placeholderImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        emptyView = headerView.findViewById(R.id.view_wait);
        int myWidth = ScreenUtil.getScreenWidth(getActivity());
        banner = (MyBanner)headerView.findViewById(R.id.banner_book);
        // The banner is one third of the screen width tall; for example, a 1080 px wide screen
        // gives 1080 x 360 for both the banner and the placeholder.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(myWidth, myWidth / 3);
        emptyView.setVisibility(View.GONE);
        placeholderImage.setLayoutParams(layoutParams);
        banner.setLayoutParams(layoutParams);

        banner.setBannerStyle(1);// 设置指示器样式

        banner.setImageLoader(new BannerImageLoader());

        //设置banner动画效果,轮播效果
        banner.setBannerAnimation(Transformer.DepthPage);
        //设置是否允许自动轮播
        banner.isAutoPlay(true);
        //设置轮播间隔时间
        banner.setDelayTime(5000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        //占位图加载点击事件
        placeholderImage.setOnClickListener(new ReloadClickListener(this));
        // setupListeners runs after this and sets a BannerClickListener on the same banner.
        bindBannerListener();
    }

    /**
     * Needs listView, banner and errorView to already exist, so it is called from initData after
     * setupRecyclerView.
     */
    private void setupListeners() {

        // 下拉刷新
        listView.setOnRefreshListener(new RefreshListener(this));

        banner.setOnBannerListener(new BannerClickListener(this));

        // 错误页重试
        errorView.setRetryClickListener(new RetryClickListener(this));
    }

    /**
     * The position is turned into text by string concatenation; for example, position 2 is sent as
     * "2".
     */
    void logBannerClick(int position, String img_url) { // 埋点
        Map<String, String> bannerClickParams = EventTracker.buildEventParams("书城", "书城", "", "", "", "");
        bannerClickParams.put("轮换图位置", position + "");
        bannerClickParams.put("轮换图内容", img_url);
        EventTracker.trackEvent("APP-点击-轮换图组件", bannerClickParams);
    }

    void logNavButtonClick(String title) { // 埋点
        Map<String, String> bannerClickParams = EventTracker.buildEventParams("书城", "书城", "", "", "", "");
        bannerClickParams.put("按钮名称", title);
        EventTracker.trackEvent("APP-点击-功能导航按钮", bannerClickParams);
    }

    /**
     * 向网络服务器请求书城数据
     * @param request 已有的请求，为null时新建
     * @param getType 数据类型
     */
    private void requestShopData(RequestTaskGeneric<S> request, ShopRequestType getType) {
        // With no connection, no request is made. The error view shows a connect-to-network
        // message instead.
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            RequestTaskGeneric<S> sRequest = request;
            // A null request creates a new task on each call. Its ShopResultCallback carries
            // getType so the response can be matched to the data that was asked for.
            if (sRequest == null) {
                sRequest = new RequestTaskGeneric<>(getType, new ShopResultCallback(this,getType));
            }
            sRequest.execute();
        } else {
            errorView.setErrText("请连接网络"); // 网络连接失败
            showErrorView();
        }
    }

    /**
     * Copies categoryList into gridCategories, so it must not be null, because addAll would throw.
     * The first call creates the grid adapter over that list and attaches the click listener;
     * later calls only notify. categoryGridView must already be set by setupRecyclerView.
     */
    void showGridCategories(List<BookCategory> categoryList) {
        hideLoadingView();

        gridCategories.clear();
        gridCategories.addAll(categoryList);

        if (categoryGridAdapter == null) {
            categoryGridAdapter = new BookCategoryAdapter(this.gridCategories);
            categoryGridView.setAdapter(categoryGridAdapter);
            categoryGridAdapter.setOnCategoryClickListener(new CategoryClickListener(this));
        } else {
            categoryGridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * categoryListAdapter is created in setupRecyclerView, so this must not be called before
     * initData has run.
     */
    final void showListCategories(List<BookCategory> categoryList) {
        hideLoadingView();
        listCategories.clear();
        listCategories.addAll(categoryList);
        // 刷新添加的图书数据
        this.categoryListAdapter.notifyDataSetChanged();
    }

    // 点击轮播图片的监听
    private void bindBannerListener() {
        banner.setOnBannerListener(new EmptyBannerClickListener(this));
    }

    /**
     * Must run before setupRecyclerView, which sets the adapter on the listView found here.
     */
    private void initListView() {
        listView = (LRecyclerView)findView(R.id.lv_book_category_2);
        listView.setHasFixedSize(true);
        listView.setLayoutManager(new DLLinearLayoutManager(getActivity()));

        // 设置头部加载中Progress的样式
        listView.setRefreshProgressStyle(23);
        listView.setArrowImageView(R.drawable.color_arrow_down);

        // 设置底部加载中Progress的样式
        listView.setLoadingMoreProgressStyle(22);
        listView.setFooterViewColor(R.color.match_your_app,R.color.match_your_app,R.color.load_more_footer_textcolor);

        // The three hints are shown while loading more, when everything is loaded, and when
        // loading fails with a tap-to-retry prompt.
        listView.setFooterViewHint("拼命加载中","已经全部为你呈现了","网络不给力啊，点击再试一次吧");
    }

    // 书城页主动加载本地数据内容。
    private void loadLocalBanners() {
        // The cache key is built from "sc", the same value loadBannerPictures sends as disID.
        CacheQuery<Information> loader = new CacheQuery<>();
        List<Information> cachedData = loader.getBanners(CacheKeys.buildKey("sc"));

        hideLoadingView();

        // 显示网络轮播页
        if (cachedData != null && cachedData.size() > 0) {
            banner.setVisibility(View.VISIBLE);
            placeholderImage.setVisibility(View.GONE);
            bannerItems.clear();
            bannerItems.addAll(cachedData);
            refreshBannerUrls();
        } else { //  显示默认图片
            banner.setVisibility(View.GONE);
            placeholderImage.setVisibility(View.VISIBLE);
        }
    }

    // 向服务器请求分类菜单电子书分类
    final void loadMenu() {
        ShopLoadTask task = new ShopLoadTask(this);
        task.requestToken(getActivity(), "1");
    }

    // 向服务器请求图书轮播图图片，实现的轮播图。
    final void loadBannerPictures() {
        // The request is created once and reused, so later calls add the same parameters to the
        // existing task before running it again.
        if (this.pictureRequest == null) {
            this.pictureRequest = new BannerRequestTask<>(LiveRequestType.GET_PICTURE, new ShopDataCallback(this));
        }
        // 根据不同的域名添加分别的参数信息
        if (BaseVolleyApplication.domain.equals("@chinaacc.com")) {
            this.pictureRequest.getParams().addParam("categoryID", "15");
        } else if (BaseVolleyApplication.domain.equals("@med66.com")) {
            this.pictureRequest.getParams().addParam("categoryID", "21");
        } else if (BaseVolleyApplication.domain.equals("@jianshe99.com")) {
            this.pictureRequest.getParams().addParam("categoryID", "19");
        }
        this.pictureRequest.getParams().addParam("disID", "sc");
        this.pictureRequest.execute();
    }


    // 直接加载本地分类列表数据
    private void loadCategoriesOffline() {
        // Cached categories fill only the horizontal grid. An empty or missing cache shows the
        // error view with a no-books message.
        List<BookCategory> offlinesCategories = ActionDataManager.getShopCategories();
        if (offlinesCategories != null && offlinesCategories.size() > 0) {
            hideErrorView();
            showGridCategories(offlinesCategories);
        } else {
            errorView.setErrText(getActivity().getResources().getString(R.string.toast_no_books));
            showErrorView(); // 没有电子书
        }
    }

    // 向服务器请求分类列表数据
    private void requestShopCategory() {
        requestShopData(this.categoryRequest, ShopRequestType.EBOOK_GET_SHOP_CATEGORY);
    }

    // 加载分类入口
    final void loadCategories() {
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            requestShopCategory(); // 请求网络数据
        } else {
            loadCategoriesOffline();// 直接加载本地分类列表数据
        }
    }

    // 向服务器请求下面图书列表
    final void loadHomeData() {
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            requestShopHome();
        } else {
            loadLocalHome();
        }
    }

    /**
     * Stops the pull-to-refresh animation whatever the cache holds. An empty cache leaves the
     * current list and error view unchanged.
     */
    private void loadLocalHome() {
        List<BookCategory> bigCategoriesOffline = ActionDataManager.getShopHome();
        // 关闭刷新动画
        listView.refreshComplete(1);
        if (bigCategoriesOffline != null && bigCategoriesOffline.size() > 0) {
            hideErrorView();
            showListCategories(bigCategoriesOffline);
        }
    }

    // 向服务器请求图书列表数据
    private void requestShopHome() {
        // Uses the same categoryRequest field as requestShopCategory. Only the type passed along
        // tells the two calls apart when a new task is created.
        requestShopData(this.categoryRequest, ShopRequestType.EBOOK_GET_SHOP_HOME);
    }

    // 根据图书轮播图数据信息设置banner的轮播图片信息
    final void refreshBannerUrls() {
        // Rebuilds the URL list from bannerItems each time, so it never keeps URLs from an earlier
        // set of banners.
        bannerUrls.clear();
        for (Information banner : bannerItems) {
            bannerUrls.add(banner.getImgUrl());
        }
        this.banner.setImages(this.bannerUrls);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The layout must be set first, because every later step looks up views inside it.
        setContentView(R.layout.book_home_category);

        //显示loading图
        showLoadingView();

        initListView();

        setupRecyclerView();
        setupListeners();
        // Of the loaders, only loadMenu is called here.
        loadMenu();
    }

    // 不显示标题栏
    @Override
    public TitleBar createTitleBar() {
        return null;
    }
}
