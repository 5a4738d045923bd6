/*
 * Shows one book-mall product. The fragment reads a product ID from its arguments, requests the
 * details over the network, then binds the first returned bean into price texts, two HTML web
 * views and lists of bundled books, related courses and reviews. The add-to-cart, reserve and
 * buy-now buttons pass maps keyed "id" plus a product ID to the EbookUtils cart helper and set a
 * pending flag. When the "joinSucssce" event-bus message arrives, those flags decide which free
 * (price 0) products get reported. The fragment registers on the bus in onCreate and unregisters
 * in onDestroy, and it takes its context from onAttach.
 */
package com.obdera.accmobile.bookmall.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseFragment2;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.ebook.adapter.BookReviewAdapter;
import com.obdera.accmobile.ebook.adapter.CwareAdapter;
import com.obdera.accmobile.ebook.adapter.LikeBookAdapter;
import com.obdera.accmobile.bookmall.request.api.ApiType;
import com.obdera.accmobile.bookmall.request.builder.BookMallBuilder;
import com.obdera.accmobile.ebook.entity.BookDetailsBean;
import com.obdera.accmobile.ebook.entity.join_shopping_car.JsonBean;
import com.obdera.accmobile.ebook.ui.DetailsWebViewActivity;
import com.obdera.accmobile.ebook.ui.PublishSpeechActivity;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.util.NetworkUtil;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * The type parameter S is only passed on to the EbookUtils cart helper; the fragment itself
 * handles its own button clicks.
 */
public class BookDetailFragment2<S> extends BaseFragment2 implements View.OnClickListener {
    /**
     * Always 0: it picks the first bean from the result list and the first product, and it is
     * passed to the like-book adapter.
     */
    private final int baseIndex = 0;
    private RelativeLayout rootLayout;
    /**
     * Assigned in onAttach, before onCreate and initData run; the cart helper, the web intent, the
     * image loads, the toasts and the dialogs all use it.
     */
    Context context;
    /**
     * A single intent shared by the return-policy and shipping buttons; each click overwrites its
     * "url" and "title" extras before starting it.
     */
    private Intent webIntent;
    int productId;
    private String eduSubjectId;
    private TextView returnPolicyButton, shippingButton, addCartButton,
            buyNowButton, reserveButton, publishSpeechButton;
    private TextView productNameText, initPriceText, currentPriceText,
            ebookPriceText, saleCountText, actNameText;
    private TextView totalPriceText;
    private ImageView coverImage, toggleButton, productImage;
    private WebView contentWebView, contentWebView2;
    private LinearLayout likeBookContainer, cwareContainer, reviewContainer;
    private RecyclerView likeBookRecycler, cwareRecycler, reviewRecycler;
    /**
     * Number of selected bundle books; bindBookDetails adds one for each like-book, and buy-now
     * refuses to continue while it is 0.
     */
    int selectedCount;
    /**
     * Running sum of the selected bundle prices, shown through showTotalPrice.
     */
    double totalPrice;
    /**
     * Starts false, so the first tap on the toggle shows contentWebView with the open icon.
     */
    private boolean showingWebView;
    private String returnedUrl, shippingUrl;
    private BookDetailsBean bookDetails;
    private BookDetailsBean.ProductListBean product;
    private BookDetailsBean.OtherProductMapBean ebookProduct;
    private com.obdera.accmobile.ebook.utils.EbookUtils<S> cartHelper;
    /**
     * Holds the fragment most recently built by newInstance; onDestroy clears it only when it
     * still points at the fragment being destroyed.
     */
    private static BookDetailFragment2 instance;
    /**
     * Every bundle book keyed "id" plus its product ID (product 305 gives "id305"); buy-now sends
     * this whole map to the cart.
     */
    HashMap<String, JsonBean> cartItems;
    /**
     * The subset of bundle books priced 0, under the same keys, reported one by one after the cart
     * succeeds.
     */
    HashMap<String, Integer> freeProductIds;
    /**
     * Set just before a cart call and cleared by getMsg. productPending covers the single product
     * (add to cart or reserve), and freeBooksPending covers the bundle (buy now).
     */
    private boolean productPending, freeBooksPending;
    List<BookDetailsBean.LikeBookListBean> likeBookList;

    public BookDetailFragment2() {
    }

    /**
     * The argument keys "prodectId" and "eduSubjectID" must match, spelling included, the keys
     * that onCreate reads back.
     */
    public static BookDetailFragment2 newInstance(int productID,
                                                  String eduSubjectId) {
        instance = new BookDetailFragment2();
        Bundle bundle = new Bundle();
        bundle.putInt("prodectId", productID);
        bundle.putString("eduSubjectID", eduSubjectId);
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * Order matters: the helper and the intent need context, and initViews must find the views
     * before loadBookDetails can show the loading view and later bind the results into them.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_book_detail2);
        cartHelper = new EbookUtils<>(context);
        webIntent = new Intent(context, DetailsWebViewActivity.class);
        initViews();
        loadBookDetails();
    }

    /**
     * A null or empty list shows the no-data error with retry hidden. Otherwise only the first
     * bean is used, and each section hides its container when its list is null or empty.
     */
    private void bindBookDetails(List<BookDetailsBean> bookDetailsBeans) {
        if (bookDetailsBeans != null && bookDetailsBeans.size() > 0) {
            bookDetails = bookDetailsBeans.get(baseIndex);
            if (bookDetails != null) {
                int flag = bookDetails.getFlag();
                // 退货说明
                returnedUrl = bookDetails.getReturnedUrl();
                int reviewCount = bookDetails.getReviewCnt();
                // 运费说明
                shippingUrl = bookDetails.getShippingUrl();
                // 组合商品列表
                likeBookList = bookDetails.getLikeBookList();
                // 商品详情列表
                List<BookDetailsBean.ProductListBean> productList = bookDetails
                        .getProductList();
                // 相关课程列表
                List cwList = bookDetails.getCwList();
                // 电子产品
                ebookProduct = bookDetails.getOtherProductMap();
                // 书评列表
                List<BookDetailsBean.ReviewListBean> reviewList = bookDetails.getReviewList();
                // Only the first product fills the header: the reserve or cart button, the images,
                // the name, the prices, the sales count, the activity name and the HTML body.
                if (productList != null && productList.size() > 0) {
                    product = productList.get(baseIndex);// 取第一个
                    updateDestineView(product);
                    EbookUtils.loadCircleImage(context, productImage,
                            product.getPicPath());
                    EbookUtils.loadImage(context, coverImage,
                            R.drawable.book_cover_pic);

                    productNameText.setText(product.getProductName());
                    // The original price is drawn with a strikethrough across its whole text, from
                    // 0 to length, next to the current price.
                    String normalPrice = String.valueOf(product.getInitPrice());
                    SpannableString spannableString = new SpannableString(
                            normalPrice);
                    spannableString.setSpan(new StrikethroughSpan(), 0,
                            normalPrice.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    initPriceText.setText(spannableString);
                    currentPriceText.setText("￥" + product.getPrice());

                    // The e-book price line appears only when an e-book product exists and its ID
                    // is non-zero; otherwise the line is removed from the layout.
                    if (ebookProduct != null && ebookProduct.getProductID() != 0) {
                        ebookPriceText.setText("电子书 ￥" + ebookProduct.getPrice()
                                + "元");
                    } else {
                        ebookPriceText.setVisibility(View.GONE);
                    }
                    saleCountText.setText(product.getSaleCnt() + "人购买");
                    // actNameText is made visible only when an activity name is present; otherwise
                    // it keeps its layout visibility.
                    if (!TextUtils.isEmpty(product.getActName())) {
                        actNameText.setVisibility(View.VISIBLE);
                        actNameText.setText(product.getActName());
                    }

                    // Both web views get the same HTML after fixImageWidth. The toggle button
                    // later chooses which of the two is visible.
                    contentWebView
                            .loadDataWithBaseURL(
                                    null,
                                    com.obdera.accmobile.ebook.utils.EbookUtils
                                            .fixImageWidth(product.getContent()),
                                    "text/html", "utf-8", null);
                    contentWebView2
                            .loadDataWithBaseURL(
                                    null,
                                    com.obdera.accmobile.ebook.utils.EbookUtils
                                            .fixImageWidth(product.getContent()),
                                    "text/html", "utf-8", null);
                }

                // Every bundle book starts out selected. For prices 12.5 and 0 the loop leaves
                // totalPrice at 12.5, selectedCount at 2, two entries in cartItems and one entry
                // in freeProductIds.
                if (likeBookList != null && likeBookList.size() > 0) {
                    cartItems = new HashMap<>();
                    freeProductIds = new HashMap<>();
                    for (int i = 0; i < likeBookList.size(); i++) {
                        likeBookList.get(i).setSelectState(true);
                        totalPrice += likeBookList.get(i).getPrice();
                        selectedCount++;
                        JsonBean jsonBean = new JsonBean(1, likeBookList.get(i)
                                .getProductID());
                        // The double price is compared exactly with 0, so only books priced
                        // exactly zero are queued for the later report.
                        if (likeBookList.get(i).getPrice() == 0) {
                            freeProductIds.put(
                                    "id" + likeBookList.get(i).getProductID(),
                                    likeBookList.get(i).getProductID());
                        }
                        cartItems.put("id" + likeBookList.get(i).getProductID(),
                                jsonBean);
                    }
                    showTotalPrice(totalPrice);
                    // The bundle books scroll horizontally. The orientation is set on the same
                    // manager object that the recycler already holds.
                    LinearLayoutManager layoutManager = new DLLinearLayoutManager(
                            context);
                    likeBookRecycler.setLayoutManager(layoutManager);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    LikeBookAdapter adapter = new LikeBookAdapter(context,
                            likeBookList, baseIndex);
                    likeBookRecycler.setAdapter(adapter);
                    adapter.setListener(new BookSelectListener(this));
                } else {
                    likeBookContainer.setVisibility(View.GONE);
                }

                // Related courses use a custom layout manager, and item clicks go to a listener
                // that receives the same cwList.
                if (cwList != null && cwList.size() > 0) {
                    cwareRecycler
                            .setLayoutManager(new NonScrollLayoutManager(this,
                                    context));
                    CwareAdapter cwareAdapter = new CwareAdapter(context, cwList);
                    cwareRecycler.setAdapter(cwareAdapter);
                    cwareAdapter
                            .setOnItemClickListener(new CwareItemClickListener(
                                    this, cwList));
                } else {
                    cwareContainer.setVisibility(View.GONE);
                }

                if (reviewList != null && reviewList.size() > 0) {
                    reviewRecycler.setLayoutManager(new DLLinearLayoutManager(
                            context));
                    BookReviewAdapter reviewAdapter = new BookReviewAdapter(
                            context, reviewList);
                    reviewRecycler.setAdapter(reviewAdapter);
                } else {
                    reviewContainer.setVisibility(View.GONE);
                }

                // The loading view is hidden only after every section has been bound or hidden.
                loadingView.hideView();
            }
        } else {
            // An empty or missing result shows the no-data error, and the retry button is hidden.
            loadingView.hideView();
            errorView.showView();
            errorView.setErrorText(R.string.nodata);
            errorView.setRetryVisible(false);
        }
    }

    /**
     * Zero or a negative amount shows "0". Otherwise one decimal is forced and the integer part is
     * optional: 12.5 becomes "12.5", 20 becomes "20.0", 0.5 becomes ".5".
     */
    // Static entry points for the helper classes of this package
    static void refreshTotal(BookDetailFragment2 fragment, double price) {
        fragment.showTotalPrice(price);
    }

    static void showBooks(BookDetailFragment2 fragment, List list) {
        fragment.bindBookDetails(list);
    }

    private void showTotalPrice(double price) {
        String totalString;
        // Zero and negative totals show a plain "0" instead of going through DecimalFormat.
        if (price <= 0) {
            totalString = "0";
        } else {
            totalString = new DecimalFormat("#.0").format(price);
        }
        totalPriceText.setText("￥" + totalString);
    }

    /**
     * Looks up every view used later and wires the clickable ones to this fragment's onClick. The
     * return-policy button is shown or hidden according to AppPreferences.
     */
    private void initViews() {
        titleBar.hideView();
        productImage = (ImageView) findView(R.id.product_image);
        coverImage = (ImageView) findView(R.id.book_cover_image);
        productNameText = (TextView) findView(R.id.product_name_text);
        initPriceText = (TextView) findView(R.id.init_price_text);
        currentPriceText = (TextView) findView(R.id.current_price_text);
        ebookPriceText = (TextView) findView(R.id.ebook_price_text);
        saleCountText = (TextView) findView(R.id.sale_count_text);

        returnPolicyButton = (TextView) findView(R.id.return_policy_text);
        if (AppPreferences.getInstance().shouldHideReturnPolicy()) {
            returnPolicyButton.setVisibility(View.GONE);
        } else {
            returnPolicyButton.setVisibility(View.VISIBLE);
        }
        shippingButton = (TextView) findView(R.id.shipping_text);
        actNameText = (TextView) findView(R.id.act_name_text);
        addCartButton = (TextView) findView(R.id.add_cart_text);
        reserveButton = (TextView) findView(R.id.reserve_text);
        contentWebView = (WebView) findView(R.id.content_webview);
        // Overview mode makes each web view zoom out to fit its content's width on screen, so wide
        // HTML is not cut off.
        WebSettings webSettings = contentWebView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        contentWebView2 = (WebView) findView(R.id.content_webview_2);
        WebSettings webSettings2 = contentWebView2.getSettings();
        webSettings2.setLoadWithOverviewMode(true);
        toggleButton = (ImageView) findView(R.id.toggle_arrow);
        likeBookContainer = (LinearLayout) findView(R.id.like_book_container);
        cwareContainer = (LinearLayout) findView(R.id.cware_container);
        reviewContainer = (LinearLayout) findView(R.id.review_container);
        likeBookRecycler = (RecyclerView) findView(R.id.like_book_recycler);
        totalPriceText = (TextView) findView(R.id.total_price_text);
        publishSpeechButton = (TextView) findView(R.id.publish_speech_text);

        rootLayout = (RelativeLayout) findView(R.id.root_layout);
        buyNowButton = (TextView) findView(R.id.buy_now_text);
        cwareRecycler = (RecyclerView) findView(R.id.cware_recycler);
        reviewRecycler = (RecyclerView) findView(R.id.review_recycler);

        ebookPriceText.setOnClickListener(this);
        returnPolicyButton.setOnClickListener(this);
        shippingButton.setOnClickListener(this);
        addCartButton.setOnClickListener(this);
        toggleButton.setOnClickListener(this);
        buyNowButton.setOnClickListener(this);
        publishSpeechButton.setOnClickListener(this);
        reserveButton.setOnClickListener(this);
    }

    /**
     * Exactly one of the two buttons is visible: destine 1 shows reserve and hides add-to-cart,
     * and any other value does the reverse.
     */
    private void updateDestineView(BookDetailsBean.ProductListBean product) {
        if (product.getDestine() == 1) {
            addCartButton.setVisibility(View.GONE);
            reserveButton.setVisibility(View.VISIBLE);
        } else {
            addCartButton.setVisibility(View.VISIBLE);
            reserveButton.setVisibility(View.GONE);
        }
    }

    /**
     * Without a network connection it shows the no-network error with retry hidden and sends no
     * request. Otherwise it shows the loading view and requests GETBOOKDETAILS with productId sent
     * as the "prodectId" string parameter.
     */
    private void loadBookDetails() {
        if (NetworkUtil.isNetworkConnected(getAppContext())) {
            loadingView.showView();
            BaseBuilder task = new BookMallBuilder<>(ApiType.GETBOOKDETAILS,
                    new TutorCourseCallback(this));
            task.getParams().addParam("prodectId", productId + "");
            task.execute();
        } else {
            errorView.showView();
            errorView.setErrorText(R.string.no_network);
            errorView.setRetryVisible(false);
        }
    }

    /**
     * Receives the "joinSucssce" event-bus message, whose int payload is not read. Each pending
     * flag is checked on its own: buy-now reports every free bundle book, and add-to-cart or
     * reserve reports the product only when its price is 0. Each flag is cleared after use, so a
     * later message does not report the same products again.
     */
    @Subscriber(tag = "joinSucssce")
    public void getMsg(int result) {
        if (freeBooksPending) {
            if (freeProductIds != null && freeProductIds.size() > 0) {
                for (String key : freeProductIds.keySet()) {
                    EbookUtils.addIdAndReport(freeProductIds.get(key));
                }
            }
            freeBooksPending = false;
        }
        if (productPending) {
            if (product != null && product.getPrice() == 0) {
                EbookUtils.addIdAndReport(product.getProductID());
            }
            productPending = false;
        }
    }

    /**
     * A host activity must implement this interface for the e-book price line to work, because
     * onClick casts context to it without checking.
     */
    public interface ProductSelectListener {
        void onProductSelected(int productId);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    /**
     * Reads the arguments written by newInstance. The fragment therefore has to be created with
     * arguments; without them getArguments returns null and the getInt call throws. The fragment
     * then registers for the "joinSucssce" event.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        productId = bundle.getInt("prodectId");
        eduSubjectId = bundle.getString("eduSubjectID");
        EventBus.getDefault().register(this);
    }

    /**
     * Unregisters from the event bus, which matches the registration made in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Every click goes to EventTracker first. The cart-related cases send a signed-out user to the
     * login view instead of acting.
     */
    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        String title = "";
        Intent intent = null;
        JsonBean jsonBean = null;
        HashMap<String, JsonBean> items = null;
        switch (v.getId()) {
            // Flips between the two web views and swaps the arrow icon, so exactly one web view is
            // visible after each tap.
            case R.id.toggle_arrow:// 开关
                if (showingWebView) {// 切换为图文
                    contentWebView2.setVisibility(View.VISIBLE);
                    contentWebView.setVisibility(View.GONE);
                    toggleButton
                            .setImageResource(R.drawable.bookdetail_switch_close);
                    showingWebView = false;
                } else { // 切换为全书
                    contentWebView.setVisibility(View.VISIBLE);
                    contentWebView2.setVisibility(View.GONE);
                    toggleButton
                            .setImageResource(R.drawable.bookdetail_switch_open);
                    showingWebView = true;
                }
                break;
            case R.id.return_policy_text: // 退换货说明
                // This is the shared intent, not a copy; its url and title extras are overwritten
                // here on every click.
                intent = webIntent;
                intent.putExtra("url", returnedUrl);
                title = "退换货说明";
                intent.putExtra("title", title);
                startActivity(intent);
                break;
            case R.id.shipping_text: // 运费说明
                intent = webIntent;
                intent.putExtra("url", shippingUrl);
                title = "运费说明";
                intent.putExtra("title", title);
                startActivity(intent);
                break;
            // Reports the click, sets productPending and sends a one-entry map for this product to
            // the cart. The flag is set before the cart call so that getMsg knows to check the
            // product's price when the success message arrives.
            case R.id.add_cart_text:// 加入购物车
                if (SessionFacade.isSignedIn()) {
                    reportButtonClick("书籍详情", "加入购物车");
                    productPending = true;
                    if (product != null) {
                        jsonBean = new JsonBean(1, product.getProductID());
                        items = new HashMap<>();
                        items.put("id" + product.getProductID(), jsonBean);
                        cartHelper.addToCart(
                                items,
                                getActivity(),
                                String.valueOf(product.getCourseEduID()),
                                1);
                    }
                } else {
                    EbookUtils.openLoginView(context);
                }
                break;
            case R.id.buy_now_text:// 立即购买
                // This check comes before the sign-in check, so a user with no books selected gets
                // the toast even when signed out.
                if (selectedCount == 0) {// 处理未选购书籍点击操作
                    EbookUtils.showCenterToast(context,
                            "您未选购任何图书,请先选购图书");
                    return;
                }
                if (SessionFacade.isSignedIn()) {
                    // The whole bundle map goes to the cart; freeBooksPending makes getMsg report
                    // the free books afterwards.
                    if (cartItems != null && cartItems.size() > 0) {
                        freeBooksPending = true;
                        cartHelper.addToCart(cartItems, context,
                                String.valueOf(product.getCourseEduID()),
                                1);
                    }

                } else {
                    EbookUtils.openLoginView(context);
                }
                break;
            // Passes the e-book's product ID to the host activity through ProductSelectListener.
            case R.id.ebook_price_text:// 电子书纸质版
                if (ebookProduct != null) {
                    ((ProductSelectListener) context).onProductSelected(ebookProduct.getProductID());
                }
                break;
            case R.id.publish_speech_text:
                // 标记是否有听课证 0否(无法写书评) 1是(有听课证能写书评)
                if (SessionFacade.isSignedIn()) {
                    // Users with flag 1 open PublishSpeechActivity with the product passed as an
                    // extra. Other users see a custom alert dialog whose OK button dismisses it.
                    if (bookDetails != null) {
                        if (bookDetails.getFlag() == 1) {
                            intent = new Intent(context,
                                    PublishSpeechActivity.class);
                            intent.putExtra("productListBean", product);
                            startActivity(intent);
                        } else {
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                                    context);
                            View contentView = View.inflate(context,
                                    R.layout.widget_alert_dialog, null);
                            Button okButton = (Button) contentView
                                    .findViewById(R.id.ok_button);
                            alertDialog.setView(contentView);
                            // Builder.show() both builds and shows the dialog and returns it,
                            // which gives the OK-button listener the instance to dismiss.
                            final AlertDialog dialog = alertDialog.show();
                            okButton.setOnClickListener(new AlertDismissListener(this,dialog));
                        }
                    }

                } else {
                    EbookUtils.openLoginView(context);
                }
                break;
            // Does the same as add-to-cart but with the "预定" analytics label; the button is
            // visible only when the product's destine value is 1.
            case R.id.reserve_text:
                if (SessionFacade.isSignedIn()) {
                    reportButtonClick("书籍详情", "预定");
                    productPending = true;
                    if (product != null) {
                        jsonBean = new JsonBean(1, product.getProductID());
                        items = new HashMap<>();
                        items.put("id" + product.getProductID(), jsonBean);
                        cartHelper.addToCart(
                                items,
                                getActivity(),
                                String.valueOf(product.getCourseEduID()),
                                1);
                    }
                } else {
                    EbookUtils.openLoginView(context);
                }
                break;
        }
    }

    /**
     * Builds the analytics parameter map from the module name, three empty fields and the
     * signed-in user's ID and name, adds the button name under "按钮名称", then sends the fixed
     * navigation-button click event.
     */
    private void reportButtonClick(String moduleName, String buttonName) {
        Map<String, String> params = com.obdera.accmobile.analytics.EventTracker.buildEventParams(moduleName, "", "", "", SessionFacade.getUserId(), SessionFacade.getUserName());
        params.put("按钮名称", buttonName);
        com.obdera.accmobile.analytics.EventTracker.trackEvent("APP-点击-功能导航按钮", params);
    }
}
