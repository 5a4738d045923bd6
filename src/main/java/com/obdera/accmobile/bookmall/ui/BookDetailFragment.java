/*
 * Shows the detail page for one e-book. onCreate reads the product id, purchase flag and subject
 * id that newInstance stored, and registers with EventBus. initData then sets the layout, wires
 * every button to onClick and requests the book details. When the response arrives,
 * bindBookDetails keeps the first BookDetailsBean and its first product, fills the header views,
 * chooses which buy, cart and status labels show, and adds a BookDetailsContentFragment child for
 * the rest of the page. The product and bookDetails fields filled there are read later by the
 * click handlers, onResume and the EventBus subscriber, and those that use product check it for
 * null first.
 */
package com.obdera.accmobile.bookmall.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.app.download.DownloadConstants;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.ebook.cache.ActionDataManager;
import com.obdera.accmobile.ebook.cache.BookDownloadManager;
import com.obdera.accmobile.bookmall.request.api.ApiType;
import com.obdera.accmobile.bookmall.request.builder.BookMallBuilder;
import com.obdera.accmobile.prefs.TimeFormat;
import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.ebook.entity.Book;
import com.obdera.accmobile.ebook.entity.BookDetailsBean;
import com.obdera.accmobile.ebook.entity.join_shopping_car.JsonBean;
import com.obdera.accmobile.ebook.ui.EBookCateLogActivity;
import com.obdera.accmobile.ebook.ui.EbookDetailsZzfw;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.dlpermison.permison.request.PermissionRequester;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class BookDetailFragment<S> extends com.obdera.accmobile.app.ui.BaseFragment2 implements View.OnClickListener {

    /**
     * 单例模式使用所需变量
     */
    private static BookDetailFragment instance;
    /**
     * Purchase flag read from the arguments in onCreate; the read button passes
     * bookDetails.getFlag() to the catalog screen instead.
     */
    int isBuy;
    /**
     * First entry of the loaded product list; stays null until bindBookDetails gets a non-empty
     * list.
     */
    BookDetailsBean.ProductListBean product;
    /**
     * First BookDetailsBean from the response; its flag drives the purchased state in
     * updateStatusViews and becomes the catalog's isBuy extra.
     */
    BookDetailsBean bookDetails;
    /**
     * Host activity captured in onAttach; used as the Context for toasts, intents and image
     * loading, and cast to OnProductOpenListener when the paper price is tapped.
     */
    Activity activity;
    private ImageView coverImage;
    private TextView nameText;
    private TextView originalPriceText;
    private TextView priceText;
    private TextView paperPriceText;
    private TextView salesText;
    private TextView buyButton;
    private TextView cartButton;
    private TextView readButton;
    private TextView addShelfButton;
    private TextView flagLabel;
    private TextView destineLabel;
    private TextView serviceButton;
    private ImageView placeholderImage;
    /**
     * Paper book bound to this e-book; a product id of 0 means none, which hides the paper price
     * line.
     */
    private BookDetailsBean.OtherProductMapBean otherProductMap;
    /**
     * Created in initData from activity; sends the add-to-cart request for both the cart button
     * and the destine label.
     */
    private com.obdera.accmobile.ebook.utils.EbookUtils<S> cartHelper;
    /**
     * Sent as the prodectId request parameter; Bundle.getInt yields 0 when the key is absent.
     */
    private int productId;
    private String eduSubjectId;
    private String returnedUrl;
    private String shippingUrl;
    /**
     * When true, the cart button only shows a toast and sends no request.
     */
    private boolean inCart;
    /**
     * Local shelf record store, queried with the product id as a string both for the shelf button
     * state and before inserting or updating a record.
     */
    private BookDownloadManager shelfManager;
    /**
     * Child fragment for the rest of the page, added into R.id.detail_content after a successful
     * bind.
     */
    private BookDetailsContentFragment detailContent;

    /**
     * Packs the three values under the keys onCreate reads back, so the spelling prodectId must
     * match in both places. Also stores the new fragment in the static instance field, which
     * onDestroy clears only while it still points at that same fragment.
     */
    public static BookDetailFragment newInstance(int productId, int isBuy, String eduSubjectId) {
        instance = new BookDetailFragment();
        Bundle arg = new Bundle();
        arg.putInt("prodectId", productId);
        arg.putInt("isbuy", isBuy);
        arg.putString("eduSubjectID", eduSubjectId);
        instance.setArguments(arg);
        return instance;
    }

    /**
     * Picks one of three exclusive states. Destine (product destine == 1) wins over purchased
     * (response flag == 1), which wins over the default buy state. For example, destine 1 with
     * flag 1 still shows the destine label, hides buy, cart and the flag label, and greys out the
     * shelf and read buttons. Only the destine branch touches the shelf and read buttons.
     */
    private void updateStatusViews(BookDetailsBean response, BookDetailsBean.ProductListBean productListBean) {
        if (productListBean != null && productListBean.getDestine() == 1) {
            destineLabel.setVisibility(View.VISIBLE);
            buyButton.setVisibility(View.GONE);
            cartButton.setVisibility(View.GONE);
            flagLabel.setVisibility(View.GONE);
            addShelfButton.setEnabled(false);
            addShelfButton.setSelected(true);
            readButton.setEnabled(false);
            // Swaps the read button's top drawable for the disabled icon so it looks inactive as
            // well as being disabled.
            Drawable disableRead = getResources().getDrawable(R.drawable.ic_disable_read);
            readButton.setCompoundDrawablesWithIntrinsicBounds(null, disableRead, null, null);
        } else if (response != null && response.getFlag() == 1) {
            destineLabel.setVisibility(View.GONE);
            buyButton.setVisibility(View.GONE);
            cartButton.setVisibility(View.GONE);
            flagLabel.setVisibility(View.VISIBLE);
        } else {
            destineLabel.setVisibility(View.GONE);
            buyButton.setVisibility(View.VISIBLE);
            cartButton.setVisibility(View.VISIBLE);
            flagLabel.setVisibility(View.GONE);
        }
    }

    /**
     * 电子书加载成功
     */
    private void bindBookDetails(List<BookDetailsBean> bookDetailsDatas) {
        // Only the first element is used; a null or empty list shows the error view with retry
        // hidden, the same as an empty product list.
        if (bookDetailsDatas != null && bookDetailsDatas.size() > 0) {
            bookDetails = bookDetailsDatas.get(0);
            if (bookDetails != null) {
                returnedUrl = bookDetails.getReturnedUrl();
                bookDetails.getReviewCnt();
                shippingUrl = bookDetails.getShippingUrl();
                //推荐电子书
                List<BookDetailsBean.LikeBookListBean> likeBookList = bookDetails.getLikeBookList();
                //当前电子书
                List<BookDetailsBean.ProductListBean> productList = bookDetails.getProductList();
                //该书的课程信息
                List<Cware> cwList = bookDetails.getCwList();
                //该书的绑定的纸质书信息
                otherProductMap = bookDetails.getOtherProductMap();
                Log.d("--->电子书的otherProdectMap", "" + otherProductMap);
                //评价信息
                List<BookDetailsBean.ReviewListBean> reviewList = bookDetails.getReviewList();
                //书籍信息
                if (productList == null || productList.isEmpty()) {
                    loadingView.hideView();
                    errorView.showView();
                    errorView.setMessage(R.string.more_load_zz_error);
                    errorView.setRetryVisible(false);
                    return;
                }
                // Only the first product is displayed; it becomes the product field the click
                // handlers use.
                product = productList.get(0);
                updateStatusViews(bookDetails, product);
                EbookUtils.loadCircleImage(activity, coverImage, product.getPicPath());
                EbookUtils.loadImage(activity, placeholderImage, R.drawable.icon_default_book);
                nameText.setText(product.getProductName());
                // The initial price is shown as the original price with a line through it, while
                // the current price below gets a ￥ prefix.
                String price = String.valueOf(product.getInitPrice());
                SpannableString spannableString = new SpannableString(price);
                // The span runs from 0 to the string's length, so the whole price is struck
                // through.
                spannableString.setSpan(new StrikethroughSpan(), 0, price.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                originalPriceText.setText(spannableString);
                priceText.setText("￥" + product.getPrice());
                // With a linked paper book the line reads 纸质书 ￥ followed by its price and 元; a
                // product id of 0 hides the line.
                if (otherProductMap != null && otherProductMap.getProductID() != 0) {
                    paperPriceText.setText("纸质书" + " " + "￥" + otherProductMap.getPrice() + "元");
                } else {
                    paperPriceText.setVisibility(View.GONE);
                }
                salesText.setText(product.getSaleCnt() + "人购买");
                // A list number above 1 disables buying and adding to shelf and greys out reading,
                // as in the destine state. This runs after updateStatusViews, so it can only
                // disable those buttons, never re-enable them.
                if (product.getListNum() > 1) {
                    buyButton.setEnabled(false);
                    buyButton.setTextColor(getResources().getColor(R.color.colorPrimaryBackGround));
                    buyButton.setBackgroundResource(R.drawable.bg_disable_buy);
                    addShelfButton.setEnabled(false);
                    addShelfButton.setSelected(true);
                    readButton.setEnabled(false);
                    Drawable disableRead = getResources().getDrawable(R.drawable.ic_disable_read);
                    readButton.setCompoundDrawablesWithIntrinsicBounds(null, disableRead, null, null);
                }
                // A book already on the shelf shows its button as selected with 已加入书架; onResume
                // repeats this check when the page returns.
                if (shelfManager.isOnShelf(String.valueOf(product.getProductID()))) {
                    //如果已经存在书架，则不显示加入书架按钮
                    addShelfButton.setSelected(true);
                    addShelfButton.setText("已加入书架");
                }
                // The child receives the whole response plus the recommended books, course list
                // and reviews pulled out above, and is added rather than replaced.
                detailContent = BookDetailsContentFragment
                        .newInstance(bookDetails, product, likeBookList, cwList, reviewList, eduSubjectId);
                getChildFragmentManager().beginTransaction().add(R.id.detail_content, detailContent).commit();
                loadingView.hideView();
            }
        } else {
            loadingView.hideView();
            errorView.showView();
            errorView.setMessage(R.string.more_load_zz_error);
            errorView.setRetryVisible(false);
        }
    }

    /**
     * Looks up the views of fragment_book_detail, so it must run after setContentView. The
     * fragment handles all button clicks in onClick, while the title bar's back button forwards to
     * the activity's back handling.
     */
    private void initViews() {
        titleBar.hideView();
        coverImage = (ImageView) findView(R.id.icon_book_detail);
        placeholderImage = (ImageView) findView(R.id.placeholder);
        nameText = (TextView) findView(R.id.name_book_detail);
        originalPriceText = (TextView) findView(R.id.original_price_book_detail);
        priceText = (TextView) findView(R.id.nowPrice_book_detail);
        paperPriceText = (TextView) findView(R.id.paper_price_book_detail);
        salesText = (TextView) findView(R.id.sales_count);
        buyButton = (TextView) findView(R.id.buynow_book_detail);
        cartButton = (TextView) findView(R.id.addcart_book_detail);
        flagLabel = (TextView) findView(R.id.label_has_buy);
        destineLabel = (TextView) findView(R.id.label_has_destine);
        serviceButton = (TextView) findView(R.id.btn_ebook_service);
        readButton = (TextView) findView(R.id.btn_read);
        addShelfButton = (TextView) findView(R.id.btn_add_shelf);
        paperPriceText.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        cartButton.setOnClickListener(this);
        serviceButton.setOnClickListener(this);
        readButton.setOnClickListener(this);
        addShelfButton.setOnClickListener(this);
        flagLabel.setOnClickListener(this);
        // 预定标签
        destineLabel.setOnClickListener(this);

        titleBar.getLeft_button().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.onBackPressed();
            }
        });
    }

    /**
     * Offline, the error view appears with retry hidden and no request is sent. Otherwise the
     * loading view shows and a GETBOOKDETAILS request carrying productId under prodectId is
     * started, and its callback hands the data to bindBookDetails.
     */
    private void loadBookDetails() {
        if (NetworkUtil.isNetworkAvailable(getAppContext())) {
            loadingView.showView();
            BaseBuilder builder = new BookMallBuilder<>(ApiType.GETBOOKDETAILS, new DataCallback<BookDetailsBean>() {
                @Override
                public void buildDataCallBack(BuildResponse<BookDetailsBean> bookDetailBeanBuildResponse) {
                    // The cast expects an ArrayList of BookDetailsBean; a null data value passes
                    // through, and bindBookDetails treats it as a load error.
                    ArrayList<BookDetailsBean> detailsList =
                            (ArrayList<BookDetailsBean>) bookDetailBeanBuildResponse.getData();
                    bindBookDetails(detailsList);
                }
            });
            builder.getRequest().addParam("prodectId", "" + productId);
            builder.start();
        } else {
            errorView.showView();
            errorView.setMessage(R.string.more_load_faied);
            errorView.setRetryVisible(false);
        }
    }


    /**
     * 将电子书加入书架的操作
     */
    final void addBookToShelf() {
        // Copies the loaded product into a Book, so product must be non-null. Fields the product
        // does not carry become empty strings, and numbers become strings by concatenation.
        Book book = new Book();
        book.setBookId(product.getProductID() + "");
        book.setBookMajorId(product.getCourseEduID() + "");
        book.setBookTopicId(product.getEduSubjectID() + "");
        book.setBookMajorName("");
        book.setBookName(product.getShortName());
        book.setBookUrl(product.getPicPath());
        book.setBookAuthor(product.getAuthor());
        book.setBookIntroAuthor("");
        book.setBookPublisher("");
        book.setBookPublishDate("");
        book.setBookPage("");

        book.setDestine(product.getDestine() + "");
        book.setBookContent(product.getContent());
        book.setBookInitPrice(product.getInitPrice() + "");
        book.setBookPrice(product.getPrice() + "");
        book.setBookRecommend(product.getRecommend() + "");
        // Boolean flags are stored as 1 for true and 0 for false.
        book.setBookCanUseCard(product.isCanUseCard() ? 1 : 0);
        book.setBookOos(product.isOos() ? 1 : 0);
        book.setBookIsbn("");
        book.setGoodRepPer(product.getAccountRat() + "");
        book.setGoodRepValue("");
        // Uses update rather than add when ActionDataManager already holds a book with this id.
        if (ActionDataManager.getInstance().containsBook(product.getProductID() + "")) {
            ActionDataManager.getInstance().updateBook(book);
        } else {
            ActionDataManager.getInstance().addBook(book);
        }

        // The shelf record store is kept in step separately. An existing record is updated by id;
        // otherwise a new one is inserted with SessionFacade.getOrgName() and the current time
        // formatted by TimeFormat.
        if (shelfManager.hasRecord(product.getProductID() + "")) {
            shelfManager.updateRecord(book.getBookId());
        } else {
            shelfManager.insertRecord(book.getIsBuy(), SessionFacade.getOrgName(), book.getBookId(),
                    TimeFormat.format(new Date()), book.getCloseTime());
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Order matters: the layout must be set before initViews looks up views, and shelfManager
        // must exist before loadBookDetails, because binding the response queries it.
        setContentView(R.layout.fragment_book_detail);
        cartHelper = new EbookUtils<>(activity);
        shelfManager = new BookDownloadManager(getAppContext());
        initViews();
        loadBookDetails();
    }

    /**
     * Receives EventBus posts tagged joinSucssce, which works because onCreate registers the
     * fragment. For a loaded product priced 0, it passes that product's id to
     * EbookUtils.addIdAndReport.
     */
    @Subscriber(tag = "joinSucssce")
    public void getMsg(int productID) {
        if (product != null && product.getPrice() == 0) {
            EbookUtils.addIdAndReport(product.getProductID());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stores getActivity(), which refers to the same host activity as the parameter once
        // super.onAttach has run.
        this.activity = getActivity();
    }

    @Override
    public void onClick(View view) {
        // Every click is passed to ClickTracker before being dispatched on the view id.
        ClickTracker.onClick(view);
        switch (view.getId()) {
            case R.id.btn_ebook_service:
                if (NetworkUtil.isNetworkAvailable(activity)) {
                    Intent intentfuwu = new Intent(activity, EbookDetailsZzfw.class);
                    startActivity(intentfuwu);
                } else {
                    ToastUtils.showToast(activity, "请检查网络", Toast.LENGTH_SHORT);
                }
                break;
            // 阅读
            case R.id.btn_read:
                if (NetworkUtil.isNetworkAvailable(activity)) {
                    // Reading needs both values: the catalog screen gets the product and the
                    // response flag as its isBuy extra.
                    if (product != null && bookDetails != null) {
                        Intent catalogIntent = new Intent(activity, EBookCateLogActivity.class);
                        catalogIntent.putExtra("productListBean", product);
                        catalogIntent.putExtra("isBuy", bookDetails.getFlag());
                        startActivity(catalogIntent);
                    } else {
                        ToastUtils.showToast(activity, R.string.more_load_no_book, Toast.LENGTH_SHORT);
                    }
                } else {
                    ToastUtils.showToast(activity, "请检查网络", Toast.LENGTH_SHORT);
                }
                break;
            // 添加到书架
            case R.id.btn_add_shelf:
                // Acts only when the product has no shelf record yet, so a second tap does
                // nothing. The button is marked as added before the records are written.
                if (product != null && !shelfManager.hasRecord("" + product.getProductID())) {
                    ToastUtils.showToast(activity, "已加入书架", Toast.LENGTH_SHORT);
                    addShelfButton.setSelected(true);
                    addShelfButton.setText("已加入书架");
                    addBookToShelf();
                }
                break;
            case R.id.label_has_buy:
                if (activity == null) {
                    return;
                }
                // The purchased label asks for the download permissions first and hands this
                // fragment to ReadPermissionListener.
                PermissionRequester
                        .request(activity, new ReadPermissionListener(this),
                                getString(R.string.no_permission_contact),
                                DownloadConstants.PERMISSIONS);
                break;
            //加入购物车
            case R.id.addcart_book_detail:
                // inCart is checked before sign-in. For a signed-in user the cart map holds one
                // entry keyed id plus the product id (e.g. id1024), holding a JsonBean built from
                // 1 and that id, and is sent with the course edu id as a string.
                if (inCart) {
                    com.obdera.accmobile.ebook.utils.EbookUtils.showCenterToast(activity, "已在购物车中");
                } else if (SessionFacade.isSignedIn()) {
                    if (product != null) {
                        JsonBean userCurrent = new JsonBean(1, product.getProductID());
                        HashMap<String, JsonBean> jsonObject = new HashMap<>();
                        jsonObject.put("id" + product.getProductID(), userCurrent);
                        cartHelper.addToCart(jsonObject, getActivity(),
                                String.valueOf(product.getCourseEduID()), 1);
                    }
                } else {
                    EbookUtils.openLoginView(activity);
                }
                break;
            // 立即购买
            case R.id.buynow_book_detail:
                if (activity == null) {
                    return;
                }
                // Buy-now requests the same permissions but hands this fragment to
                // TrialReadPermissionListener.
                PermissionRequester
                        .request(activity, new TrialReadPermissionListener(this),
                                getString(R.string.no_permission_contact),
                                DownloadConstants.PERMISSIONS);
                break;
            // 跳转到纸质书
            case R.id.paper_price_book_detail:
                // The linked paper book opens through the host activity, which must implement
                // OnProductOpenListener or the cast throws ClassCastException.
                if (otherProductMap != null) {
                    int formProductID = otherProductMap.getProductID();
                    ((OnProductOpenListener) activity).openProduct(formProductID);
                }
                break;
            // Destine requires sign-in, then logs a navigation event and sends the same cart
            // request as the cart button, without the inCart check.
            case R.id.label_has_destine:
                if (!SessionFacade.isSignedIn()) {
                    EbookUtils.openLoginView(activity);
                    return;
                }
                reportNavClick("书籍详情", "预定");
                if (product != null) {
                    JsonBean userCurrent = new JsonBean(1, product.getProductID());
                    HashMap<String, JsonBean> jsonObject = new HashMap<>();
                    jsonObject.put("id" + product.getProductID(), userCurrent);
                    cartHelper.addToCart(jsonObject, getActivity(),
                            String.valueOf(product.getCourseEduID()), 1);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Reads the arguments written by newInstance, so getArguments must be non-null. Registering
     * with EventBus here pairs with unregistering in onDestroy.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        productId = bundle.getInt("prodectId");
        isBuy = bundle.getInt("isbuy");
        eduSubjectId = bundle.getString("eduSubjectID");
        EventBus.getDefault().register(this);
    }

    /**
     * Unregisters from EventBus, matching onCreate. The static instance is cleared only if it
     * still refers to this fragment, so a newer instance made by newInstance is kept.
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
     * Implemented by the host activity to open another product by id; onClick casts activity to
     * this type.
     */
    public interface OnProductOpenListener {

        void openProduct(int productId);
    }

    /**
     * Re-checks the shelf each time the page resumes so the shelf button reflects records added
     * since binding; it does nothing before the product has loaded.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (product != null && shelfManager.isOnShelf(product.getProductID() + "")) {
            //如果已经存在书架，则不显示加入书架按钮
            addShelfButton.setSelected(true);
            addShelfButton.setText("已加入书架");
        }
    }

    /**
     * Builds the event properties from the page name plus the edu id and name held in
     * AppPreferences. It adds the button name under 按钮名称 and logs the result as the APP-点击-功能导航按钮
     * event.
     */
    void reportNavClick(String page, String category) {
        Map<String, String> properties = EventTracker
                .buildParams(page, "", "", "", AppPreferences.getInstance().getEduId(),
                        AppPreferences.getInstance().getEduName());
        properties.put("按钮名称", category);
        EventTracker.logEvent("APP-点击-功能导航按钮", properties);
    }
}
