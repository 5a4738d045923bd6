/*
 * Lets the user pick classes of one course, then add them to the cart or buy them. findViews reads
 * the course ids from the intent. setListeners looks up the views, shows loading and starts
 * loadCourseData. The response goes to ChooseClassBuyDataCallback, which is built around this
 * activity; the package-private fields and the show and refresh methods are what classes in this
 * package can reach. Static toggle methods fill three shared selection lists, and the add-to-cart
 * and buy buttons set isFreeCourse and hasFrontMoney before calling checkout, which posts the
 * selections and the course id in one cart request. EventBus events for class switching, login,
 * deposit payment and cart count cause reloads or badge updates between registration in init2 and
 * unregistration in onDestroy.
 */
package com.obdera.accmobile.coursefree.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.app.ui.widget.ImageDialog;
import com.obdera.accmobile.app.ui.widget.LoadErrLayout;
import com.obdera.accmobile.app.ui.widget.LoadingLayout;
import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.coursefree.entity.ClassBuyEvent;
import com.obdera.accmobile.coursefree.entity.CourseFreeClume;
import com.obdera.accmobile.coursefree.entity.gsonBean.CourseDetailBean;
import com.obdera.accmobile.coursefree.entity.gsonBean.FreeCourseDetailBean;
import com.obdera.accmobile.coursefree.widget.TopLayoutManager;
import com.obdera.accmobile.ebook.entity.join_shopping_car.JsonBean;
import com.obdera.accmobile.ebook.entity.join_shopping_car.ProductListBean;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.adapter2.CourseColumnAdapter;
import com.obdera.accmobile.viewfactory.ViewHolderFactory;
import com.obdera.accmobile.coursefree.FreeCourseRequests;
import com.obdera.accmobile.coursefree.api.FreeCourseEndpoint;
import com.obdera.accmobile.coursefree.api.FreeCourseUrlBuilder;
import com.obdera.accmobile.account.model.LoginSuccessEvent;
import com.obdera.accmobile.login.LoginUtils;
import com.obdera.accmobile.order.config.ShoppingAction;
import com.obdera.accmobile.order.request.PagedRequest;
import com.obdera.accmobile.personal.activity.MyDouble11Activity;
import com.obdera.accmobile.personal.util.NavigationHelper;
import com.obdera.accmobile.shopping.activities.ChatWebActivity;
import com.obdera.accmobile.shopping.activities.ShoppingCartActivity;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtil;
import com.obdera.webcast.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 选班购买页面
 *
 */
public class ChooseClassBuyActivity extends BaseModelActivity implements
        View.OnClickListener {
    /**
     * Shared by every instance and changed by the static toggle methods; checkout reads all three
     * lists. findViews and the reload paths clear all three lists.
     */
    public static List<String> selectedCourseIds = new ArrayList<>();
    public static List<String> selectedFreeIds = new ArrayList<>();
    public static List<String> selectedPaidIds = new ArrayList<>();
    private RecyclerView recyclerView;
    private RelativeLayout contentLayout;
    private LoadingLayout loadingLayout;
    private LoadErrLayout errorLayout;
    private TextView titleText;
    private TextView cartCountText;
    private TextView chatText;
    private TextView tvCompare;
    private TextView tvAddToCart;
    private TextView tvBuy;
    private Button backButton;
    private ImageView cartIcon;
    private CourseColumnAdapter adapter;
    /**
     * Rows for the adapter. refreshList hands this same list to a new adapter or passes it through
     * setColumns, so changes to it show on the next refreshList call.
     */
    List<CourseFreeClume> freeClumes;
    /**
     * Created in setListeners with the activity context and shown by checkout just before the cart
     * request executes.
     */
    ImageDialog loadingDialog;
    /**
     * subjectId, courseId and eduSubjectId come from the intent in findViews, are replaced by a
     * ClassBuyEvent, and all three go to requestCourseDetail.
     */
    private String subjectId;

    /**
     * Also counts as a selection: when it is non-null, checkout skips the no-selection toast and
     * getSelectedCourseIds puts it first.
     */
    private String courseId;

    private String eduSubjectId;
    /**
     * Used as the title text and as the name in tracked clicks; only set from the intent, so a
     * ClassBuyEvent leaves it unchanged.
     */
    private String eduSubjectName;

    /**
     * Not assigned in this class; package-private so other classes in the package can set it.
     * While it is null, updateBuyButton does nothing and checkout sends isFront 0.
     */
    CourseDetailBean courseDetail;
    FreeCourseDetailBean freeCourseDetail;
    /**
     * Built on the first signed-in checkout and reused; each checkout adds its parameters again
     * before execute.
     */
    private PagedRequest cartRequest;
    /**
     * Set by onClick before checkout. It is true only for the buy button with pay status 1, and
     * together with non-empty front money it makes checkout send isFront 1.
     */
    boolean hasFrontMoney;
    /**
     * True after the add-to-cart button and false after buy. Only when it is true does an empty
     * selection open a non-empty cart instead of the toast.
     */
    boolean isFreeCourse;

    /**
     * Reads the launch extras and resets state. setListeners uses courseId and eduSubjectName read
     * here, so this must run before it.
     */
    @Override
    protected void findViews() {
        freeClumes = new ArrayList<>();
        // Clears the static lists so selections left by an earlier instance are not sent by this
        // one.
        clearSelections();
        subjectId = getIntent().getStringExtra("subjectID");
        courseId = getIntent().getStringExtra("courseID");
        eduSubjectId = getIntent().getStringExtra("eduSubjectID");
        eduSubjectName = getIntent().getStringExtra("eduSubjectName");
    }

    /**
     * Looks up views and starts the first load. findViewById needs the layout set in init2 and
     * loadCourseData needs the ids from findViews, so both must run first. showLoading runs before
     * the request, so the loading layout stays until a result changes the view.
     */
    @Override
    protected void setListeners() {
        recyclerView = (RecyclerView) findViewById(R.id.choose_class_buy_recycler_view);
        contentLayout = (RelativeLayout) findViewById(R.id.choose_class_buy_content_layout);
        loadingLayout = (LoadingLayout) findViewById(R.id.choose_class_buy_loading_layout);
        errorLayout = (LoadErrLayout) findViewById(R.id.choose_class_buy_error_layout);
        titleText = (TextView) findViewById(R.id.choose_class_buy_title_text);
        cartCountText = (TextView) findViewById(R.id.cart_count_text);
        chatText = (TextView) findViewById(R.id.chat_text);
        tvCompare = (TextView) findViewById(R.id.tv_compare);
        tvAddToCart = (TextView) findViewById(R.id.tv_add_to_cart);
        tvBuy = (TextView) findViewById(R.id.tv_buy);
        backButton = (Button) findViewById(R.id.choose_class_buy_back_button);
        cartIcon = (ImageView) findViewById(R.id.cart_icon);
        recyclerView.setLayoutManager(new TopLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        showLoading();
        loadingDialog = new ImageDialog(context);
        loadCourseData();
        titleText.setText(eduSubjectName);
    }

    @Override
    protected void initExtras() {
    }

    /**
     * Every clickable view goes to onClick, which dispatches on the view id.
     */
    @Override
    protected void updateUI() {
        cartCountText.setOnClickListener(this);
        chatText.setOnClickListener(this);
        tvCompare.setOnClickListener(this);
        tvAddToCart.setOnClickListener(this);
        tvBuy.setOnClickListener(this);
        cartIcon.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    protected void init2() {
        setContentView(R.layout.activity_choose_class_buy);
        EventBus.getDefault().register(this);
    }

    /**
     * 更新购物车数量
     */
    @Subscriber(tag = "updateCount")
    public void updateCount(int count) {
    	// The posted count is ignored because NavigationHelper fills the badge itself, which is
    	// why onResume can pass 0.
    	NavigationHelper.showMessageCount(cartCountText);
    }

    /**
     * 检查是否登录  没有登录 跳转到登录页面
     */
    private void checkout() {
        // There is nothing to send when courseId is null and all three lists are empty. On the
        // add-to-cart path the cart opens if the stored count is a non-empty string other than
        // "0", for example "3". The buy path, or a count of "0" or empty, shows the no-selection
        // toast.
        if (courseId == null && selectedCourseIds.size() == 0 && selectedFreeIds.size() == 0 && selectedPaidIds.size() == 0) {
            String cartCount = AppPreferences.getInstance().getCartCount();
            if (isFreeCourse && StringUtils.isNotEmpty(cartCount) && !"0".equals(cartCount)) {
                openCart(this);
            } else {
                ToastUtil.showToast(context, "暂无选中内容", Toast.LENGTH_SHORT);
            }
        } else {
            // A selection exists but the user is signed out, so login starts; the selections stay
            // in the static lists for a later tap.
            if (!SessionFacade.isSignedIn()) {
                LoginUtils.startLogin(context);
            } else {
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
                if (cartRequest == null) {
                    cartRequest = new PagedRequest<>(ShoppingAction.SHOPPING_GET_MOBILE_CART, new ChooseClassBuyCartCallback(this));
                }
                // productids is the JSON of the paid and free product ids, or "" when both lists
                // are empty; selectCourse is the comma list with courseId first.
                cartRequest.getRequestType().addParam("productids", ChooseClassBuyActivity.toProductListJson(getSelectedProducts()));
                cartRequest.getRequestType().addParam("selectCourse", getSelectedCourseIds());
                cartRequest.getRequestType().addParam("isCart", "0");
                cartRequest.getRequestType().addParam("isProductNum", "0");
                // isFront is 1 only when the buy button set hasFrontMoney (pay status 1) and
                // courseDetail has non-empty front money. Any other case, including a null
                // courseDetail, sends 0.
                if (courseDetail != null && !TextUtils.isEmpty(courseDetail.getFrontMoney()) && hasFrontMoney) {
                    cartRequest.getRequestType().addParam("isFront", "1");
                } else {
                    cartRequest.getRequestType().addParam("isFront", "0");
                }
                cartRequest.execute();
            }
        }

    }

    /**
     * 获取课程页数据
     */
    final void loadCourseData() {
        // Requests the course detail with the current ids, and the callback gets this activity so
        // it can update the screen. The class switch and login reload paths call this again after
        // changing ids.
        ChooseClassBuyDataCallback callback = new ChooseClassBuyDataCallback(this);
        FreeCourseRequests.requestCourseDetail(courseId, eduSubjectId, subjectId, callback);
    }

    /**
     * 根据双十一支付状态更新购买按钮
     */
    final void updateBuyButton() {
        // Without detail data the button keeps its current look.
        if (courseDetail == null) {
            return;
        }
        Resources res = context.getResources();
        final int double11PayStatus = courseDetail.getDouble11PayStatus();
        // The status values match the cases onClick uses for the buy button: 1 is join, 2 is sold
        // out with disabled colors, 3 is already bought, and anything else gets the normal buy
        // label. For example, status 2 shows sold out, and a tap on it does nothing.
        switch (double11PayStatus) {
            case 1:
                tvBuy.setText(res.getString(R.string.class_buy_join));
                tvBuy.setTextColor(res.getColor(R.color.white));
                tvBuy.setBackgroundColor(res.getColor(R.color.class_buy_button_bg));
                break;
            case 2:
                tvBuy.setText(res.getString(R.string.class_buy_sold_out));
                tvBuy.setTextColor(res.getColor(R.color.class_buy_sold_out_text));
                tvBuy.setBackgroundColor(res.getColor(R.color.class_buy_button_bg_disabled));
                break;
            case 3:
                tvBuy.setText(res.getString(R.string.class_buy_bought));
                tvBuy.setTextColor(res.getColor(R.color.white));
                tvBuy.setBackgroundColor(res.getColor(R.color.class_buy_button_bg));
                break;
            default:
                tvBuy.setText(res.getString(R.string.buy_now));
                tvBuy.setTextColor(res.getColor(R.color.white));
                tvBuy.setBackgroundColor(res.getColor(R.color.class_buy_button_bg));
                break;
        }
    }


    /**
     * 拼接选中的课程id，以逗号分隔
     */
    private String getSelectedCourseIds() {
        // With courseId "5" and the list ["7","9"] this builds "5,7,9," and then strips the last
        // comma to give "5,7,9". With no courseId and an empty list the result is "". An id
        // present in both places appears twice.
        StringBuilder sb = new StringBuilder();
        if (courseId != null) {
            sb.append(courseId).append(",");
        }
        for (String courseId : selectedCourseIds) {
            sb.append(courseId).append(",");
        }
        String result = sb.toString();
        if (result.endsWith(",")) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    /**
     * 将选中的商品id封装为JsonBean
     */
    private HashMap<String, JsonBean> getSelectedProducts() {
        // Keys are "id" plus the parsed number, so "007" and "7" share the key id7. A paid id
        // equal to a free id overwrites the free entry, leaving one JsonBean. A non-numeric id
        // makes Integer.parseInt throw NumberFormatException, which propagates out of checkout.
        HashMap<String, JsonBean> hashMap = new HashMap<>();
        for (String id : selectedFreeIds) {
            final int parseInt = Integer.parseInt(id);
            JsonBean jsonBean = new JsonBean(1, parseInt);
            hashMap.put("id" + parseInt, jsonBean);
        }
        for (String id : selectedPaidIds) {
            final int parseInt = Integer.parseInt(id);
            JsonBean jsonBean = new JsonBean(1, parseInt);
            hashMap.put("id" + parseInt, jsonBean);

        }
        return hashMap;
    }

    /**
     * 隐藏 loading
     */
    final void showContent() {
        // Same end state as showContentView; only the order of the setVisibility calls differs.
        errorLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 显示内容
     */
    public void showContentView() {
        loadingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 显示异常页面
     */
    final void showLoadError(String msg) {
        errorLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        // When connected, the request went through but gave no class detail, so the empty view
        // shows; otherwise the network error view shows.
        if (NetworkUtil.isConnected(this)) {
            errorLayout.showEmpty(true);
            errorLayout.setErrText("暂无班次详情");

        } else {
            errorLayout.showNetworkError(true);
            errorLayout.setErrText("请连接网络后重试！");
        }
        // Each error replaces the retry listener with a new one built around this activity.
        errorLayout.setRetryClickListener(new ChooseClassBuyClickListener(this));
    }

    /**
     * 将选中商品id列表 转为Json字符串
     */
    public static String toProductListJson(HashMap<String, JsonBean> selectedProducts) {
        // Returns "" for null or empty input. Otherwise the values are wrapped in a
        // ProductListBean and serialized with Gson. HashMap key order is unspecified, so the
        // product order in the JSON can differ from the selection order.
        ArrayList<JsonBean> list = new ArrayList<>();
        if (selectedProducts != null && selectedProducts.size() > 0) {
            for (String id : selectedProducts.keySet()) {
                list.add(selectedProducts.get(id));
            }
            ProductListBean productList = new ProductListBean(list);
            Gson gson = new Gson();
            return gson.toJson(productList);
        }
        return "";
    }

    /**
     * 打开购物车，未登录时跳转到登录页面
     */
    public static void openCart(Context context) {
        // Signed-out users go to login instead of the cart.
        if (SessionFacade.isSignedIn()) {
            context.startActivity(new Intent(context, ShoppingCartActivity.class));
        } else {
            LoginUtils.startLogin(context);
        }
    }

    /**
     * 刷新 适配器
     */
    final void refreshList() {
        // A null adapter means the first load or a reload that dropped it, so a new one is built
        // and attached. Otherwise the existing adapter gets the list again and redraws every row.
        if (adapter == null) {
            adapter = new CourseColumnAdapter(new ViewHolderFactory(), freeClumes, "");
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setColumns(freeClumes);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 切换班次后重新加载
     */
    @Subscriber(tag = "class_buy")
    public void onEventMainThread(ClassBuyEvent classBuyEvent) {
        // Only events flagged as updates switch the class. Selections are cleared because they
        // belonged to the old class, the adapter is dropped so refreshList attaches a new one, and
        // the event's three ids replace the intent ids before the reload.
        if (classBuyEvent.getIsUpdate()) {
            clearSelections();
            adapter = null;
            subjectId = classBuyEvent.getFreeCourseListBean().getSubjectID();
            courseId = classBuyEvent.getFreeCourseListBean().getCourseID();
            eduSubjectId = classBuyEvent.getFreeCourseListBean().getEduSubjectID();
            showLoading();
            loadCourseData();
        }
    }

    /**
     * A login and a deposit payment both reload through reloadOnLogin.
     */
    @Subscriber(tag = "login_success")
    public void onEventMainThread(LoginSuccessEvent event) {
        reloadOnLogin();
    }

    @Subscriber(tag = "depositPaySuccess")
    public void onEventMainThreadDeposit(int i) {
        reloadOnLogin();
    }

    /**
     * 清空课程、免费和收费三个选中列表
     */
    private static void clearSelections() {
        selectedCourseIds.clear();
        selectedFreeIds.clear();
        selectedPaidIds.clear();
    }

    /**
     * 切换课程id的选中状态
     */
    public static void toggleCourseSelection(String courseId) {
        // Ignores null, empty and the literal text "null". The first call adds the id, and a
        // second call with the same id removes it by equals.
        if (courseId != null && !courseId.equals("null") && !courseId.equals("")) {
            if (selectedCourseIds.contains(courseId)) {
                selectedCourseIds.remove(courseId);
            } else {
                selectedCourseIds.add(courseId);
            }
        }
    }

    /**
     * 切换商品id的选中状态
     */
    public static void toggleSelection(String id, boolean isPayClass) {
        // Same filtering and toggle as toggleCourseSelection. isPayClass picks the paid list,
        // otherwise the free list. An id toggled under both flags ends up in both lists, and
        // getSelectedProducts then keeps one entry for it.
        if (id != null && !id.equals("null") && !id.equals("")) {
            if (isPayClass) {
                if (selectedPaidIds.contains(id)) {
                    selectedPaidIds.remove(id);
                } else {
                    selectedPaidIds.add(id);
                }
            } else {
                if (selectedFreeIds.contains(id)) {
                    selectedFreeIds.remove(id);
                } else {
                    selectedFreeIds.add(id);
                }
            }

        }

    }

    /**
     * 切换商品的选中状态：免费商品记入免费列表，收费商品记入收费列表
     */
    public static void selectProduct(String productId, boolean isFree) {
        // The flag is inverted: isFree true passes isPayClass false, so the id goes to the free
        // list.
        toggleSelection(productId, !isFree);
    }

    /**
     * 打开选班页面，带辅导科目、学科、辅导和课程的id
     */
    public static void start(Context context, String eduSubjectId, String subjectId, String courseEduId, String courseId) {
        // No argument is checked before the page starts.
        Intent intent = new Intent(context, ChooseClassBuyActivity.class);
        intent.putExtra("eduSubjectID", eduSubjectId);
        intent.putExtra("subjectID", subjectId);
        intent.putExtra("courseEduID", courseEduId);
        intent.putExtra("courseID", courseId);
        context.startActivity(intent);
    }

    /**
     * 打开选班页面，参数均不为空时才跳转
     */
    public static void startChooseClass(Context context, String subjectId, String courseId, String eduSubjectId, String eduSubjectName) {
        // Starts nothing when the context is null or any of the four strings is null or empty.
        if (context != null && !TextUtils.isEmpty(subjectId)
                && !TextUtils.isEmpty(courseId) && !TextUtils.isEmpty(eduSubjectId) && !TextUtils.isEmpty(eduSubjectName)) {
            Intent intent = new Intent(context, ChooseClassBuyActivity.class);
            intent.putExtra("courseID", courseId);
            intent.putExtra("subjectID", subjectId);
            intent.putExtra("eduSubjectID", eduSubjectId);
            intent.putExtra("eduSubjectName", eduSubjectName);
            context.startActivity(intent);
        }

    }

    @Override
    public TitleBar initTitleBar() {
        // Returns null; the page uses the title text and back button from its own layout.
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in init2, so the bus stops calling this finished activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the cart badge each time the page returns, for example after the cart or login
        // screen closes.
        updateCount(0);
    }

    /**
     * 已登录且有网络时重新加载
     */
    protected void reloadOnLogin() {
        // Reloads only when the user is signed in and connected; otherwise the screen is left as
        // it is. Like the class switch, it clears the selections and drops the adapter first.
        if (SessionFacade.isSignedIn()) {
            if (NetworkUtil.isConnected(context)) {
                clearSelections();
                adapter = null;
                showLoading();
                loadCourseData();
            }

        }
    }

    public void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
    }

    /**
     * 统计返回按钮点击
     */
    private void reportBackClick() {
        // Sends the subject name and the stored major name and id; the three middle parameters of
        // buildEventParams are passed empty.
        String name = eduSubjectName;
        String majorName = AppPreferences.getInstance().getChooseMajorName();
        String majorId = AppPreferences.getInstance().getChooseMajorId();
        Map<String, String> map = EventTracker.buildEventParams(name, "", "", "", majorName, majorId);
        EventTracker.trackEvent("APP-点击-返回", map);
    }

    /**
     * 遍历选中的付费商品id
     */
    final void addSelectedToCart() {
        // Only paid ids are passed on. Each id is parsed and reported on its own, so a bad id is
        // logged and the loop continues with the rest.
        for (String id : selectedPaidIds) {
            try {
                EbookUtils.addIdAndReport(Integer.parseInt(id));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void reportButtonClick(String btName) {
        String name = eduSubjectName;
        String majorName = AppPreferences.getInstance().getChooseMajorName();
        String majorId = AppPreferences.getInstance().getChooseMajorId();
        Map<String, String> map = EventTracker.buildEventParams(name, "", "", "", majorName, majorId);
        // The recorded name is the button's visible label, trimmed, so changing a label changes
        // the tracked value.
        map.put("按钮名称", btName);
        EventTracker.trackEvent("APP-点击-功能导航按钮", map);
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);//统计点击事件
        switch (v.getId()) {
            case R.id.cart_icon:
                reportButtonClick("购物车");
                openCart(context);
                break;
            case R.id.chat_text:
                reportButtonClick(chatText.getText().toString().trim());
                Intent chatIntent = new Intent(context, ChatWebActivity.class);
                chatIntent.putExtra("from", "form_coursefree");
                startActivity(chatIntent);
                break;
            case R.id.tv_compare:
                reportButtonClick(tvCompare.getText().toString().trim());

                Intent compareIntent = new Intent(context, CoureFreeWebActivity.class);
                // Opens the comparison page in CoureFreeWebActivity, which reads the url extra set
                // here.
                FreeCourseEndpoint url = FreeCourseEndpoint.GET_CLASS_COMPARE;
                compareIntent.putExtra("url", new FreeCourseUrlBuilder().getCompareUrl(url));
                context.startActivity(compareIntent);
                break;
            case R.id.tv_add_to_cart:
                reportButtonClick(tvAddToCart.getText().toString().trim());
                // With isFreeCourse true, checkout can open a non-empty cart when nothing is
                // selected; hasFrontMoney false keeps isFront at 0.
                isFreeCourse = true;
                hasFrontMoney = false;
                checkout();
                break;
            case R.id.tv_buy:
                reportButtonClick(tvBuy.getText().toString().trim());
                isFreeCourse = false;
                // Reads the same pay status that updateBuyButton shows. Status 0 and unknown
                // values check out normally, 1 checks out with front money, 2 (sold out) does
                // nothing, and 3 opens MyDouble11Activity instead. Cases 2 and 3 return from
                // onClick rather than break.
                final int double11PayStatus = courseDetail.getDouble11PayStatus();
                switch (double11PayStatus) {
                    default:
                    case 0:
                        hasFrontMoney = false;
                        checkout();
                        break;
                    case 1:
                        hasFrontMoney = true;
                        checkout();
                        break;
                    case 2:
                        return;
                    case 3:
                        MyDouble11Activity.launch(context, null);
                        return;
                }
                break;
            case R.id.choose_class_buy_back_button:
                reportBackClick();
                finish();
                break;
            default:
                break;

        }
    }
}
