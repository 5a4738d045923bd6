/*
 * Shows the details of one free book. The type and product IDs come from the intent and are sent
 * with the details request when the network is up. FreeBookDetailsDataCallback handles the
 * response; shopItem holds the loaded item, and adding to the shelf needs it. One click handler
 * drives download, add-to-shelf, the intro/catalog toggle and the catalog notice. onResume checks
 * the shelf again so the button shows the current state after returning to this screen.
 */
package com.obdera.accmobile.ebook.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.app.download.DownloadConstants;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.ebook.cache.ActionDataManager;
import com.obdera.accmobile.ebook.cache.BookDownloadManager;
import com.obdera.accmobile.bookmall.request.api.ApiType;
import com.obdera.accmobile.bookmall.request.builder.BookMallBuilder;
import com.obdera.accmobile.prefs.TimeFormat;
import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.ebook.entity.Book;
import com.obdera.accmobile.ebook.entity.freebook.FreeBookDetailsAndCommend;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.dlpermison.permison.request.PermissionRequester;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

import java.util.Date;
import java.util.Map;

/**
 *
 * 描述：免费图书详情
 */

public class FreeBookDetailsActivity<S> extends BaseModelFragmentActivity implements View.OnClickListener {
    /**
     * Starts false, so the first tap on the toggle shows the intro and the up arrow.
     */
    private boolean introExpanded = false; //简介与目录的切换
    ImageView coverImage;//封面
    TextView titleText;//标题
    TextView authorText;//作者
    TextView addShelfText;//加入书架
    private TextView downloadText;//下载
    private TextView catalogText;//目录
    private TextView priceText;// 价格
    WebView introWebView;//简介
    WebView catalogWebView;//目录
    private ImageView expandToggle;//目录和简介切换
    LinearLayout detailsLayout;
    RecyclerView commendList;
    /**
     * Read from the intent and sent as the productID request parameter.
     */
    String productId;//商品ID
    private String typeId;
    FreeBookDetailsAndCommend.FreeShopListBean shopItem;//数据

    @Override
    protected void setContentView() {
        Intent intent = getIntent();
        typeId = intent.getStringExtra("typeID");
        productId = intent.getStringExtra("productID");
        setContentView(R.layout.activity_free_book_details);
    }

    private void initViews() {
        baseTitleBar.getTitle_text().setText("图书详情");
        baseTitleBar.getLeft_button().setOnClickListener(
                new FreeBookDetailsBackClickListener(this));

        coverImage = (ImageView) findViewById(R.id.free_details_icon);
        authorText = (TextView) findViewById(R.id.free_details_author);
        titleText = (TextView) findViewById(R.id.free_details_title);
        downloadText = (TextView) findViewById(R.id.free_details_download);
        priceText = (TextView) findViewById(R.id.free_details_price);
        catalogText = (TextView) findViewById(R.id.free_details_catalog);
        addShelfText = (TextView) findViewById(R.id.free_details_add_shelf);
        introWebView = (WebView) findViewById(R.id.free_details_intro_webview);
        catalogWebView = (WebView) findViewById(R.id.free_details_catalog_webview);
        expandToggle = (ImageView) findViewById(R.id.expand_toggle);
        detailsLayout = (LinearLayout) findViewById(R.id.details_layout);
        commendList = (RecyclerView) findViewById(R.id.commend_list);

        downloadText.setOnClickListener(this);
        expandToggle.setOnClickListener(this);
        catalogText.setOnClickListener(this);
        addShelfText.setOnClickListener(this);
    }

    @Override
    protected void findViews() {
        // 初始化view
        initViews();
        // With no network, no request is made; the error view shows data_error with its retry
        // button hidden.
        if (NetworkUtil.isNetworkAvailable(this)) {
            // 加载详情数据
            loadDetails();
        } else {
            errorView.showView();
            errorView.setErrorText(R.string.data_error);
            errorView.setRetryVisible(false);
        }
    }

    /**
     * 发起详情数据请求
     */
    private void loadDetails() {
        loadingView.showView();
        BaseBuilder baseBuilder = new BookMallBuilder<>(ApiType.GETBOOKDETAILSANDCOMMEND, new FreeBookDetailsDataCallback(this));

        //为ApiController设置自定义参数的值
        baseBuilder.getApiController().addParam("typeID", typeId);
        baseBuilder.getApiController().addParam("productID", productId);

        //执行接口请求
        baseBuilder.execute();
    }

    /**
     * 初始化对象
     */
    @Override
    protected void init() {

    }

    /**
     * 按钮点击率
     */
    final void reportButtonClick(String buttonName) {
        // Only the page name 书籍详情 is set; the other fields are empty strings, and the button name
        // goes under its own key.
        Map<String, String> eventParams = EventTracker.buildEventParams("", "书籍详情", "", "", "", "");
        eventParams.put("按钮名称", buttonName);
        EventTracker.trackEvent("APP-点击-功能导航按钮", eventParams);
    }


    /**
     * 点击事件监听
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        switch (view.getId()) {
            case R.id.free_details_download:
                //权限请求
                PermissionRequester.request(this,
                        new ReadPermissionCallback(this), this
                                .getString(R.string.permission_storage),
                        DownloadConstants.PERMISSIONS);

                break;
            case R.id.free_details_add_shelf:
                // shopItem must already be loaded, or getProductID throws NullPointerException. A
                // book that is already on the shelf returns at once, with no toast and no button
                // change.
                if (BookDownloadManager.getInstance().isOnShelf(String.valueOf(shopItem.getProductID()))) {
                    return;
                } else {
                    ToastUtils.showToast(this, "已加入书架", Toast.LENGTH_SHORT);
                }
                // The button is disabled before the book is saved, so a quick second tap cannot
                // add it twice.
                addShelfText.setSelected(true);
                addShelfText.setText("已加入书架");
                addShelfText.setEnabled(false);

                addToShelf();
                break;
            case R.id.expand_toggle:
                // With introExpanded true the catalog is shown and the flag goes back to false;
                // with it false the intro is shown and the flag becomes true.
                if (introExpanded) {
                    catalogWebView.setVisibility(View.VISIBLE);
                    introWebView.setVisibility(View.GONE);
                    expandToggle.setImageResource(R.drawable.free_expand);
                    introExpanded = false;
                } else {
                    introWebView.setVisibility(View.VISIBLE);
                    catalogWebView.setVisibility(View.GONE);
                    expandToggle.setImageResource(R.drawable.free_expand_up);
                    introExpanded = true;
                }

                break;
            case R.id.free_details_catalog:
                // Catalog taps only show a notice; the free catalog view is switched by the toggle
                // instead.
                EbookUtils.showCenterToast(this, "免费图书暂无目录");
                break;

        }
    }


    /**
     * 更新UI
     */
    @Override
    protected void updateUI() {

    }

    /**
     * 设置监听
     */
    @Override
    protected void setListeners() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // shopItem is null until the details arrive, so the shelf check is skipped before then.
        if (shopItem != null) {
            // The button is only ever set to the added state here and never reset, so removing the
            // book elsewhere does not re-enable it.
            if (BookDownloadManager.getInstance().isOnShelf(String.valueOf(shopItem.getProductID()))) {
                addShelfText.setSelected(true);
                addShelfText.setText("已加入书架");
                addShelfText.setEnabled(false);
            }
        }
    }

    /**
     * 加入书架
     */
    final void addToShelf() {
        // Fields with no free-book value are filled with empty strings or zero, and the sale price
        // is fixed at "0".
        Book book = new Book();
        book.setBookId(String.valueOf(shopItem.getProductID()));
        book.setBookMajorId("");//majorID
        book.setBookTopicId("");//topicID
        // The product URL is stored in the major-name field and the cover image URL in the book
        // URL field.
        book.setBookMajorName(shopItem.getProductUrl());//书籍url
        book.setBookName(shopItem.getProductName());//书籍名称
        book.setBookUrl(shopItem.getProductImage()); //coverImageurl
        book.setBookAuthor("");//作者
        book.setBookIntroAuthor("");
        book.setBookPublisher("");//出版社
        book.setBookPublishDate("");//出版日期
        book.setBookPage("");//页码
        book.setDestine("0");//是否预定购买

        book.setBookContent(shopItem.getDescribe());//简介
        // The listed price is kept as the initial price, while the sale price stays "0".
        book.setBookInitPrice(String.valueOf(shopItem.getPrice()));
        book.setBookPrice("0");
        book.setBookRecommend("");
        book.setBookCanUseCard(0); //是否可以使用点卡
        book.setBookOos(0);
        //ISBN字段存放图书类型

        book.setBookIsbn(String.valueOf(shopItem.getTypeID()));
        book.setGoodRepPer("");
        book.setGoodRepValue("");
        //已存在则更新，否则新增
        if (ActionDataManager.getInstance().containsBook(String.valueOf(shopItem.getProductID()))) {
            ActionDataManager.getInstance()
                    .updateBook(book);
        } else {
            //默认加入待读
            ActionDataManager.getInstance().addBook(book);
        }
        //判断是否加入下载队列
        if (BookDownloadManager.getInstance().isQueued(
                String.valueOf(shopItem.getProductID()))) {
            // 同一本书在下载队列里面
            BookDownloadManager.getInstance()
                    .requeue(book.getBookId());
        } else {
            // A book already in the queue is requeued by ID; otherwise it is added with type 2,
            // the user ID, the current time formatted by TimeFormat and the book's close time.
            BookDownloadManager.getInstance().enqueue(2,
                    SessionFacade.getUid(), book.getBookId(),
                    TimeFormat.format(new Date()),
                    book.getCloseTime());
        }

    }
}
