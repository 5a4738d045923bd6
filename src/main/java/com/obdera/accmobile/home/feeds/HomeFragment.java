/*
 * Builds the home screen for the currently chosen second-level category. It has four sections: a
 * banner carousel, a one- or two-page category menu, a three-column quick-entry grid and a tabbed
 * feed pager. When the device is online each section is requested through PayOrderLoader, and each
 * `handle*Result(0, json)` response is saved in HomeCacheDao under its own key; when offline the
 * cached JSON is replayed with type 1, so it is not saved again. Every section sits behind a
 * loading/error helper whose retry button reloads only that section. Event-bus subscriptions
 * registered in initView and removed in onDestroy drive pull-to-refresh, class switching, tab
 * selection and the unread badge. A popup ad is shown at most as many times as its remaining
 * count, which AdRecordDao stores per organisation.
 */
package com.obdera.accmobile.home.feeds;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.download.DownloadConstants;
import com.obdera.accmobile.app.ui.BaseFragment;
import com.obdera.accmobile.app.xtablayout.XTabLayout;
import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.analytics.RefreshEvent;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.home.entity.AdPopBean;
import com.obdera.accmobile.home.entity.BannerInfo;
import com.obdera.accmobile.home.entity.FeedsTabInfo;
import com.obdera.accmobile.home.entity.HbInfo;
import com.obdera.accmobile.home.entity.HomeTipsEvent;
import com.obdera.accmobile.home.entity.MarketBean;
import com.obdera.accmobile.home.entity.ScrollEvent;
import com.obdera.accmobile.home.entity.TabFamousTeacherSelectEvent;
import com.obdera.accmobile.home.entity.TutorShipMessageEvent;
import com.obdera.accmobile.home.utils.AdvertisementDialog;
import com.obdera.accmobile.home.utils.EmptyStateHelper;
import com.obdera.accmobile.home.utils.EventStatistics;
import com.obdera.accmobile.home.utils.LoadingStateHelper;
import com.obdera.accmobile.home.widget.HomeBanner;
import com.obdera.accmobile.adapter3.TabPagerAdapter;
import com.obdera.accmobile.adapter3.MarketTopPagerAdapter;
import com.obdera.accmobile.adapter3.MarketAdapter;
import com.obdera.accmobile.homepage.cache.AdRecordDao;
import com.obdera.accmobile.homepage.cache.HomeCacheDao;
import com.obdera.accmobile.banner.loader.GlideImageLoader;
import com.obdera.accmobile.home.api.PayOrderLoader;
import com.obdera.accmobile.mall.api.MallApi;
import com.obdera.accmobile.message.state.MessageEnabledFlag;
import com.obdera.accmobile.report.util.EmptyChecker;
import com.obdera.baseui.widget.DLGridLayoutManager;
import com.obdera.dlpermison.permison.request.PermissionRequester;
import com.obdera.framework.log.Logger;
import com.obdera.framework.session.SessionPrefs;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;
import com.obdera.framework.util.WeakHandler;
import com.youth.banner.Transformer;

import app.core.AppGlobals;
import app.support.JsonHelper;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class HomeFragment<S> extends BaseFragment implements AppBarLayout.OnOffsetChangedListener {
    final String TAG = HomeFragment.class.getSimpleName();
    private final int pageLimit = 15;
    private final int autoLoopDelay = 2000;
    PtrFrameLayout refreshLayout;
    private CardView adContainer;
    private TextView categoryTextView;
    private AppBarLayout appBarLayout;
    private ImageView messageButton;
    private  ImageView unreadDot;
    private ImageView searchButton;
    private EditText searchEdit;
    private FrameLayout bannerContainer;
    private LinearLayout headerLayout;
    private RelativeLayout marketSection;
    private FrameLayout marketContainer;
    private RecyclerView quickEntryView;
    private FrameLayout quickEntryContainer;
    private FrameLayout feedsContainer;
    private TextView tabHintView;
    private ImageView marketDotFirst;
    private ImageView marketDotSecond;
    private com.obdera.accmobile.home.widget.HomeBanner homeBanner;
    private ViewPager marketViewPager;
    private LinearLayout marketIndicator;
    private ArrayList<Fragment> marketFragments = new ArrayList<>();//首页顶部，课程分类fragment
    /**
     * Filled in initMarketViews with exactly two dots, one per possible menu page; renderMarket
     * selects the dot whose index matches the menu pager's current item, so it relies on there
     * never being more than two pages.
     */
    ArrayList<ImageView> marketDots;
    private List<String> bannerImageUrls = new ArrayList<>();
    private List<BannerInfo.BannerItemInfo> bannerItems = new ArrayList<>();
    private List<MarketBean.MarketItemInfo> quickEntryItems = new ArrayList<>();
    /**
     * Updated on every setUserVisibleHint call; showPopAdIfNeeded shows nothing while this is
     * false and leaves the pending ad in place for a later call.
     */
    private  boolean visibleToUser;
    String secCategoryName;
    private String secCategoryId;
    LinearLayout feedsIndicatorLayout;
    /**
     * 推广页交互
     */
    private com.nineoldandroids.animation.ObjectAnimator shakeAnimator;
    ImageView shakeIcon;
    HbInfo homeAdInfo;
    // 标签页列表
    List<FeedsTabInfo.TabInfo> feedsTabs;
    LoadingStateHelper bannerLoadingView;
    LoadingStateHelper marketLoadingView;
    EmptyStateHelper feedsLoadingView;
    LoadingStateHelper quickEntryLoadingView;
    /**
     * Ad waiting to be shown as a popup. showPopAdIfNeeded sets it to null just before displaying
     * it, so a later visibility change cannot show the same ad again.
     */
    HbInfo pendingPopAd;
    private ViewPager feedsViewPager;
    private XTabLayout tabLayout;
    private MarketTopPagerAdapter marketPagerAdapter;//顶部模块分类
    private TabPagerAdapter feedsPagerAdapter ;
    private MarketAdapter quickEntryAdapter;
    /**
     * Messages 104 and 105 are queued here by loadAllHomeData and handled by
     * HandlerMessageCallback; onDestroy removes them, together with 100, so none run after the
     * fragment is gone.
     */
    WeakHandler taskHandler = new WeakHandler(new HandlerMessageCallback(this));

    /**
     * Never returns null: with no result it returns an empty bean, otherwise it copies the
     * result's pop count, type (as a string), url, icon, title and jump type into the popup bean.
     */
    private AdPopBean convertToPopAd(HbInfo hbInfo) {
        AdPopBean adPopBean = new AdPopBean();
        if (hbInfo.getResult() == null) {
            return adPopBean;
        }
        adPopBean.setPopupLimit(hbInfo.getResult().getPopNum());
        adPopBean.setPopupType(String.valueOf(hbInfo.getResult().getType()));
        adPopBean.setPopupUrl(hbInfo.getResult().getUrl());
        adPopBean.setPopupImg(hbInfo.getResult().getIcon());
        adPopBean.setMsg(hbInfo.getResult().getTitle());
        adPopBean.setJumpType(hbInfo.getResult().getJumpType());
        return adPopBean;
    }


    public static HomeFragment newInstance(Bundle bundle) {
        HomeFragment homeFragment = new HomeFragment();
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    /**
     * The type argument is 0 for a fresh network response, which is then cached under "banners",
     * and 1 for JSON read back from that cache, which is not rewritten. An empty string or a
     * missing result shows the empty state. A zero-length list hides the whole container instead,
     * and any parse or render exception shows the error view with the exception message.
     */
    final void handleBannerResult(int type, String jsonStr) {
        // Switching to content first clears any loading or error view left from an earlier
        // attempt; each branch below then overrides it where needed.
        bannerLoadingView.showContent();
        if (StringUtil.isEmpty(jsonStr)) {
            bannerLoadingView.showEmpty();
            return;
        }

        try {
            BannerInfo bannerInfo = (BannerInfo) JsonHelper.getInstance().fromJson2(BannerInfo.class, jsonStr);
            if (bannerInfo == null || bannerInfo.getResult() == null) {
                bannerLoadingView.showEmpty();
                return;
            }

            int bannerSize = bannerInfo.getResult().size();
            if (bannerSize <= 0) {
                bannerContainer.setVisibility(View.GONE);
                return;
            } else {
                bannerContainer.setVisibility(View.VISIBLE);
            }

            // Both lists are cleared before refilling so a refresh replaces the carousel instead
            // of appending to it; index i in the url list matches index i in the item list, which
            // the click listener needs.
            bannerItems.clear();
            bannerImageUrls.clear();
            for (int i = 0; i < bannerSize; i++) {
                BannerInfo.BannerItemInfo bannerItem = bannerInfo.getResult().get(i);
                //广告图片
                bannerImageUrls.add(bannerItem.getImgUrl());
                bannerItems.add(bannerItem);
                Logger.debug(TAG, "imges = " + bannerItem.getImgUrl());
            }

            renderBanners(bannerImageUrls, bannerItems);
            if (type == 0) {
                HomeCacheDao.saveJson("banners", jsonStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
            bannerLoadingView.showError(e.getMessage());

        }
    }

    /**
     * popNum is the remaining display count. It is decremented and stored before the dialog is
     * shown, so a count of 3 is saved as "2" and then one popup appears. The record is stored
     * under the current organisation name, which showPopAdIfNeeded later reads back. Nothing is
     * shown when the activity is gone or the ad has no image, but the count has already been used
     * up by then.
     */
    private  void showPopAd(AdPopBean adPopBeanDB, int popNum) {
        // 显示弹窗
        if (popNum > 0) {
            try {
                adPopBeanDB.setPopupLimit(--popNum + "");
                AdRecordDao.saveRecord(adPopBeanDB, SessionFacade.getOrgName());
                if (getActivity() == null) {
                    return;
                }
                Logger.debug(TAG,"pop ad before show");
                if(StringUtils.isNotEmpty(adPopBeanDB.getPopupImg())) {
                    AdvertisementDialog.show(getActivity(), adPopBeanDB);//展示广告信息
                }
            } catch (Exception e) {
                Logger.debug(TAG,"pop ad Exception="+e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * Used when tabs are already on screen. The cached tab JSON is read before the request and
     * handed to TabDataSubscriber together with the callback. Offline, the callback fires at once
     * without touching the cache or the current tabs.
     */
    private  void refreshFeedsTabs(FinishCallback callback) {
        String cateId = AppPreferences.getInstance().getTutorshipCourseSecCategoryId();
        //读缓存
        String jsonStr = HomeCacheDao.getJson("feedstab");
        if (NetworkUtil.isConnected(getActivity())) {
            //有网访问网络
            PayOrderLoader.getInstance().requestFeedsTabs(cateId, new TabDataSubscriber(this, jsonStr, callback));
        } else {
            callback.onFinish();
        }
    }

    /**
     * 显示banner
     */
    private void renderBanners(List<String> bannerImageUrls, List<BannerInfo.BannerItemInfo> bannerItems) {
        // 设置图片
        homeBanner.setImages(bannerImageUrls);
        // 设置banner样式
        homeBanner.setBannerStyle(1);
        // 设置图片加载器
        homeBanner.setImageLoader(new GlideImageLoader());
        // 设置banner动画效果
        homeBanner.setBannerAnimation(Transformer.Default);
        // 是否使用轮播
        homeBanner.isAutoPlay(true);
        // 设置轮播时间
        homeBanner.setDelayTime(5000);
        // Gravity and banner style are passed as the library's integer codes and left as they are.
        homeBanner.setIndicatorGravity(6);
        // 设置banner点击监听事件
        homeBanner.setOnBannerListener(new BannerClickListener(this,bannerItems));
        // start() must come after all setters, because the banner reads its images, loader and
        // timing when it starts.
        homeBanner.start();// banner开始加载
    }

    /**
     * Same flow as handleBannerResult, but for the top category menu. Type 0 caches the JSON under
     * "market" and type 1 comes from that cache. A zero-length result hides marketContainer, and
     * the parsed list is handed to renderMarket, which adds a "more" entry to it.
     */
    final void handleMarketResult(int type, final String jsonStr) {
        marketLoadingView.showContent();
        if (StringUtils.isEmpty(jsonStr)) {
            marketLoadingView.showEmpty();
            return;
        }

        try {
            MarketBean marketBean = (MarketBean) JsonHelper.getInstance().fromJson2(MarketBean.class, jsonStr);
            if (marketBean == null || marketBean.getResult() == null) {
                marketLoadingView.showEmpty();
                return;
            }

            int marketSize = marketBean.getResult().size();
            if (marketSize <= 0) {
                marketContainer.setVisibility(View.GONE);
                return;
            } else {
                marketContainer.setVisibility(View.VISIBLE);
            }
            renderMarket(marketBean.getResult());

            if (type == 0) {
                HomeCacheDao.saveJson("market", jsonStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
            marketLoadingView.showError(e.getMessage());
        }
    }

    /**
     * Parses the quick-entry menu into the list that quickEntryAdapter already holds. The list is
     * cleared and refilled in place instead of being swapped, so the adapter keeps its reference
     * and notifyDataSetChanged redraws it. Type 0 caches the JSON under "quickentry".
     */
    final void handleQuickEntryResult(int type, String jsonStr) {
        quickEntryLoadingView.showContent();
        if (StringUtil.isEmpty(jsonStr)) {
            quickEntryLoadingView.showEmpty();
            return;
        }

        try {
            MarketBean quickEntryBean = (MarketBean) JsonHelper.getInstance().fromJson2(MarketBean.class, jsonStr);

            if (quickEntryBean == null || quickEntryBean.getResult() == null) {
                quickEntryLoadingView.showEmpty();
                return;
            }

            int entrySize = quickEntryBean.getResult().size();
            if (entrySize <= 0) {
                quickEntryContainer.setVisibility(View.GONE);
                return;
            } else {
                quickEntryContainer.setVisibility(View.VISIBLE);
            }

            // 渲染快捷入口
            quickEntryItems.clear();
            quickEntryItems.addAll(quickEntryBean.getResult());
            quickEntryAdapter.notifyDataSetChanged();

            if (type == 0) {
                HomeCacheDao.saveJson("quickentry", jsonStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
            quickEntryLoadingView.showError(e.getMessage());

        }
    }

    /**
     * Unlike the other sections there is no size check: an empty tab list is still passed to the
     * adapter and the indicator is made visible. Making the indicator visible matters later,
     * because refreshHome uses its visibility to decide between refreshing the tabs in place and
     * loading them from scratch.
     */
    final void handleFeedsTabsResult(int type, String jsonStr) {
        feedsLoadingView.showContent();
        if (StringUtil.isEmpty(jsonStr)) {
            feedsLoadingView.showEmpty();
            return;
        }

        try {
            FeedsTabInfo feedsTabsBean = (FeedsTabInfo) JsonHelper.getInstance().fromJson2(FeedsTabInfo.class, jsonStr);
            if (feedsTabsBean == null || feedsTabsBean.getResult() == null) {
                feedsLoadingView.showEmpty();
                return;
            }

            // 渲染标签页
            feedsIndicatorLayout.setVisibility(View.VISIBLE);
            feedsTabs = feedsTabsBean.getResult();
            feedsPagerAdapter.setTabs(feedsTabs);
            // Keeps one page on each side of the current tab alive in the pager.
            feedsViewPager.setOffscreenPageLimit(1);


            if (type == 0) {
                HomeCacheDao.saveJson("feedstab", jsonStr);
            }
        } catch (Exception e) {
            feedsLoadingView.showError(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 首页顶部菜单
     *
     * @param marketInfos
     */
    private void renderMarket(List<MarketBean.MarketItemInfo> marketInfos) {
        // Splits the menu into pages of five after adding a "more" entry of type 1001. With fewer
        // than 10 items the entry is appended, otherwise it is inserted at index 9, so it is
        // always inside the first ten. For example, 7 items become 8, giving page one items 0–4
        // and page two items 5–7, with dots shown. 12 items become 13, but only indexes 0–9 are
        // used, so "more" ends page two and the last three are dropped. 3 items become 4 on a
        // single page with dots hidden.
        marketFragments.clear();
        ArrayList<MarketBean.MarketItemInfo> list1 = new ArrayList();
        ArrayList<MarketBean.MarketItemInfo> list2 = new ArrayList();
        MarketBean.MarketItemInfo allMarketItemInfo = new MarketBean.MarketItemInfo();
        allMarketItemInfo.setMenuName(getString(R.string.more));
        allMarketItemInfo.setType("1001");
        if (marketInfos.size() < 10) {
            // This adds to the list passed in, which for the market comes straight from the parsed
            // bean.
            marketInfos.add(allMarketItemInfo);//加一个查看更多
        } else {
            marketInfos.add(9, allMarketItemInfo);
        }
        if (marketInfos.size() > 5) {
            int size = marketInfos.size();
            if (size > 10) {
                size = 10;
            }

            for (int i = 0; i < size; i++) {
                if (i < 5) {
                    list1.add(marketInfos.get(i));
                } else {
                    list2.add(marketInfos.get(i));
                }
            }
            marketFragments.add(MarketFragment.newInstance(list1)
            );
            marketFragments.add(MarketFragment.newInstance(list2));
            marketIndicator.setVisibility(View.VISIBLE);
        } else {
            int size = marketInfos.size();
            for (int i = 0; i < size; i++) {
                list1.add(marketInfos.get(i));
            }
            marketFragments.add(MarketFragment.newInstance(list1));

            marketIndicator.setVisibility(View.GONE);

        }
        // A new adapter is built on every render so the pager picks up the new page count; the
        // fragments come from the shared marketFragments list cleared above.
        marketPagerAdapter = new MarketTopPagerAdapter(getFragmentManager(), marketFragments);//适配器
        marketViewPager.setAdapter(marketPagerAdapter);
        // Every dot is deselected first, then only the one matching the current page is selected,
        // so exactly one dot is highlighted even when the page count changed.
        for (int i = 0; i < marketDots.size(); i++) {
            if (marketDots.get(i) != null) {
                marketDots.get(i).setSelected(false);
            }
        }
        marketDots.get(marketViewPager.getCurrentItem()).setSelected(true);//重新选择设置标志
        // Old listeners are removed before adding a fresh one, so repeated renders do not stack
        // several dot-updating listeners on the pager.
        marketViewPager.clearOnPageChangeListeners();
        marketViewPager.addOnPageChangeListener(new BannerPageChangeListener(this));


    }

    private void requestStoragePermission() {
        PermissionRequester.request(getActivity(), new CameraPermissionCallback(this), getString(R.string.must_permissions), DownloadConstants.PERMISSIONS);
    }

    /**
     * Requests ad position "2" for the stored first- and second-level category ids; offline it
     * does nothing and has no cache fallback.
     */
    final void loadHomeAd() {
        String eduId = AppPreferences.getInstance().getTutorshipCourseFirstCategoryId();
        String cateId = AppPreferences.getInstance().getTutorshipCourseSecCategoryId();
        if (NetworkUtil.isConnected(getActivity())) {
            PayOrderLoader.getInstance().requestAds("2", eduId, cateId, new HbPostSubscriber(this));
        }
    }

    /**
     * Online it requests banners for the stored category ids and lets BannerDataSubscriber deliver
     * the result; offline it replays the cached "banners" JSON with type 1 right away.
     */
    final void loadBanners() {
        String eduId = AppPreferences.getInstance().getTutorshipCourseFirstCategoryId();
        String cateId = AppPreferences.getInstance().getTutorshipCourseSecCategoryId();
        if (NetworkUtil.isConnected(getActivity())) {
            PayOrderLoader.getInstance().requestBanners(eduId, cateId, new BannerDataSubscriber(this));
        } else {
            String bannerJson = HomeCacheDao.getJson("banners");
            handleBannerResult(1, bannerJson);
        }
    }

    /**
     * Pull-to-refresh path. Banners and quick entries are reloaded, but the market menu is not.
     * When the tab indicator is visible, the current tab index is captured (0 if there is no
     * pager) so TabRefreshCallback can return to it; otherwise the tabs are loaded from scratch.
     * The refresh header is ended after 500 ms whatever happens, including when no class is
     * chosen.
     */
    final void refreshHome() {
        if (EmptyChecker.isEmpty(secCategoryName)) {
            bannerLoadingView.showError(getString(R.string.not_specified_class));
            marketLoadingView.showError(getString(R.string.not_specified_class));
            quickEntryLoadingView.showError(getString(R.string.not_specified_class));
            feedsLoadingView.showError(getString(R.string.not_specified_class));
        } else {
            loadBanners();
            loadQuickEntries();
            if (feedsIndicatorLayout.getVisibility() == View.VISIBLE) {
                Logger.debug(TAG, "stickIndicator VISIBLE");
                ViewPager viewPager = this.feedsViewPager;
                int currentItem = viewPager == null ? 0 : viewPager.getCurrentItem();
                // 标签已显示时刷新后回到原来的页
                refreshFeedsTabs(new TabRefreshCallback(this, currentItem));
            } else {
                Logger.debug(TAG, "stickIndicator no VISIBLE");
                loadFeedsTabs();
            }
        }
        refreshLayout.postDelayed(new RefreshEndRunnable(this), 500L);
    }

    /**
     * Requests ad position "1" through PoPostSubscriber; nothing is requested offline.
     */
    final void loadPopAd() {
        String eduId = AppPreferences.getInstance().getTutorshipCourseFirstCategoryId();
        String cateId = AppPreferences.getInstance().getTutorshipCourseSecCategoryId();
        //有网络时访问网络
        if (NetworkUtil.isConnected(getActivity())) {
            PayOrderLoader.getInstance().requestAds("1", eduId, cateId, new PoPostSubscriber(this));
        }
    }

    /**
     * 请求首页信息
     */
    final void loadMarket() {
        // Menu type "1" feeds the market pager; loadQuickEntries uses type "2" for the grid.
        String eduId = AppPreferences.getInstance().getTutorshipCourseFirstCategoryId();
        String cateId = AppPreferences.getInstance().getTutorshipCourseSecCategoryId();
        if (NetworkUtil.isConnected(getActivity())) {
            PayOrderLoader.getInstance().requestMenus("1", eduId, cateId, new MarketDataSubscriber(this));
        } else {
            //网络不通，需要读缓存
            String json = HomeCacheDao.getJson("market");
            handleMarketResult(1, json);
        }

    }

    /**
     * Asks the mall API for its new-user page only when a network connection exists;
     * NewHandGiftSubscriber handles the response.
     */
    private void checkNotice() {

        if (!NetworkUtil.isConnected(getContext())) {
            return;
        }

        MallApi.getInstance().getNewHandPage(new NewHandGiftSubscriber(this));
    }

    final void loadQuickEntries() {
        String eduId = AppPreferences.getInstance().getTutorshipCourseFirstCategoryId();
        String cateId = AppPreferences.getInstance().getTutorshipCourseSecCategoryId();
        if (NetworkUtil.isConnected(getActivity())) {
            PayOrderLoader.getInstance().requestMenus("2", eduId, cateId, new QuickEntrySubscriber(this));
        } else {
            String json = HomeCacheDao.getJson("quickentry");
            handleQuickEntryResult(1, json);
        }
    }

    /**
     * Full tab load used when no tabs are shown yet; offline it shows the cached "feedstab" JSON,
     * or the empty state when none was cached.
     */
    final void loadFeedsTabs() {
        String cateId = AppPreferences.getInstance().getTutorshipCourseSecCategoryId();
        if (NetworkUtil.isConnected(getActivity())) {
            //有网络访问网络
            PayOrderLoader.getInstance().requestFeedsTabs(cateId, new FeedsTabDataSubscriber(this));
        } else {
            String jsonStr = HomeCacheDao.getJson("feedstab");
            handleFeedsTabsResult(1, jsonStr);
        }
    }

    /**
     * Loads all four sections, or shows the "no class chosen" error in each section when
     * secCategoryName is empty. After a load it schedules handler messages 105 after 100 ms and
     * 104 after 400 ms and records a statistics event for the recommended tab.
     */
    private void loadAllHomeData() {
        if (EmptyChecker.isEmpty(secCategoryName)) {
            bannerLoadingView.showError(getString(R.string.not_specified_class));
            marketLoadingView.showError(getString(R.string.not_specified_class));
            quickEntryLoadingView.showError(getString(R.string.not_specified_class));
            feedsLoadingView.showError(getString(R.string.not_specified_class));
        } else {
            loadBanners();
            loadMarket();
            loadQuickEntries();
            loadFeedsTabs();
            taskHandler.sendEmptyMessageDelayed(104, 400L);
            taskHandler.sendEmptyMessageDelayed(105, 100L);
            EventStatistics.onEvent("首页", "推荐", "", "推荐", String.valueOf(1));
        }

    }

    private void initBannerViews() {
        homeBanner = (HomeBanner) findView(R.id.banner);
        bannerContainer = (FrameLayout) findView(R.id.banner_container);
        adContainer = (CardView) findView(R.id.ad_container);

        // The helper's error and loading views are layered into adContainer at the fixed ad height
        // from dimens, so they cover the carousel area while it loads or fails.
        bannerLoadingView = new LoadingStateHelper(getActivity());
        int adHeight = AppGlobals.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.homefragment_adHeight);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, adHeight);
        adContainer.addView(bannerLoadingView.getErrorView().get_view(), lp);
        adContainer.addView(bannerLoadingView.getLoadingView().get_view(), lp);
    }

    @SuppressLint("ResourceType")
    private void initFeedsViews() {
        feedsViewPager = (ViewPager) findView(R.id.feeds_vp);
        tabLayout = (XTabLayout) findView(R.id.tablayout);
        //移动老教材提示
        tabHintView = (TextView) findView(R.id.teacher_update_hint);
        tabHintView.setVisibility(View.INVISIBLE);
        // The tab adapter uses the activity's fragment manager, whereas the market pager uses this
        // fragment's manager from getFragmentManager.
        feedsPagerAdapter = new TabPagerAdapter(getActivity().getSupportFragmentManager());
        feedsViewPager.setAdapter(feedsPagerAdapter);//标签界面适配器

        // Linking the tab layout to the pager makes the tabs follow whatever titles the adapter
        // reports after setTabs.
        tabLayout.setupWithViewPager(feedsViewPager);
        feedsContainer = (FrameLayout) findView(R.id.feeds_container);

        feedsLoadingView = new EmptyStateHelper(getActivity());
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Feed state views fill the whole container, while the other sections use a fixed height.
        feedsContainer.addView(feedsLoadingView.getErrorView().get_view(), lp);
        feedsContainer.addView(feedsLoadingView.getLoadingView().get_view(), lp);
        feedsViewPager.addOnPageChangeListener(new FeedsTabPageChangeListener(this));
    }

    private void initMarketViews() {
        marketSection = (RelativeLayout) findView(R.id.market);
        marketViewPager = (ViewPager) findView(R.id.market_viewpager);
        marketIndicator = (LinearLayout) findView(R.id.market_dots_ll);

        marketDotFirst = (ImageView) findView(R.id.market_dot_first);
        marketDotSecond = (ImageView) findView(R.id.market_dot_second);
        marketIndicator.setOrientation(LinearLayout.HORIZONTAL);

        marketDots = new ArrayList();
        marketDots.add(marketDotFirst);
        marketDots.add(marketDotSecond);
        marketContainer = (FrameLayout) findView(R.id.market_container);
        marketLoadingView = new LoadingStateHelper(getActivity());
        int marketHeight = AppGlobals.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.homefragment_marketHeight);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, marketHeight);
        marketContainer.addView(marketLoadingView.getErrorView().get_view(), params);
        marketContainer.addView(marketLoadingView.getLoadingView().get_view(), params);

    }

    private void initRefreshLayout() {
        refreshLayout = (PtrFrameLayout) findView(R.id.index_refresh_container);
        // Horizontal swipes on the pagers inside the layout do not start a refresh.
        refreshLayout.disableWhenHorizontalMove(true);
        refreshLayout.setResistance(1.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(500);
        // With pull-to-refresh off, the refresh starts on release instead of when the pull
        // distance is reached; 1.2f sets that distance as 1.2 times the header height.
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);

        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(getContext());
        header.setPadding(0, in.srain.cube.views.ptr.util.PtrLocalDisplay.dp2px(15.0F), 0, 0);
        refreshLayout.setHeaderView(header);
        // The header is both the shown view and a UI handler, so it receives the pull and refresh
        // state changes it draws.
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.setPtrHandler(new PtrRefreshHandler(this));
    }

    private void initQuickEntryViews() {
        quickEntryView = (RecyclerView) findView(R.id.quickentry_recyclerview);
        // Quick entries are laid out three per row.
        quickEntryView.setLayoutManager(new DLGridLayoutManager(getActivity(), 3));
        quickEntryAdapter = new MarketAdapter(quickEntryItems);
        quickEntryView.setAdapter(quickEntryAdapter);

        quickEntryContainer = (FrameLayout) findView(R.id.quickentry_container);
        quickEntryLoadingView = new LoadingStateHelper(getActivity());
        int quickEntryHeight = AppGlobals.getApplicationContext().getResources()
                .getDimensionPixelSize(R.dimen.homefragment_quickEntryHeight);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, quickEntryHeight);
        quickEntryContainer.addView(quickEntryLoadingView.getErrorView().get_view(), params);
        quickEntryContainer.addView(quickEntryLoadingView.getLoadingView().get_view(), params);
    }

    private void initAppBar() {
        headerLayout = (LinearLayout) findView(R.id.header_layout);
        feedsIndicatorLayout = (LinearLayout) findView(R.id.ll_feeds_indicator);
        appBarLayout = (AppBarLayout) findView(R.id.appbar_layout);
        // This listener drives onOffsetChanged; onPause removes it and onResume adds it back.
        appBarLayout.addOnOffsetChangedListener(this);
    }


    //首页搜索，消息，班级 班级名称（点击切换班级）
    private void initSearchViews() {
        searchEdit = (EditText) findView(R.id.search_edit);

        searchButton = (ImageView) findView(R.id.search_button);
        messageButton = (ImageView) findView(R.id.message_button);
        unreadDot = (ImageView) findView(R.id.unread_dot);

        categoryTextView = (TextView) findView(R.id.semester_tv);

        // secCategoryName is filled in onCreate, which runs before initView, so the label shows
        // the chosen class or a "not specified" text.
        if (EmptyChecker.isEmpty(secCategoryName)) {
            categoryTextView.setText(getString(R.string.not_specified_class));
        } else {
            categoryTextView.setText(secCategoryName);
        }
        // 推广页
        shakeIcon = (ImageView) findView(R.id.home_shake_button);
        shakeIcon.setVisibility(View.GONE);
    }

    /**
     * Decides whether to show the pending popup ad. If a stored record exists for this
     * organisation but its url differs from the new ad, all records are cleared and the new ad is
     * saved, so its count starts over. The count comes from the stored record when one exists,
     * otherwise from the new ad. For example, no record and a count of "2" shows the ad and saves
     * "1"; the next call saves "0" and shows it again; after that nothing is shown.
     */
    final void showPopAdIfNeeded() {
        if (pendingPopAd == null) {
            //没有广告
            Logger.debug(TAG, "广告数据为null,不显示弹窗广告");
            return;
        }

        AdPopBean adPopBean = convertToPopAd(pendingPopAd);
        AdPopBean adPopBeanDB = AdRecordDao.queryByUser(SessionFacade.getOrgName());

        if (adPopBean != null && adPopBeanDB != null
                && (adPopBeanDB.getPopupUrl() == null || !adPopBeanDB.getPopupUrl().equals(adPopBean.getPopupUrl()))) {
            AdRecordDao.clearAll();
            //保存本次广告记录
            AdRecordDao.saveRecord(adPopBean, SessionFacade.getOrgName());
            adPopBeanDB = adPopBean;
        }

        String popupLimit = adPopBeanDB==null?adPopBean.getPopupLimit():adPopBeanDB.getPopupLimit();

        if(StringUtils.isNotEmpty(popupLimit)) {

            int popNum = 0;
            try{
                // A count that is not a number leaves popNum at 0, so no popup is shown.
                popNum = Integer.valueOf(popupLimit);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Logger.debug(TAG,"pop ad count="+popNum);
            // adPopBean cannot be null here, because convertToPopAd always returns an object; the
            // real gates are the count and whether the fragment is visible.
            if (adPopBean != null && popNum > 0 && visibleToUser) {
                pendingPopAd = null;
                showPopAd(adPopBean, popNum);
            }
        } else{
            Logger.debug(TAG,"pop ad adPopBeanDb.getPopupLimit()="+popupLimit);
        }

    }

    final void playShakeAnimation() {

        if(shakeIcon==null) {
            return;
        }

        // The animator is built once and reused. Keyframes every tenth of the 2000 ms swing the
        // icon between -15 and 15 degrees, i.e. a direction change every 200 ms, and finish back
        // at 0. A call while it is running cancels it and starts again from the beginning.
        if (shakeAnimator == null) {
            /** 创建播放动画 */
            final long duration = 2000L;
            com.nineoldandroids.animation.PropertyValuesHolder rotation = com.nineoldandroids.animation.PropertyValuesHolder.ofKeyframe(com.nineoldandroids.util.Property.of(View.class, Float.class, "rotation"), new com.nineoldandroids.animation.Keyframe[]{com.nineoldandroids.animation.Keyframe.ofFloat(0.0F, 0.0F), com.nineoldandroids.animation.Keyframe.ofFloat(0.1F, -15.0F), com.nineoldandroids.animation.Keyframe.ofFloat(0.2F, 15.0F), com.nineoldandroids.animation.Keyframe.ofFloat(0.3F, -15.0F), com.nineoldandroids.animation.Keyframe.ofFloat(0.4F, 15.0F), com.nineoldandroids.animation.Keyframe.ofFloat(0.5F, -15.0F), com.nineoldandroids.animation.Keyframe.ofFloat(0.6F, 15.0F), com.nineoldandroids.animation.Keyframe.ofFloat(0.7F, -15.0F), com.nineoldandroids.animation.Keyframe.ofFloat(0.8F, 15.0F), com.nineoldandroids.animation.Keyframe.ofFloat(0.9F, -15.0F), com.nineoldandroids.animation.Keyframe.ofFloat(1.0F, 0.0F)});
            shakeAnimator = com.nineoldandroids.animation.ObjectAnimator.ofPropertyValuesHolder(shakeIcon, new com.nineoldandroids.animation.PropertyValuesHolder[]{rotation});
            shakeAnimator.setDuration(duration);
            shakeAnimator.start();
        } else if (shakeAnimator.isRunning()) {
            shakeAnimator.cancel();
            shakeAnimator.start();
        } else {
            shakeAnimator.start();
        }

    }

    /**
     * Pull-to-refresh is enabled only when the app bar is fully expanded (offset 0), so dragging
     * down inside collapsed content scrolls instead of triggering a refresh.
     */
    @Override
    public void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
        // 刷新条件限制
        refreshLayout.setEnabled(verticalOffset == 0);
    }

    /**
     * Must run after all init methods, because it dereferences the views and loading helpers they
     * create. Each section's retry listener is bound to its own helper.
     */
    private void bindListeners() {

        searchEdit.setOnClickListener(new SearchClickListener(this));

        searchButton.setOnClickListener(new MessageClickListener(this));


        messageButton.setOnClickListener(new ScanEntryClickListener(this));

        categoryTextView.setOnClickListener(new TutorshipClickListener(this));

        shakeIcon.setOnClickListener(new ActivityRewardClickListener(this));

        bannerLoadingView.setOnRetryClickListener(new CourseRefreshClickListener(this));

        marketLoadingView.setOnRetryClickListener(new MarketRetryClickListener(this));

        quickEntryLoadingView.setOnRetryClickListener(new HomeRetryClickListener(this));

        feedsLoadingView.setOnRetryClickListener(new FeedsTabRetryClickListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_layout;
    }

    /**
     * Called by the base fragment; it performs the same full load as a class switch.
     */
    @Override
    protected void lazyLoad() {
        loadAllHomeData();
    }

    /**
     * Runs only when the session flag IS_SHOW_HOME_DISMISS is true. It then either checks the mall
     * notice or, when SessionFacade.isAutoPlay() is true, requests the ad at position "2".
     */
    public void loadPopAdAfterDismiss() {

        if (SessionPrefs.getInstance().getBoolean("IS_SHOW_HOME_DISMISS", false)) {
            if (!SessionFacade.isAutoPlay()) {
                checkNotice();
            } else {
                loadHomeAd();//加载广告
            }
        }
    }

    /**
     * Implemented by TabRefreshCallback and passed to refreshFeedsTabs, which calls it directly
     * when offline.
     */
    public interface FinishCallback {
        void onFinish();
    }

    @Override
    protected void initView() {
        EventTracker.trackEvent("进入-首页");
        // Registered before any view exists; events arriving before init finishes would meet null
        // views, and onDestroy unregisters.
        EventBus.getDefault().register(this);

        // The order matters: the refresh layout and app bar come first, and bindListeners comes
        // only after every section has created its helper.
        initRefreshLayout();//刷新页面
        initAppBar();//标题栏
        initSearchViews();//加载搜索信息
        initBannerViews();//轮播条视图
        initMarketViews();//顶部模块分布
        initQuickEntryViews();
        initFeedsViews();
        bindListeners();

        requestStoragePermission();//请求权限
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        //初始化分类信息
        Bundle tmpBundle = getArguments();//外面传过来的参数
        // Arguments give the initial class, but when the stored tutorship flag is set the values
        // saved in AppPreferences replace them.
        if (tmpBundle != null) {
            secCategoryId = tmpBundle.getString("secCategoryID");
            secCategoryName = tmpBundle.getString("secCategoryName");
        }

        //读取存的值
        if (AppPreferences.getInstance().isShowTutorship()) {
            secCategoryId = AppPreferences.getInstance().getTutorshipCourseSecCategoryId();
            secCategoryName = AppPreferences.getInstance().getTutorshipCourseSecCategoryName();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (taskHandler != null) {
            taskHandler.removeMessages(100);
            taskHandler.removeMessages(104);
            taskHandler.removeMessages(105);
        }

        EventBus.getDefault().unregister(this);
    }

    /**
     * A home-tab refresh request starts the pull-to-refresh animation only when online and a class
     * is chosen. In both other cases a "refresh_end" event is posted so the sender can stop
     * waiting, along with a toast.
     */
    @Subscriber(tag = "main_refresh")
    public void onEventMainThread(RefreshEvent event) {
        if ("tab_home".equals(event.getAction())) {
            if (NetworkUtil.isConnected(getActivity())) {
                if(EmptyChecker.isEmpty(secCategoryName)){
//请选择班级
                    ToastUtils.showText(getActivity(),getString(R.string.not_specified_class));
                    EventBus eventBus = EventBus.getDefault();
                    RefreshEvent actionEvent = new RefreshEvent();
                    actionEvent.setAction("refresh_end");
                    eventBus.post(actionEvent, "refresh_end");
                }else {
                    refreshLayout.autoRefresh(true);//开始自动刷新
                }
            } else {
                EventBus eventBus = EventBus.getDefault();
                RefreshEvent actionEvent = new RefreshEvent();
                actionEvent.setAction("refresh_end");
                eventBus.post(actionEvent, "refresh_end");
                ToastUtils.showText(getActivity(), getString(R.string.network_disconnected));
            }
        }
    }

    @Subscriber(tag = "1")
    public void onEventMainThread(HomeTipsEvent event) {
        if (event == null) {
            return;
        }
        // Only the value "1" triggers the post-dismiss ad or notice check.
        if ("1".equals(event.getTipsDestroy())) {
            loadPopAdAfterDismiss();
        }
    }

    /**
     * 接收消息滚动的tag
     */
    @Subscriber(tag = "switch_scroll")
    public void onEventMainThread(ScrollEvent newMessageEvent) {
        Logger.debug(TAG, "placeholder scroll -- ScrollEvent newMessageEvent flag = " + newMessageEvent.isCanScroll());

    }

    /**
     * 接收名师直播，tag
     */
    @Subscriber(tag = "famous_teacher_select")
    public void onEventMainThread(TabFamousTeacherSelectEvent tabFamousTeacherSelectEvent) {

        Logger.debug(TAG, "famous teacher select");
        // Every tab is checked without breaking out of the loop, so if several tabs hold a
        // FamousTeacherFragment the pager ends on the last one; -1 means none was found and the
        // user gets a toast.
        int selectPos = -1;
        if (feedsPagerAdapter != null && feedsPagerAdapter.getCount() > 0) {
            for (int i = 0; i < feedsPagerAdapter.getCount(); i++) {
                if (feedsPagerAdapter.getTabFragment(i) instanceof FamousTeacherFragment) {
                    feedsViewPager.setCurrentItem(i, true);
                    selectPos = i;
                }
            }
        }

        if (selectPos == -1) {
            ToastUtils.showTextRes(getActivity(), R.string.home_select_subject);
        }
    }

    /**
     * 接收tutorship，切换科目和班级的 tag
     */
    @Subscriber(tag = "tutorship_refresh")
    public void onEventMainThread(TutorShipMessageEvent tutorShipMessageEvent) {
        Logger.debug(TAG, "TutorShip select");
        // Both category fields are replaced from the event before reloading, because
        // loadAllHomeData and the loaders read the name and stored ids for their checks and
        // requests.
        secCategoryId = tutorShipMessageEvent.getSecCategoryID();
        secCategoryName = tutorShipMessageEvent.getSecCategoryName();
        if (EmptyChecker.isEmpty(secCategoryName)) {
            categoryTextView.setText(getString(R.string.not_specified_class));
        } else {
            categoryTextView.setText(secCategoryName);
        }

        loadAllHomeData();

        // Returns the feed pager to its first tab after the class switch.
        if (feedsPagerAdapter != null && feedsPagerAdapter.getCount() > 0) {
            feedsViewPager.setCurrentItem(0);//首页到头部页面
        }
    }

    /**
     * 接收消息更新，小红点
     */
    @Subscriber(tag = "tag_hvae_unread_main_tab")
    public void onEventMainThread(MessageEnabledFlag entity) {

        // The unread dot appears only for a signed-in user whose message flag is enabled, and is
        // hidden in every other case.
        if(SessionFacade.isSignedIn()) {
            //显示小红点
            unreadDot.setVisibility(entity.isEnabled() ? View.VISIBLE : View.GONE);
        } else {
            //隐藏小红点
            unreadDot.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        appBarLayout.removeOnOffsetChangedListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        appBarLayout.addOnOffsetChangedListener(this);
    }

    /**
     * Every visibility change retries the pending popup, so an ad that arrived while the home tab
     * was hidden can still appear once the user reaches it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        this.visibleToUser = isVisibleToUser;
        Logger.debug(TAG, " 首页当前是否显示:" + isVisibleToUser);
        showPopAdIfNeeded();

    }

}
