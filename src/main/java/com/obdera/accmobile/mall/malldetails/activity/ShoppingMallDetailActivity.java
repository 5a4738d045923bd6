/*
 * Shows the detail page for one product. loadProductData fetches product info for the productId
 * from the launching intent. Once that response yields a course info, it starts the live-room,
 * recommendation and discount loads. Their callbacks fill the header ViewPager, the
 * detailsList/tabTitles pair behind the section list, and the coupon row. The fields currentPage
 * and playViews let paging, the app bar offset and onStop stop the right player. isTouching
 * decides whether list scrolling moves the tab highlight. The purchase buttons go to
 * ShoppingCartHelper or ShoppingCartLauncher, depending on whether the product has bundle items or
 * support places.
 */
package com.obdera.accmobile.mall.malldetails.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.app.config.AppConfig;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.login.event.LoginEvent2;
import com.obdera.accmobile.product.util.EventTracker;
import com.obdera.accmobile.mall.adapter2.ShoppingPlayPagerAdapter;
import com.obdera.accmobile.mall.malldetails.adapter.ShoppingDetailsAdapter;
import com.obdera.accmobile.mall.adapter2.StringListAdapter;
import com.obdera.accmobile.mall.malldetails.helper.MallDetailsRecommendHelper;
import com.obdera.accmobile.mall.malldetails.listener.PlayerCountListener;
import com.obdera.accmobile.mall.malldetails.controller.MallDetailsController;
import com.obdera.accmobile.mall.malldetails.controller.MallDetailsScrollTopManager;
import com.obdera.accmobile.mall.api.MallApi;
import app.question.view.ScreenUtil;
import com.obdera.accmobile.mall.malldetails.util.ShoppingCartHelper;
import com.obdera.accmobile.mall.malldetails.entity.DisCountInfo;
import com.obdera.accmobile.mall.malldetails.entity.MallDetailFreeLiveBean;
import com.obdera.accmobile.mall.malldetails.entity.ProductInfo;
import com.obdera.accmobile.mall.malldetails.entity.RecommendInfo;
import com.obdera.accmobile.mall.malldetails.entity.ShoppingMallDetailsData;
import com.obdera.accmobile.mall.malldetails.view.AppBarStateListener;
import com.obdera.accmobile.mall.malldetails.view.MallMeetShowView;
import com.obdera.accmobile.mall.malldetails.view.ShoppingPlayView;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.accmobile.shopping.activities.ChatWebActivity;
import com.obdera.accmobile.shopping.cart.ShoppingCartLauncher;
import com.obdera.baseui.widget.DLGridLayoutManager;
import com.obdera.dlconfig.json.JsonParser;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * desc   : 商品详情页面
 */

public class ShoppingMallDetailActivity extends BaseModelFragmentActivity implements View.OnClickListener, PlayerCountListener {


    /**
     * Log tag, taken from the runtime class name; used when the product request fails.
     */
    private String tag = this.getClass().getSimpleName();
    private Toolbar toolbar;
    private ImageView leftIcon;//返回按钮
    //播放器下的黑色返回按钮
    private ImageView pictureLeftBack;
    //播放器View数量的TextView
    private TextView playerCountText;
    //点击加入购物车的view
    private RelativeLayout rootView;
    /**
     * Label of the coupon row; its width is subtracted when loadDiscounts computes the space left
     * for coupon text.
     */
    private TextView meetText;
    /**
     * Icon of the coupon row; it is made visible with the row and opens the discount window on
     * click.
     */
    private ImageView meetIcon;
    //直播间优惠展示内容的容器
    private MallMeetShowView meetShowView;
    //存放播放器view的数组
    private ArrayList<ShoppingPlayView> playViews = new ArrayList<>();
    //最上方直播View显示的ViewPager容器
    private ViewPager viewPager;
    /**
     * Background of the coupon row, made visible only when loadDiscounts finds coupons or
     * discounts to show.
     */
    private LinearLayout backgroundTwo;
    //详情页面Tab
    private TextView detailsTab;
    //课程计划页面Tab
    private TextView coursePlanTab;
    //推荐页面Tab
    private TextView recommendTab;
    /**
     * Collapsing header; its offset drives toolbar fade and player stopping, and scrollToTab
     * collapses it.
     */
    private AppBarLayout appBarLayout;
    /**
     * Section list whose items come from detailsList; its positions are matched against tabTitles
     * to sync the tab highlight.
     */
    private LRecyclerView recyclerView;
    //保存appBarLayout下面Tab的标题，便于直接滑动
    private ArrayList<String> tabTitles = new ArrayList<>();
    //保存详情页recyclerView数据
    private ArrayList<ShoppingMallDetailsData> detailsList = new ArrayList<>();
    //监听手指触摸recyclerView区域，范围appbarlayout的折叠状态变化
    private boolean isTouching;
    //详情页的RecyclerView适配器
    private ShoppingDetailsAdapter detailsAdapter;
    //appBarLayout下面最上层的自定义layoutManager
    private MallDetailsScrollTopManager layoutManager;
    //recyclerView支持服务Tab对应的背景
    private LinearLayout backgroundOne;
    //recyclerView支持服务Tab的RecyclerView
    private RecyclerView supportRecyclerView;
    //recyclerView支持服务Tab的RecyclerView的适配器
    private StringListAdapter supportAdapter;
    //购物车数据助手
    private ShoppingCartHelper cartHelper;
    //优惠券显示view事件
    private List<DisCountInfo.ResultBean.CouponShowsBean> couponShows;
    /**
     * Discount entries from the latest discount response, paired with couponShows and handed to
     * the meet view and the discount window.
     */
    private List<DisCountInfo.ResultBean.DiscountShowsBean> discountShows;
    //没有直播间数据时显示的封面图
    private ImageView surfacePlot;
    /**
     * Course id from the intent extra "courseID"; used only to request the live-room list.
     */
    private String courseId;
    //topBar的原价
    private TextView originalPriceText;
    //topBar的新价格
    private TextView presentPriceText;
    private TextView titleText;
    //页面下面Tab栏
    private TextView customerServiceText;
    private TextView shoppingCarText;
    private TextView joinCarText;
    private TextView signUpText;
    //当前播放页面
    private int currentPage;
    /**
     * Product id from the intent extra "productId"; used by the product, recommend and discount
     * requests and by the cart actions.
     */
    private String productId;
    /**
     * Intent extra "playState", default 0; a value of 1 makes setupPlayViews start the first
     * player automatically.
     */
    private int playState;
    //搭配购信息
    private List<ProductInfo.ResultBean.RelationListBean> relationList;
    //支持服务
    private List<String> saleTags;
    //支持地区
    private List<ProductInfo.ResultBean.SupportPlaceBean> supportPlaces;
    //课程信息
    private ProductInfo.ResultBean.CourseInfoBean courseInfo;

    /**
     * Linear scan that keeps overwriting the match, so it returns the index of the last equal
     * title. It returns 0 when nothing matches, e.g. titles [A, B, A] with title A gives 2, and
     * with title C gives 0.
     */
    private int indexOfTab(String title) {
        // Starting at 0 means an unknown title scrolls to the top of the list instead of failing.
        int tagIndexOfList = 0;
        for (int i = 0; i < tabTitles.size(); i++) {
            if (TextUtils.equals(tabTitles.get(i), title)) {
                tagIndexOfList = i;
            }
        }
        return tagIndexOfList;
    }

    /**
     * 加载网络数据
     */
    private void loadProductData() {

        // Offline: the toast and an error view with the retry button hidden are shown, and no
        // request is made.
        if (!NetworkUtil.isConnected(ShoppingMallDetailActivity.this)) {
            EbookUtils.showToast(ShoppingMallDetailActivity.this, "");
            showErrorView("", false);
        } else {
            // The whole page depends on this response; the three follow-up loads are started only
            // from inside its success path.
            MallApi.getInstance().getProductInfo(productId, new Observer() {

                @Override
                public void onSubscribe(Disposable disposable) {
                    // The loading view stays up until onComplete or an error view replaces it.
                    loadingView.showView();
                }

                // Helper called from onNext with the raw response string. Each missing layer
                // (empty body, null parse, null result, null course info) ends in the same "no
                // product data" error view with no retry button.
                public void handleResponse(String response) {
                    if (TextUtils.isEmpty(response)) {
                        showErrorView("暂无商品数据", false);
                    } else {
                        try {
                            ProductInfo productInfo = JsonParser.getInstance()
                                    .parse(ProductInfo.class, response);
                            if (productInfo == null) {
                                showErrorView("暂无商品数据", false);
                            } else {
                                //解析
                                ProductInfo.ResultBean proDuctResult = productInfo.getResult();//ResultBean
                                if (proDuctResult == null) {
                                    showErrorView("暂无商品数据", false);
                                } else {
                                    //搭配购数据
                                    relationList = proDuctResult.getRelationList();
                                    //支持服务数据
                                    saleTags = proDuctResult.getSaleTag();
                                    //支持地区
                                    supportPlaces = proDuctResult.getSupportPlace();
                                    //课程信息
                                    courseInfo = proDuctResult.getCourseInfo();
                                    // Without a course info the page cannot show a title or a
                                    // price, so it stops here and none of the follow-up loads run.
                                    if (courseInfo == null) {
                                        showErrorView("暂无商品数据", false);
                                    } else {
                                        //加载直播间数据
                                        loadFreeLiveList();
                                        loadRecommend();
                                        loadDiscounts(false);
                                        //绑定课程信息
                                        bindCourseInfo(courseInfo);
                                        //刷新支持服务ui
                                        updateSupportServices();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // A parse or binding failure gets an error view without retry, unlike
                            // a transport error, which allows retry.
                            e.printStackTrace();
                            showErrorView("", false);
                        }
                    }
                }

                @Override
                public void onError(Throwable ex) {
                    // A transport error shows the error view with the retry button, which calls
                    // loadProductData again through the retry listener in setListeners.
                    if (ex != null) {
                        Logger.error(tag, "errorMsg=" + ex.getMessage());
                    }
                    showErrorView("", true);
                }

                @Override
                public void onNext(Object o) {
                    // The emitted item is cast to String, so the API must deliver the raw body as
                    // a String.
                    handleResponse((String) o);
                }

                @Override
                public void onComplete() {
                    // Hides the loader after a normal completion; error paths hide it through
                    // showErrorView instead.
                    loadingView.hideView();
                }
            });
        }
    }

    /**
     * Builds the header title from subject name and course title, then fills either a price range
     * or a struck-through original price next to the current price.
     */
    private void bindCourseInfo(ProductInfo.ResultBean.CourseInfoBean courseInfoBean) {
        boolean isEduSubjectEmpty = false;
        boolean isSelCourseTitleEmpty = false;
        StringBuffer stringBuffer = new StringBuffer();
        // Despite the names, these flags are true when the value is present, meaning neither the
        // literal "null" nor empty.
        isEduSubjectEmpty = !("null".equals(courseInfoBean.getEduSubjectName()) || StringUtils.isEmpty(courseInfoBean.getEduSubjectName()));
        isSelCourseTitleEmpty = !("null".equals(courseInfoBean.getSelCourseTitle()) || StringUtils.isEmpty(courseInfoBean.getSelCourseTitle()));
        if (isEduSubjectEmpty) {
            stringBuffer.append(courseInfoBean.getEduSubjectName());
        }
        // The dash is added only when both parts exist, e.g. subject "Math" and title "Basics"
        // gives "Math-Basics", while only "Basics" gives "Basics".
        if (isEduSubjectEmpty && isSelCourseTitleEmpty) {
            stringBuffer.append("-");
        }
        if (isSelCourseTitleEmpty) {
            stringBuffer.append(courseInfoBean.getSelCourseTitle());
        }
        String title = stringBuffer.toString().trim();
        titleText.setText(title);
        // An IsShowQj value of "1" selects range display; any other value, including null, takes
        // the single-price branch.
        if ("1".equals(courseInfoBean.getIsShowQj())) {
            String lowFacePrice = courseInfoBean.getLowFacePrice();
            String highFacePrice = courseInfoBean.getHighFacePrice();
            // The result reads money-sign + low, the division string, then money-sign + high; both
            // symbols come from string resources.
            String facePrice = getString(R.string.mall_holder_money) + lowFacePrice
                    + getString(R.string.mall_holder_division) + getString(R.string.mall_holder_money) + highFacePrice;
            presentPriceText.setText(facePrice);
            // INVISIBLE rather than GONE keeps the original-price slot's space so the header
            // layout does not shift.
            originalPriceText.setVisibility(View.INVISIBLE);
        } else {
            // Concatenating with "" turns whatever getInitPrice returns into text before the span
            // is applied.
            SpannableString initPrice = new SpannableString("" + courseInfoBean.getInitPrice());
            StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
            // The strikethrough covers the whole price text, from 0 to its length.
            initPrice.setSpan(strikethroughSpan, 0, initPrice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            originalPriceText.setVisibility(View.VISIBLE);
            originalPriceText.setText(initPrice);
            StringBuffer priceStr = new StringBuffer().append(courseInfoBean.getPrice());
            presentPriceText.setText(priceStr.toString());
        }
    }

    /**
     * 滑动到指定位置
     *
     * @param title 标题
     */
    private void scrollToTab(String title, int index) {
        // Scrolls to the section whose tabTitles entry matches the tab's label text, using
        // indexOfTab's last-match-or-0 rule.
        recyclerView.smoothScrollToPosition(indexOfTab(title));
        // Collapsing the app bar gives the list the full screen so the chosen section can reach
        // the top.
        appBarLayout.setExpanded(false);
        // Clearing isTouching stops the onScrolled listener from overriding the chosen tab during
        // this programmatic scroll; the next finger down sets it again.
        isTouching = false;
        updateTabSelection(index);
    }


    /**
     * 失败信息
     *
     * @param message
     * @param buttonShow
     */
    private void showErrorView(String message, boolean buttonShow) {
        // The title bar is shown again so its left button, which finishes the activity, remains
        // available on the error screen.
        titleBarUtil.showView();
        loadingView.hideView();
        errorView.showView();
        errorView.setErrText(message);
        errorView.setRetryVisible(buttonShow);
    }

    /**
     * 刷新播放器数量
     *
     * @param
     */
    public void updatePlayerCount(int current, int total) {
        // Writes "current/total", e.g. (2, 5) gives "2/5", and also makes the counter visible.
        if (playerCountText != null) {
            playerCountText.setVisibility(View.VISIBLE);
            StringBuffer count = new StringBuffer().append(current).append("/").append(total);
            playerCountText.setText(count.toString());
        }
    }

    /**
     * 隐藏播放器数量
     *
     * @param playerView
     */
    @Override
    public void hidePlayerCount(int playerView) {
        // The playerView argument is ignored; the single shared counter is hidden whenever any
        // player asks.
        if (playerCountText != null) {
            playerCountText.setVisibility(View.GONE);
        }
    }

    /**
     * 设置播放器view
     *
     * @param liveBeanList 直播间数据列表
     */
    private void setupPlayViews(List<MallDetailFreeLiveBean.ResultBean> liveBeanList) {
        // Creates one player view per live room, giving each its position and the total so the
        // view knows its place in the pager. Views are appended to playViews.
        for (int i = 0; i < liveBeanList.size(); i++) {
            ShoppingPlayView playView = new ShoppingPlayView(this);
            playView.setData(liveBeanList.get(i), i, liveBeanList.size());
            playView.setActionBar(titleBarUtil);
            // The activity is each player's PlayerCountListener, so players can show or hide the
            // shared counter.
            playView.setStartPlayListener(this);
            playViews.add(playView);
        }
        ShoppingPlayPagerAdapter viewPagerAdapter = new ShoppingPlayPagerAdapter(playViews);
        viewPager.setAdapter(viewPagerAdapter);
        // Setting the offscreen limit to the page count keeps every player view alive while
        // paging, so none is destroyed and recreated.
        viewPager.setOffscreenPageLimit(playViews.size());
        pictureLeftBack.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.nav_vd_btn_hp_back_n));
        pictureLeftBack.setVisibility(View.VISIBLE);
        // The counter starts at 1 of N because the pager opens on page 0.
        updatePlayerCount(1, playViews.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // currentPage is what onStop and the app bar offset listener use to find the
                // player to stop.
                currentPage = position;

                // The counter is shown only when the newly selected player reports idle; otherwise
                // the counter is hidden.
                if (playViews.size() > position && playViews.get(position).getPlayViewIsIdle()) {
                    updatePlayerCount(position + 1, playViews.size());
                } else {
                    playerCountText.setVisibility(View.GONE);
                }
                //遍历停止所有播放器view
                for (int i = 0; i < playViews.size(); i++) {
                    if (playViews.get(i) != null) {
                        playViews.get(i).stopPlay();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //播放状态为1时
        if (playState == 1 && playViews != null && playViews.size() > 0 && liveBeanList.size() > 0) {
            if (playViews.get(0) != null) {
                //启动第一个
                playViews.get(0).startPlay(liveBeanList.get(0));
            }
        }
    }


    /**
     * 加载优惠券及其他优惠信息
     *
     * @param onlyCoupon 是否只刷新优惠券
     */
    private void loadDiscounts(final boolean onlyCoupon) {
        // Offline, nothing is requested and the coupon row keeps its current state; no error is
        // shown for this optional section.
        if (NetworkUtil.isConnected(this)) {
            MallApi.getInstance().getDiscountInfo(productId, new Observer() {
                @Override
                public void onSubscribe(Disposable disposable) {

                }

                // Parses the discount response; an empty body, null layers or a parse exception
                // all leave the coupon UI untouched.
                public void handleResponse(String response) {
                    if (!TextUtils.isEmpty(response)) {
                        try {
                            DisCountInfo disCountInfo = JsonParser.getInstance()
                                    .parse(DisCountInfo.class, response);
                            if (disCountInfo != null) {
                                DisCountInfo.ResultBean result = disCountInfo.getResult();
                                if (result != null) {
                                    // Both lists are stored before the emptiness check, so later
                                    // clicks on the coupon row pass the latest lists, even empty
                                    // ones, to the discount window.
                                    couponShows = result.getCouponShows();
                                    discountShows = result.getDiscountShows();
                                    if ((couponShows != null && couponShows.size() != 0)
                                            || (discountShows != null && discountShows.size() != 0)) {
                                        // The login refresh calls with onlyCoupon true and only
                                        // passes the new coupons to cartHelper; the first load
                                        // calls with false and reveals and fills the coupon row.
                                        if (onlyCoupon) {
                                            //只刷新操作
                                            if (cartHelper != null) {
                                                cartHelper.updateCoupons(couponShows);
                                            }
                                        } else {
                                            //赋值
                                            meetShowView.setVisibility(View.VISIBLE);
                                            meetText.setVisibility(View.VISIBLE);
                                            meetIcon.setVisibility(View.VISIBLE);
                                            backgroundTwo.setVisibility(View.VISIBLE);
                                            //设置限制宽度，用于计算省略号
                                            int meetParent = ((ScreenUtil.getScreenWidth(ShoppingMallDetailActivity.this, true)) / 5 * 3)
                                                    - meetText.getWidth() - meetIcon.getWidth() - AppInfoUtils.dip2px(ShoppingMallDetailActivity.this, 60.0F);//相当于60dp
                                            meetShowView.setData(ShoppingMallDetailActivity.this, couponShows, discountShows, meetParent);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }

                // Discount failures are swallowed, so the page works without the coupon row.
                @Override
                public void onError(Throwable ex) {

                }

                @Override
                public void onNext(Object o) {
                    handleResponse((String) o);
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * 加载推荐数据
     */
    private void loadRecommend() {
        // Offline, no sections are built and the list stays empty.
        if (NetworkUtil.isConnected(ShoppingMallDetailActivity.this)) {
            MallApi.getInstance().getRecommendInfo(productId, new Observer() {
                @Override
                public void onSubscribe(Disposable disposable) {
                    loadingView.showView();
                }

                // Builds the section list. A details section appears only if some goods entry has
                // picture type 1. A course-plan section is always added. A recommend section is
                // added whenever corrCourse is non-null. Each section also gets one tabTitles
                // entry so both lists stay index-aligned.
                public void handleResponse(String response) {
                    boolean isShowDetails = false;
                    ShoppingMallDetailsData detailsData = new ShoppingMallDetailsData();
                    ShoppingMallDetailsData coursePlanData = new ShoppingMallDetailsData();
                    if (!TextUtils.isEmpty(response)) {
                        try {
                            RecommendInfo recommendInfo = JsonParser.getInstance().parse(RecommendInfo.class, response);
                            if (recommendInfo != null) {
                                RecommendInfo.ResultBean result = recommendInfo.getResult();
                                if (result != null) {
                                    List<RecommendInfo.ResultBean.CorrCourseBean> corrCourse = result.getCorrCourse();
                                    List<RecommendInfo.ResultBean.GoodsDetailsBean> goodsDetails = result.getGoodsDetails();
                                    if (goodsDetails != null) {
                                        // For each picture type the last matching entry wins. For
                                        // example, types [2, 1] fill coursePlanData from the first
                                        // entry and detailsData from the second.
                                        for (int i = 0; i < goodsDetails.size(); i++) {
                                            if (goodsDetails.get(i).getPictureType() == 1) {
                                                isShowDetails = true;
                                                detailsData.setType(goodsDetails.get(i).getPictureType());
                                                detailsData.setGoodsDetailsBean(goodsDetails.get(i));
                                            } else if (goodsDetails.get(i).getPictureType() == 2) {
                                                coursePlanData.setType(goodsDetails.get(i).getPictureType());
                                                coursePlanData.setGoodsDetailsBean(goodsDetails.get(i));
                                            }
                                        }
                                    }
                                    // The first visible tab starts selected: details when it
                                    // exists, otherwise course plan. It uses the same drawable
                                    // call as updateTabSelection's selected case.
                                    if (isShowDetails) {
                                        tabTitles.add("");
                                        detailsList.add(detailsData);
                                        detailsTab.setVisibility(View.VISIBLE);
                                        EbookUtils.setTextDrawable(ShoppingMallDetailActivity.this, R.drawable.mall_details_backgroud_bule_shape, 4, detailsTab);
                                        detailsTab.setSelected(true);
                                    } else {
                                        EbookUtils.setTextDrawable(ShoppingMallDetailActivity.this, R.drawable.mall_details_backgroud_bule_shape, 4, coursePlanTab);
                                        coursePlanTab.setSelected(true);
                                    }
                                    // The type is forced to 2 so the course-plan section keeps its
                                    // view type even when no type-2 goods entry arrived.
                                    coursePlanData.setType(2);
                                    tabTitles.add("");
                                    detailsList.add(coursePlanData);
                                    coursePlanTab.setVisibility(View.VISIBLE);

                                    // An empty but non-null corrCourse list still adds the
                                    // recommend section and shows its tab.
                                    if (corrCourse != null) {
                                        ShoppingMallDetailsData recommendData = new ShoppingMallDetailsData();
                                        recommendData.setType(3);
                                        recommendData.setCorrCourseList(corrCourse);
                                        detailsList.add(recommendData);
                                        tabTitles.add("");
                                        recommendTab.setVisibility(View.VISIBLE);
                                    }
                                    new MallDetailsRecommendHelper();
                                    // The section adapter is wrapped in LRecyclerViewAdapter,
                                    // which LRecyclerView expects. Pull-to-refresh is then
                                    // switched off because this list is never refreshed.
                                    com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter wrapperAdapter = new com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter(detailsAdapter);
                                    recyclerView.setHasFixedSize(true);
                                    recyclerView.setAdapter(wrapperAdapter);
                                    recyclerView.setPullRefreshEnabled(false);
                                    // detailsList is handed over only after all sections are
                                    // appended, so the adapter sees the final order: details,
                                    // course plan, recommend.
                                    detailsAdapter.setData(detailsList);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }

                @Override
                public void onError(Throwable ex) {
                    // A failed recommend request only hides the loader; the section list stays
                    // empty.
                    loadingView.hideView();
                }

                @Override
                public void onNext(Object o) {
                    handleResponse((String) o);
                }

                @Override
                public void onComplete() {
                    loadingView.hideView();
                }
            });
        }


    }

    /**
     * 更新Tab样式
     *
     * @param index
     */
    private void updateTabSelection(int index) {
        // Every tab is reset first, so exactly one tab ends up selected for index 1, 2 or 3. Any
        // other index leaves all three unselected.
        detailsTab.setSelected(false);
        coursePlanTab.setSelected(false);
        recommendTab.setSelected(false);
        EbookUtils.setTextDrawable(ShoppingMallDetailActivity.this, R.drawable.mall_details_backgroud_bule_shape, 5, detailsTab);
        EbookUtils.setTextDrawable(ShoppingMallDetailActivity.this, R.drawable.mall_details_backgroud_bule_shape, 5, coursePlanTab);
        EbookUtils.setTextDrawable(ShoppingMallDetailActivity.this, R.drawable.mall_details_backgroud_bule_shape, 5, recommendTab);
        // Index 1 is details, 2 is course plan and 3 is recommend, matching the values passed by
        // onClick and the listeners in setListeners.
        if (index == 1) {
            // 详情Tab
            detailsTab.setSelected(true);
            EbookUtils.setTextDrawable(ShoppingMallDetailActivity.this, R.drawable.mall_details_backgroud_bule_shape, 4, detailsTab);
        } else if (index == 2) {
            // 课程计划Tab
            coursePlanTab.setSelected(true);
            EbookUtils.setTextDrawable(ShoppingMallDetailActivity.this, R.drawable.mall_details_backgroud_bule_shape, 4, coursePlanTab);
        } else if (index == 3) {
            // 相关推荐Tab
            recommendTab.setSelected(true);
            EbookUtils.setTextDrawable(ShoppingMallDetailActivity.this, R.drawable.mall_details_backgroud_bule_shape, 4, recommendTab);
        }
    }

    /**
     * 更新支持服务信息
     */
    private void updateSupportServices() {
        // With no support tags, both the tag grid and its background are hidden.
        if (saleTags == null || saleTags.size() == 0) {
            supportRecyclerView.setVisibility(View.GONE);
            backgroundOne.setVisibility(View.GONE);
        } else {
            supportRecyclerView.setVisibility(View.VISIBLE);
            supportAdapter.setItems(saleTags);
        }
    }


    /**
     * 禁止AppBaOflayout滑动
     */
    private void disableAppBarDrag() {
        // The lookup is posted so it runs after the pending layout pass, when the app bar's
        // CoordinatorLayout behavior is attached.
        appBarLayout.post(new Runnable() {
            @Override
            public void run() {
                CoordinatorLayout.LayoutParams appBarLayoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
                AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) appBarLayoutParams.getBehavior();
                //为appbarLayout设置滑动事件
                behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                    // canDrag returns true, so the callback lets the app bar be dragged directly.
                    @Override
                    public boolean canDrag(AppBarLayout appBarLayout) {
                        return true;
                    }
                });
            }
        });
    }

    /**
     * 加载直播间数据
     */
    private void loadFreeLiveList() {
        // Requests by courseId, not productId. Offline, the cover view and back button are shown
        // over a hidden pager, without loading the cover image.
        if (NetworkUtil.isConnected(ShoppingMallDetailActivity.this)) {
            MallApi.getInstance().getFreeLiveList(courseId, new Observer() {
                @Override
                public void onSubscribe(Disposable disposable) {
                    // The same loadingView is shared with the other requests, so whichever request
                    // finishes first may hide it.
                    loadingView.showView();
                }

                public void handleResponse(String response) {
                    if (!TextUtils.isEmpty(response)) {
                        try {
                            MallDetailFreeLiveBean mallDetailFreeLiveBean = JsonParser.getInstance()
                                    .parse(MallDetailFreeLiveBean.class, response);
                            if (mallDetailFreeLiveBean != null) {
                                List<MallDetailFreeLiveBean.ResultBean> result = mallDetailFreeLiveBean.getResult();
                                // With no live rooms, the course cover is shown, using the
                                // fallback drawable if its path fails, along with the dark back
                                // button. The pager becomes INVISIBLE so it still reserves header
                                // space.
                                if (result == null || result.size() == 0) {
                                    if (courseInfo != null) {
                                        EbookUtils.loadImage(surfacePlot, courseInfo.getPicPath(), R.drawable.p_mrt_bg1);
                                    }
                                    surfacePlot.setVisibility(View.VISIBLE);
                                    //没有直播间数据，黑色蒙层返回按钮
                                    pictureLeftBack.setVisibility(View.VISIBLE);
                                    viewPager.setVisibility(View.INVISIBLE);
                                } else {
                                    //隐藏标题栏
                                    titleBarUtil.hideView();
                                    //初始化播放器,在播放器的后面自己写了返回
                                    setupPlayViews(result);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }

                @Override
                public void onError(Throwable ex) {
                    // A failed live-room request falls back to the cover image like an empty
                    // result, and also toasts the error message.
                    if (courseInfo != null) {
                        EbookUtils.loadImage(surfacePlot, courseInfo.getPicPath(), R.drawable.p_mrt_bg1);
                    }
                    loadingView.hideView();
                    surfacePlot.setVisibility(View.VISIBLE);
                    //视频播放失败黑色蒙层返回按钮
                    pictureLeftBack.setVisibility(View.VISIBLE);
                    viewPager.setVisibility(View.INVISIBLE);
                    if (ex != null) {
                         ToastUtils.show(ShoppingMallDetailActivity.this, ex.getMessage());
                    }
                }

                @Override
                public void onNext(Object o) {
                    handleResponse((String) o);
                }

                @Override
                public void onComplete() {
                    loadingView.hideView();
                }
            });

        } else {
            surfacePlot.setVisibility(View.VISIBLE);
            pictureLeftBack.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.INVISIBLE);

        }


    }

    @Override
    protected void init() {

    }

    @Override
    protected void findViews() {
        // The base title bar is hidden at start; showErrorView and the live-room fallback rely on
        // their own back controls.
        titleBarUtil.hideView();
        titleBarUtil.getRight_button().setVisibility(View.GONE);
        titleBarUtil.getTitle_text().setText("");
        rootView = findViewById(R.id.mall_details_rootView);
        toolbar = findViewById(R.id.mall_details_toolbar);
        leftIcon = findViewById(R.id.mall_details_left_iv);
        pictureLeftBack = findViewById(R.id.mall_details_pic_left_back);
        playerCountText = findViewById(R.id.tv_mall_details_player_count);
        meetText = findViewById(R.id.tv_shopping_mall_meet);
        meetIcon = findViewById(R.id.iv_shopping_mall_meet);
        meetShowView = findViewById(R.id.mall_details_mall_meet_show_view);
        backgroundTwo = findViewById(R.id.liner_background_two);
        backgroundOne = findViewById(R.id.liner_background_one);
        detailsTab = findViewById(R.id.tv_details);
        coursePlanTab = findViewById(R.id.tv_course_plan);
        recommendTab = findViewById(R.id.tv_recommend);
        viewPager = findViewById(R.id.shopping_mall_detail_viewPager);
        appBarLayout = findViewById(R.id.app_bar_layout);
        surfacePlot = findViewById(R.id.mall_details_surface_plot);
        customerServiceText = findViewById(R.id.tv_mall_details_customer_service);
        shoppingCarText = findViewById(R.id.tv_mall_details_shopping_car);
        joinCarText = findViewById(R.id.tv_mall_details_join_car);
        signUpText = findViewById(R.id.tv_mall_details_sign_up);
        titleText = findViewById(R.id.tv_shopping_mall_top_title);
        presentPriceText = findViewById(R.id.tv_shopping_mall_present_price);
        originalPriceText = findViewById(R.id.tv_shopping_mall_original_price);
        supportRecyclerView = findViewById(R.id.shopping_top_support_service_recyclerView);
        // Support tags are laid out in a 4-column grid.
        supportRecyclerView.setLayoutManager(new DLGridLayoutManager(this, 4));
        supportAdapter = new StringListAdapter();
        supportRecyclerView.setAdapter(supportAdapter);
        recyclerView = findViewById(R.id.shopping_mall_detail_recyclerVIew);
        layoutManager = new MallDetailsScrollTopManager(this);
        // MallDetailsScrollTopManager is kept in a field because onScrolled reads its first
        // visible position to sync the tabs.
        recyclerView.setLayoutManager(layoutManager);
        //禁用AppBarLayout 的 拖动
        disableAppBarDrag();
        // Loading starts only after every view is bound, since the response callbacks write to
        // these views.
        loadProductData();


    }

    @Override
    protected void updateUI() {


    }

    /**
     * 按下物理返回键的操作
     */
    @Override
    public void onBackPressed() {
        // The controller gets the first chance at the back key and consumes it by returning true;
        // otherwise the activity closes normally.
        if (MallDetailsController.getInstance().handleBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * 控件点击事件处理
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Every click is passed to ClickTracker before it is handled.
        ClickTracker.onClick(v);
        switch (v.getId()) {
            case R.id.mall_details_left_iv:
            case R.id.mall_details_pic_left_back:
                finish();
                break;
            case R.id.tv_details:
                // Each tab scrolls to the section that matches its label and passes its fixed
                // selection index.
                scrollToTab(detailsTab.getText().toString(), 1);
                EventTracker.trackNavButtonClick("", "");
                break;
            case R.id.tv_course_plan:
                scrollToTab(coursePlanTab.getText().toString(), 2);
                EventTracker.trackNavButtonClick("", "");
                break;
            case R.id.tv_recommend:
                scrollToTab(recommendTab.getText().toString(), 3);
                EventTracker.trackNavButtonClick("", "");
                break;
            case R.id.tv_mall_details_customer_service:
                ChatWebActivity.start(this);
                break;
            case R.id.tv_mall_details_shopping_car:
                // The cart needs a logged-in user; otherwise the login page opens instead. A later
                // login_success event refreshes coupons.
                if (AppConfig.isLogin()) {
                    EbookUtils.openShoppingCart(this);
                } else {
                    EbookUtils.openLogin(this);
                }


                break;
            case R.id.tv_mall_details_join_car:
                //这个是 加入购物车 的操作
                if ((relationList == null || relationList.size() == 0) && (supportPlaces == null || supportPlaces.size() == 0)) {
                    List<String> productIds = new ArrayList<>();
                    productIds.add(productId);
                    ShoppingCartLauncher.launch(this, null, productIds, null, false, false, null, null);
                } else {
                    cartHelper.showBuyWindow(this, productId, rootView, supportPlaces, relationList, false);
                }
                break;
            case R.id.tv_mall_details_sign_up:
                //这个是 马上报名 的操作
                if ((relationList == null || relationList.size() == 0) && (supportPlaces == null || supportPlaces.size() == 0)) {
                    List<String> productIds = new ArrayList<>();
                    productIds.add(productId);
                    ShoppingCartLauncher.launch(this, null, productIds, null, true, false, null, null);
                } else {
                    cartHelper.showBuyWindow(this, productId, rootView, supportPlaces, relationList, true);
                }
                break;
            case R.id.mall_details_mall_meet_show_view:
            case R.id.iv_shopping_mall_meet:
                //这个是 点击优惠券数据 的操作
                cartHelper.showDiscountWindow(this, rootView, productId, couponShows, discountShows);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The controller is a singleton that outlives this screen, so it is released here.
        MallDetailsController.getInstance().release();
    }

    /**
     * Bus subscriber for the "login_success" tag; after login it re-runs the discount load in
     * coupon-only mode so cartHelper gets coupons for the new user.
     */
    @Subscriber(tag = "login_success")
    public void onEventMainThread(LoginEvent2 loginEvent) {
        //登录成功，刷新优惠券
        loadDiscounts(true);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the player on the current page is stopped, since page changes have already stopped
        // the others; the range check covers pages that have no player.
        if (playViews.size() > 0 && playViews.size() > currentPage) {
            if (playViews.get(currentPage) != null) {
                playViews.get(currentPage).stopPlay();
            }
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_shopping_mall_details_layout);
        cartHelper = new ShoppingCartHelper();
        // Intent extras are read here because productId and courseId must be set before findViews
        // starts loadProductData.
        courseId = getIntent().getStringExtra("courseID");
        productId = getIntent().getStringExtra("productId");
        // playState defaults to 0 when the extra is absent, which means no autoplay.
        playState = getIntent().getIntExtra("playState", 0);


    }

    @Override
    protected void setListeners() {
        customerServiceText.setOnClickListener(this);
        shoppingCarText.setOnClickListener(this);
        joinCarText.setOnClickListener(this);
        signUpText.setOnClickListener(this);
        meetShowView.setOnClickListener(this);
        leftIcon.setOnClickListener(this);
        detailsTab.setOnClickListener(this);
        coursePlanTab.setOnClickListener(this);
        recommendTab.setOnClickListener(this);
        meetIcon.setOnClickListener(this);
        pictureLeftBack.setOnClickListener(this);
        appBarLayout.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, AppBarState state) {

                // On full expansion the first visible tab is re-selected and the list jumps back
                // to its first position, so the header and the list start in sync.
                if (state == AppBarState.EXPANDED) {
                    //展开状态，设置tab选中项
                    if (detailsTab != null && detailsTab.getVisibility() == View.VISIBLE) {
                        updateTabSelection(1);
                    } else if (coursePlanTab != null && coursePlanTab.getVisibility() == View.VISIBLE) {
                        updateTabSelection(2);
                    }
                    //recyclerView需要跳转到指定位置
                    if (recyclerView != null) {
                        recyclerView.smoothScrollToPosition(0);
                    }
                } else if (state == AppBarState.COLLAPSED) {
                    //折叠状态
                }
            }

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                super.onOffsetChanged(appBarLayout, verticalOffset);
                //当appbarLayout折叠超过600时停止播放
                if (verticalOffset <= -600 && playViews != null && playViews.size() > currentPage) {
                    playViews.get(currentPage).stopPlay();
                }
                //判断实时滑动距离，和toolbar的最大高度的比值来对toolbar进行透明度渐变
                toolbar.setAlpha(Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange());
            }
        });

        //recyclerView添加触摸监听
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //监听手指触摸
                if (event.getAction() == MotionEvent.ACTION_DOWN
                        || event.getAction() == MotionEvent.ACTION_MOVE) {
                    isTouching = true;
                }
                // Returning false leaves the touch unconsumed, so the list still scrolls normally.
                return false;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only user-driven scrolls update the tab highlight, so a tab tap's smooth scroll
                // does not fight its own selection.
                if (isTouching) {
                    //只有手动滑动，邦定与tab间的滑动
                    int index = layoutManager.findFirstVisibleItemPosition();
                    String title = "";
                    // The lookup is shifted by one position, e.g. first visible position 2 reads
                    // tabTitles[1]. If the shifted index is past the end of tabTitles, the
                    // highlight is left unchanged.
                    if (tabTitles.size() > index - 1) {
                        title = tabTitles.get(index - 1);
                    } else {
                        return;
                    }
                    // The section title is compared against the tab labels. Anything that matches
                    // neither the details nor the course-plan label selects the recommend tab.
                    if (TextUtils.equals(title, detailsTab.getText().toString())) {
                        updateTabSelection(1);
                    } else if (TextUtils.equals(title, coursePlanTab.getText().toString())) {
                        updateTabSelection(2);
                    } else {
                        updateTabSelection(3);
                    }
                }
            }
        });
        //错误视图点击事件
        errorView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                // Retry re-runs the full product load, which also re-triggers the three follow-up
                // loads on success.
                loadProductData();
            }
        });
        titleBarUtil.getLeft_button().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.onClick(view);
                // The title bar's back button closes the page; it is visible mainly when
                // showErrorView has restored the title bar.
                finish();
            }
        });
    }


}
