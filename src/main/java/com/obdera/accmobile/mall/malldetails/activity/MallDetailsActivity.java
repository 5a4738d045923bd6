/*
 * Shows one mall product's detail page: a RecyclerView of sections, a section select bar, a video
 * header and bottom chat, cart and buy buttons. Loading is a chain. findViews calls
 * loadProductInfo, MallProductObserver appends the product item to detailsItems and calls
 * loadRecommendInfo, and MallRecommendObserver appends the remaining sections and hands the list
 * to the adapter. Many fields are package-private because the listeners, observers and runnables
 * of this package read and write them directly. EventBus registration in onCreate is paired with
 * unregistration in onDestroy, which also releases the video player.
 */
package com.obdera.accmobile.mall.malldetails.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.account.model.LoginSuccessEvent;
import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.app.ui.ModelApplication;
import com.obdera.accmobile.shopping.cart.ShoppingCartUtil;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.home.activities.PubH5DetailAcitivty;
import com.obdera.accmobile.mall.malldetails.controller.MallDetailsScrollTopOffsetManager;
import com.obdera.accmobile.mall.malldetails.entity.MallCourseInfo;
import com.obdera.accmobile.mall.malldetails.entity.MallSelectBarInfo;
import com.obdera.accmobile.mall.malldetails.entity.NetDataGetSuccess;
import com.obdera.accmobile.mall.malldetails.entity.ProductInfo;
import com.obdera.accmobile.mall.malldetails.entity.ShoppingMallDetailsData;
import com.obdera.accmobile.mall.malldetails.entity.WeChatShareInfo;
import com.obdera.accmobile.mall.malldetails.view.MallDetailsSelectBar;
import com.obdera.accmobile.mall.adapter2.ShoppingMallDetailsAdapter;
import com.obdera.accmobile.mall.api.MallApi;
import com.obdera.accmobile.mall.holder.DefaultHolderFactory;
import com.obdera.accmobile.mall.listener.ActionListener;
import com.obdera.accmobile.mall.listener.IndexSelectListener;
import com.obdera.accmobile.mall.listener.RetryListener;
import com.obdera.accmobile.mall.listener.StateListener;
import com.obdera.accmobile.live.playback.DensityUtil;
import com.obdera.accmobile.mall.details.MallDetailPopup;
import com.obdera.accmobile.mall.details.ViewUtils;
import com.obdera.accmobile.product.util.EventTracker;
import com.obdera.accmobile.shopping.activities.ChatWebActivity;
import com.obdera.briderix.base.video.VideoPlayerView;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.CountdownTimer;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 商品详情页
 */
public class MallDetailsActivity extends BaseModelFragmentActivity implements View.OnClickListener, StateListener {
    /**
     * courseId, productId, playState and formName are filled from the launch intent in
     * setContentView; productId keys each MallApi request made here.
     */
    private String courseId;
    private String productId;
    /**
     * Null until MallRecommendObserver.onNext runs. Before that, onPrepare and onCancel skip
     * scrolling and updateSelectBar takes its non-details branch.
     */
    MallSelectBarInfo selectBarInfo;
    MallDetailsSelectBar selectBar;
    private RecyclerView recyclerView;
    private RelativeLayout rootLayout;
    RelativeLayout headerLayout;
    private TextView chatButton;
    private TextView cartButton;
    private TextView buyButton;
    private TextView buyNowButton;
    private ImageView shareButton;
    /**
     * Items in adapter order. After both observers run, the list holds product (type 1),
     * select-bar head (type 2), optional picture item (type 3), footer (type 4) and optional
     * recommendations (type 5). With the type-3 item present the footer sits at position 3,
     * otherwise at 2.
     */
    ArrayList<ShoppingMallDetailsData> detailsItems = new ArrayList<>();

    /**
     * Set to 85 dp in pixels by recordHeaderOffset and stays 0 until then.
     */
    int titleBarHeight = 0;
    /**
     * Snapshot of the view at adapter position 1, the head item, taken in recordHeaderOffset; it
     * keeps its previous value when that view is not laid out.
     */
    int firstItemTop;
    boolean topDataLoaded;
    View firstItemView;
    // 用户是否有滑动
    boolean userScrolling;

    //购买流程弹窗
    private MallDetailPopup buyHelper;
    private int playState;
    private String formName;
    MallCourseInfo courseInfo;
    MallDetailsScrollTopOffsetManager scrollOffsetManager;
    ShoppingMallDetailsAdapter adapter;
    ProductInfo.ResultBean.CourseInfoBean productCourseInfo;
    List<ProductInfo.ResultBean.SupportPlaceBean> supportPlaceList;
    List<ProductInfo.ResultBean.RelationListBean> relationList;
    /**
     * Run on each login_success event, if one has been registered.
     */
    private ActionListener loginRefreshListener;
    /**
     * Receives the same select-bar values that onComplete, onCancel and updateSelectBar apply to
     * the bar.
     */
    IndexSelectListener sectionListener;
    /**
     * share calls onRetry on it once weChatShareBean is present.
     */
    RetryListener shareListener;
    /**
     * While this is null, share fetches the share info through loadCourseList instead of calling
     * shareListener.
     */
    WeChatShareInfo.WeChatShareBean weChatShareBean;
    /**
     * Created in onCreate; showShareBitmap needs it to exist.
     */
    private CountdownTimer imageLoader;
    private ImageView backButton;
    public VideoPlayerView videoPlayer;
    int pendingPosition;
    /** Sum of the list's vertical scroll, kept by MallDetailsScrollListener. */
    int scrollDistanceY;


    /**
     * Called from onCreate right after super.onCreate; passing true makes the first layout fit the
     * system windows.
     */
    protected void initImmersionBar() {
        //特殊式样单独处理状态栏状态
        setImmersionBar(true);
    }

    public void dismissLoading() {
        EbookUtils.dismissLoading();
    }

    public void setLoginRefreshListener(ActionListener listener) {
        this.loginRefreshListener = listener;
    }

    public void setSectionListener(IndexSelectListener listener) {
        this.sectionListener = listener;
    }

    public void setShareListener(RetryListener shareListener) {
        this.shareListener = shareListener;
    }

    /**
     * Hands the bitmap to a MallDetailsWeChatShareRunnable executed on imageLoader, so this must
     * not be called before onCreate.
     */
    public void showShareBitmap(Bitmap bitmap) {
        imageLoader.execute(new MallDetailsWeChatShareRunnable(this, bitmap));
    }

    /**
     * Sets a transparent status bar coloured black with a light font. showNavigation drives
     * fitsSystemWindows: true keeps content clear of the system bars, and false (landscape, from
     * onConfigurationChanged) lets it draw under them.
     */
    protected void setImmersionBar(boolean showNavigation) {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarColor(com.obdera.webcast.R.color.black)
                .fitsSystemWindows(showNavigation)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected void findViews() {
        // Binds the views and installs the scroll-offset layout manager. It also installs an
        // adapter whose holder factory reports select-bar events back to this activity through the
        // StateListener callbacks.
        titleBar.getTitle_text().setText("");
        rootLayout = findViewById(R.id.mall_details_layout);
        headerLayout = findViewById(R.id.video_layout);
        selectBar =findViewById(R.id.mall_details_select_bar);
        recyclerView = findViewById(R.id.recycler_view);
        chatButton =findViewById(R.id.mall_group_layout_chat);
        backButton = findViewById(R.id.back_btn);
        cartButton =  findViewById(R.id.mall_group_layout_cart);
        buyButton = findViewById(R.id.mall_group_layout_buy);
        buyNowButton =findViewById(R.id.mall_group_layout_buy_now);
        shareButton = findViewById(R.id.mall_details_select_bar_share);

        scrollOffsetManager = new MallDetailsScrollTopOffsetManager(this);
        recyclerView.setLayoutManager(scrollOffsetManager);
        DefaultHolderFactory holderFactory = new DefaultHolderFactory();
        holderFactory.setSelectBarListener(this);
        adapter = new ShoppingMallDetailsAdapter(holderFactory);
        recyclerView.setAdapter(adapter);
        // Runs last, so the layout manager and adapter exist before the observers call
        // adapter.setItems.
        loadProductInfo();
    }

    @Override
    protected void init() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 is the one openCooperateCourse passes to launchForResult. A result of 20
        // continues into purchase with isBuyNow true, whichever buy button started it.
        if (requestCode == 10) {
            if (resultCode == 20) {
                Logger.debug(TAG, "填写资料完成");
                goToPurchase(true);
            }
        }
    }

    /**
     * Back finishes the page, and the share and buy branches return early. Only the chat and cart
     * branches reach the navigation tracking call at the end, with an empty track id.
     */
    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        String trackId = "";
        boolean isBuyNow = false;
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                return;
            case R.id.mall_group_layout_chat:
                ChatWebActivity.start(this);
                break;
            case R.id.mall_group_layout_cart:
                // The cart needs a signed-in session; without one, the login view opens instead.
                if (SessionFacade.isSignedIn()) {
                    EbookUtils.openShoppingCart(this);
                } else {
                    EbookUtils.openLoginView(this);
                }
                break;
            case R.id.mall_details_select_bar_share:
                share();
                return;
            case R.id.mall_group_layout_buy_now:
                isBuyNow = true;
                // 与普通购买共用后续流程
            case R.id.mall_group_layout_buy:
                // A cooperative course opens its H5 page instead of buying directly, and purchase
                // resumes from onActivityResult.
                if (openCooperateCourse()) return;
                goToPurchase(isBuyNow);
                return;
            default:
                return;
        }
        EventTracker.trackNavButtonClick(trackId, "");
    }

    /**
     * Returns true only when productCourseInfo is set, flagged cooperative and has a non-empty
     * special URL. productCourseInfo is null until MallProductObserver fills it, so a tap before
     * that goes straight to purchase.
     */
    private boolean openCooperateCourse() {
        if (productCourseInfo != null && productCourseInfo.isCooperateCourse() && !TextUtils.isEmpty(productCourseInfo.getSpecialUrl())) {
            PubH5DetailAcitivty.launchForResult(this, productCourseInfo.getSpecialUrl(), "",false, 10);
            return true;
        }
        return false;
    }

    /**
     * Moves the player's media view between the player and the activity's content root. In
     * portrait it goes back inside the player, with the cover hidden and the toolbar transparent.
     * Otherwise it fills the content root, with both restored. Each move removes the view from its
     * old parent before adding it, because Android refuses to add a view that still has a parent.
     * Nothing happens when no videoPlayer exists.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (videoPlayer == null) {
            return;
        }
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
            FrameLayout mediaView = videoPlayer.getMediaView();
            content.removeView(mediaView);
            videoPlayer.addView(mediaView);

            videoPlayer.findViewById(R.id.shopping_cover_container).setVisibility(View.GONE);
            videoPlayer.findViewById(R.id.dl_briderix_controller_toolbar).setAlpha(0);
        } else {
            videoPlayer.findViewById(R.id.shopping_cover_container).setVisibility(View.VISIBLE);
            videoPlayer.findViewById(R.id.dl_briderix_controller_toolbar).setAlpha(1);

            FrameLayout mediaView = videoPlayer.getMediaView();
            videoPlayer.removeView(mediaView);

            ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
            content.addView(mediaView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // The fullscreen flag follows orientation: it is cleared in portrait and set otherwise.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        boolean showNavigation = true;
        // On KitKat and below the method returns here and leaves the immersion bar as it was;
        // newer versions fit system windows only in portrait.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            showNavigation = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        } else {
            return;
        }
        setImmersionBar(showNavigation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initImmersionBar();
        // Paired with unregister in onDestroy, so the @Subscriber methods stop receiving events
        // once the activity is gone.
        EventBus.getDefault().register(this);
        imageLoader = new CountdownTimer();
        // recordHeaderOffset needs context to convert its dp height.
        context = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscriber(tag = "login_success")
    public void onEventLoginSuccess(LoginSuccessEvent event) {
        if (loginRefreshListener != null) {
            loginRefreshListener.onAction();
        }
    }

    @Subscriber(tag = "top_view_success")
    public void onEventMainThread(NetDataGetSuccess event) {
        // Once topDataLoaded is true, further top_view_success events are ignored; otherwise
        // MallDetailsHideRunnable is posted on the list one second later.
        if (topDataLoaded) {
            return;
        }
        recyclerView.postDelayed(new MallDetailsHideRunnable(this), 1000L);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Playback is paused whenever state is saved, so it does not keep playing in the
        // background.
        if (videoPlayer != null && videoPlayer.isPlaying()) {
            videoPlayer.pause();
        }
        Log.d("TmpShoppingPlayView", "onSaveInstanceState: ");
    }

    @Override
    protected void setContentView() {
        // Also creates the purchase popup helper. It then copies the intent extras into
        // courseInfo, which every list item later shares; playState defaults to 0 when the extra
        // is absent.
        setContentView(R.layout.activity_mall_details);
        buyHelper = new MallDetailPopup();
        if (getIntent() != null) {
            courseId = getIntent().getStringExtra("courseID");
            productId = getIntent().getStringExtra("productId");
            playState = getIntent().getIntExtra("playState", 0);
            formName = getIntent().getStringExtra("formName");
            courseInfo = new MallCourseInfo();
            courseInfo.setCourseID(courseId);
            courseInfo.setProductId(productId);
            courseInfo.setPlayState(playState);
            courseInfo.setmTitleBar(titleBar);

        } else {
            EbookUtils.showCenterToast(this, "");
        }
        EventTracker.trackPageEnter(formName, "");
    }

    @Override
    protected void setListeners() {
        // MallTouchBlocker swallows every touch on the loading view, so the page beneath cannot be
        // used while loading shows.
        loadingView.get_view().setOnTouchListener(new MallTouchBlocker(this));
        backButton.setOnClickListener(this);
        chatButton.setOnClickListener(this);
        cartButton.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        buyNowButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        selectBar.setOnSelectBarClickListener(this);
        titleBar.getLeft_button().setOnClickListener(new MallBackClickListener(this));
        // A user drag sets userScrolling; the programmatic scrolls in onPrepare, onComplete and
        // onCancel clear it first.
        recyclerView.setOnTouchListener(new MallTouchScrollListener(this));
        recyclerView.addOnScrollListener(new MallDetailsScrollListener(this));
    }

    @Override
    protected void updateUI() {
    }

    @Override
    public void onPrepare() {
        // With the type-3 item present this scrolls to position 3, the footer; without it, to
        // position 2, which is then the footer. Unlike onComplete and onCancel, it does not notify
        // sectionListener.
        userScrolling = false;
        ViewUtils.updateSelectBar(5, selectBar);
        if (selectBarInfo != null && recyclerView != null) {
            if (selectBarInfo.isDetails()) {
                recyclerView.smoothScrollToPosition(3);
            } else {
                recyclerView.smoothScrollToPosition(2);
            }
        }
    }

    @Override
    public void onComplete() {
        // Scrolls to position 1, the head item, and reports 3 to sectionListener; unlike the other
        // two callbacks, it does not depend on selectBarInfo.
        userScrolling = false;
        ViewUtils.updateSelectBar(3, selectBar);
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(1);
            if (sectionListener != null) {
                sectionListener.onIndexSelected(3);
            }
        }
    }

    @Override
    public void onCancel() {
        // Scrolls to position 2, the type-3 item, when details exist, otherwise to position 1, the
        // head, and reports 4 to sectionListener.
        userScrolling = false;
        ViewUtils.updateSelectBar(4, selectBar);
        if (selectBarInfo != null && recyclerView != null) {
            if (selectBarInfo.isDetails()) {
                recyclerView.smoothScrollToPosition(2);
            } else {
                recyclerView.smoothScrollToPosition(1);
            }
            if (sectionListener != null) {
                sectionListener.onIndexSelected(4);
            }
        }
    }

    /**
     * findViewByPosition returns null when position 1 is not laid out, so firstItemView can become
     * null while firstItemTop keeps its old value.
     */
    final void recordHeaderOffset() {
        if (scrollOffsetManager != null) {
            View current = scrollOffsetManager.findViewByPosition(1);
            if (current != null) {
                firstItemTop = current.getTop();
            }
            firstItemView = scrollOffsetManager.findViewByPosition(1);
        }
        // 记录头部高度
        if (context != null) {
            titleBarHeight = DensityUtil.dp2px(context, 85);
        }
    }

    /**
     * Applies bgRscId when the page has the type-3 section and drawableRscId otherwise; when
     * updateParent is set, it forwards the same value to sectionListener. For example,
     * updateSelectBar(4, 3, true) before the recommendation reply applies 3 and reports 3.
     */
    final void updateSelectBar(int bgRscId, int drawableRscId, boolean updateParent) {
        if (selectBarInfo != null && selectBarInfo.isDetails()) {
            ViewUtils.updateSelectBar(bgRscId, selectBar);
            if (updateParent && sectionListener != null) {
                sectionListener.onIndexSelected(bgRscId);
            }
        } else {
            ViewUtils.updateSelectBar(drawableRscId, selectBar);
            if (updateParent && sectionListener != null) {
                sectionListener.onIndexSelected(drawableRscId);
            }
        }
    }

    private void loadProductInfo() {

        // When offline, it shows the non-retryable empty view and stops; otherwise
        // MallProductObserver handles the reply.
        if (!NetworkUtil.isNetworkConnected(this)) {
            EbookUtils.showCenterToast(this, "");
            showEmptyView("", false);
            return;
        }
        MallApi.getInstance().getProductInfo(productId, new MallProductObserver(this));
    }

    /**
     * Hides loading and shows the error view with emptyMsg. actionRetry enables retry, which
     * MallProductObserver passes as true only from onError.
     */
    final void showEmptyView(String emptyMsg, boolean actionRetry) {
        titleBar.showView();
        loadingView.hideView();
        errorView.showView();
        errorView.setErrorText(emptyMsg);
        errorView.setRetryEnabled(actionRetry);
    }

    /**
     * Called by MallProductObserver after the product item is added. When offline, it hides
     * loading and returns without calling adapter.setItems.
     */
    final void loadRecommendInfo() {
        if (!NetworkUtil.isNetworkConnected(this)) {
            EbookUtils.showCenterToast(this, "");
            loadingView.hideView();
            return;
        }
        MallApi.getInstance().getRecommendInfo(productId, new MallRecommendObserver(this));
    }

    private void goToPurchase(boolean isBuyNow) {
        // When relationList and supportPlaceList are both null or empty, an order for this product
        // alone is submitted. If either has an entry, for example one support place, the price
        // popup opens instead.
        if ((relationList == null || relationList.size() == 0) && (supportPlaceList == null || supportPlaceList.size() == 0)) {
            List<String> chooseIds = new ArrayList<>();
            chooseIds.add(productId);
            ShoppingCartUtil.submitOrder(this, chooseIds, null, isBuyNow, false, null, null);
        } else {
            buyHelper.showPricePopup(this, productId, rootLayout, supportPlaceList, relationList, isBuyNow);
        }
        EventTracker.trackNavButtonClick("", "");
    }

    /**
     * MallDetailsWeChatInfoObserver receives the WeChat applet share info requested for this
     * product.
     */
    private void loadCourseList() {
        if (!NetworkUtil.isNetworkConnected(this)) {
            EbookUtils.showCenterToast(this, "");
            EbookUtils.dismissLoading();
        }
        MallApi.getInstance().getShareWeChatAppletInfo(productId, new MallDetailsWeChatInfoObserver(this));
    }

    private void share() {
        // Does nothing until a share listener is registered. It shows loading, then fetches share
        // info when weChatShareBean is null, or calls onRetry when it is already present.
        if (shareListener != null) {
            Logger.debug(TAG, "");
            EbookUtils.showLoading(MallDetailsActivity.this);
            if (weChatShareBean == null) {
                loadCourseList();
            } else {
                shareListener.onRetry();
            }
        }
    }

     final void showNetworkError() {
        // Closes the share loading indicator before showing the network error toast.
        EbookUtils.dismissLoading();
        ToastUtils.showToast(ModelApplication.getAppContext(), R.string.net_error);
    }

    /**
     * These extra keys must match the ones read in setContentView.
     */
    public static void launch(Context context, String courseID, String productId, int playState, String formName) {
        Intent intent = new Intent(context, MallDetailsActivity.class);
        intent.putExtra("courseID", courseID);
        intent.putExtra("productId", productId);
        intent.putExtra("playState", playState);
        intent.putExtra("formName", formName);
        context.startActivity(intent);
    }

    /**
     * Same as {@link #launch}: opens the detail page of the course's product; formName names the
     * page it was opened from.
     */
    public static void start(Context context, String courseID, String productId, int playState, String formName) {
        launch(context, courseID, productId, playState, formName);
    }
}
