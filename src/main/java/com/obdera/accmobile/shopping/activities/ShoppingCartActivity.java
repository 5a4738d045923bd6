/*
 * Shows the signed-in user's shopping cart. loadCart sends the cart request with a
 * CartDataCallback. applyCart takes a loaded cart bean: it stores the item count, shows the VIP
 * message, carries selection flags over, refills cartCourses and the adapter, then calls
 * refreshViews. refreshViews redraws the bottom bar, total, discount, select-all icon and right
 * title button from the shared cartCourses list and the editMode flag. Edit mode turns the bottom
 * button from checkout into delete; toggleEditMode switches it, and back or a restart leaves it.
 * Listener classes in this package read and call the package-private members.
 */
package com.obdera.accmobile.shopping.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.analytics.WebViewHolder;
import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.app.ui.ModelApplication;
import com.obdera.accmobile.app.ui.widget.CartRecommendView;
import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.login.LoginUtils;
import com.obdera.accmobile.cart.adapter.CartCourseAdapter;
import com.obdera.accmobile.order.config.ShoppingAction;
import com.obdera.accmobile.order.request.PagedRequest;
import com.obdera.accmobile.shopping.cart.ShoppingCartUtil;
import com.obdera.accmobile.ebook.cache.ActionDataManager;
import com.obdera.accmobile.shopping.bean.MobileCartBean;
import com.obdera.accmobile.shopping.bean.SelectCourse;
import com.obdera.accmobile.exam.api.JsonEncoder;
import com.obdera.baseui.activity.views.LoadingIndicator;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.BaseVolleyApplication;
import app.question.view.ListUtils;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;
import com.obdera.framework.util.UiUtil;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 我的购物车
 *
 */
public class ShoppingCartActivity<S> extends BaseModelActivity {

    /**
     * True while the user is choosing items to delete. refreshViews, restoreSelection,
     * onBackAction and the bottom-button listener all branch on it.
     */
    boolean editMode = false;

    /**
     * Created on the first loadCart and then reused; each load sets its parameters again before
     * executing.
     */
    private PagedRequest<S> cartRequest;

    private PagedRequest deleteRequest;

    /**
     * Items currently on screen. updateCourseList clears and refills this same list rather than
     * assigning a new one.
     */
    List<SelectCourse> cartCourses = new ArrayList<>();

    CartCourseAdapter cartAdapter;

    private LRecyclerViewAdapter recyclerAdapter;

    LRecyclerView recyclerView;

    private RelativeLayout contentLayout;

    RelativeLayout vipLayout;

    private TextView vipMsgView;

    private LinearLayout bottomBar;

    TextView settleText;

    private ImageView backImage;

    private TextView selectAllLabel;

    private TextView totalPriceView;

    private TextView discountView;

    private ImageView selectAllIcon;

    private TextView deleteButton;

    private TextView deleteLabel;

    /**
     * Both flags are recomputed by every refreshViews call. allSelected covers checkout selection
     * and allDeletable covers delete selection; each picks the select-all icon in its own mode.
     */
    boolean allSelected;

    boolean allDeletable;

    /**
     * 清空所有删除选择
     */
    private void clearSelectedFlags() {
        // Called on entering edit mode so deletion starts with nothing ticked. The checkout
        // selection flags are left unchanged.
        if (null != cartCourses) {
            for (SelectCourse course : cartCourses) {
                course.setSelectedToDeleted(false);
            }
        }
    }

    /**
     * Opens order confirmation with the products selected for checkout. When offline, or when
     * nothing is selected, it only shows a toast. If the adapter has not been created yet, it does
     * nothing.
     */
    final void submitOrder() {
        if (NetworkUtil.isConnected(this)) {
            if (null == this.cartAdapter) {
                return;
            }
            List<SelectCourse> selectedList = cartAdapter.getItems();
            if (ShoppingCartUtil.countSelectedProducts(selectedList) != 0) {
                // buildProductNumParam turns the selected entries of cartCourses into the id
                // string handed to the confirm-order page.
                String selectIds = ShoppingCartUtil.buildProductNumParam(cartCourses);
                ShoppingCartUtil.openConfirmOrder(context, selectIds);
            } else {
                ToastUtils.show(ShoppingCartActivity.this, R.string.cart_select_empty);
            }
        } else {
            ToastUtils.show(ShoppingCartActivity.this, R.string.network_unavailable_check);
        }
    }

    /**
     * Called when the delete dialog is confirmed. It builds a new request on every call, carrying
     * the joined course ids and product ids, and also passes the product ids to
     * CartSaveResultCallback for its result handling.
     */
    final void deleteSelectedCourses() {
        /**
         * 如果没有选中课程删除提示
         */

        if (ShoppingCartUtil.countSelectedToDelete(cartAdapter.getItems()) != 0) {

            String ids = ShoppingCartUtil.joinSelectedCourseIds(cartCourses);
            String productIDs = ShoppingCartUtil.joinSelectedProductIds(cartCourses);
            deleteRequest = new PagedRequest<>(ShoppingAction.SHOPPING_DELETE_SELECT_COURSE, new CartSaveResultCallback(ShoppingCartActivity.this, productIDs));
            deleteRequest.getRequestType().addParam("courseids", ids);
            deleteRequest.getRequestType().addParam("productids", productIDs);
            deleteRequest.execute();
        } else {
            ToastUtils.show(ShoppingCartActivity.this, R.string.cart_delete_failed);
        }
    }

    private void updateEditModeViews() {

        // In edit mode the price and labels are hidden and the delete controls are shown;
        // otherwise the delete button is hidden and the select-all icon keeps its visibility.
        int vs = this.editMode ? View.INVISIBLE : View.VISIBLE;

        if (this.editMode) {
            this.deleteButton.setVisibility(View.VISIBLE);
            this.selectAllIcon.setVisibility(View.VISIBLE);

            this.selectAllLabel.setVisibility(View.INVISIBLE);
            this.deleteLabel.setVisibility(View.INVISIBLE);
            this.totalPriceView.setVisibility(View.INVISIBLE);
        } else {
            this.deleteButton.setVisibility(View.GONE);
            this.selectAllLabel.setVisibility(vs);
            this.deleteLabel.setVisibility(vs);
            this.totalPriceView.setVisibility(vs);
        }
    }

    /**
     * Wraps the product list from ActionDataManager as {productList:<encoded list>} using
     * JsonEncoder. With a null or empty list it returns the empty string, which loadCart then
     * sends as productids.
     */
    private String buildProductListJson() {
        String productListJson = "";
        List productList = ActionDataManager.getProductList();
        if (null != productList && productList.size() > 0) {
            productListJson = "{productList:" + JsonEncoder.listToJson(productList) + "}";
        }
        return productListJson;
    }

    /**
     * Each call resets the request's four parameters: no preselected course, the local product
     * list, isProductNum 0 and isCart 1. When offline no request is sent, and the network error
     * text is shown in the recommendation view with checked state false.
     */
    final void loadCart() {
        if (NetworkUtil.isConnected(this)) {

            if (cartRequest == null) {
                cartRequest =
                        new PagedRequest<>(ShoppingAction.SHOPPING_GET_MOBILE_CART, new CartDataCallback(ShoppingCartActivity.this));
            }

            cartRequest.getRequestType().addParam("selectCourse", "");
            cartRequest.getRequestType().addParam("productids", buildProductListJson());
            cartRequest.getRequestType().addParam("isProductNum", "0");
            cartRequest.getRequestType().addParam("isCart", "1");
            cartRequest.execute();
        } else {
            showMessage(getString(R.string.host_net_error), false);
        }
    }

    /**
     * Call this after any change to editMode or to the items' flags. Example: in edit mode with 2
     * items ticked, the button shows the delete_and_number text with 2 on the rgba_FF_65_62
     * colour. With 0 ticked it shows plain delete on rgba_cccccc. Outside edit mode the bar always
     * uses rgba_FF_89_33.
     */
    final void refreshViews() {

        // 编辑视图
        updateEditModeViews();

        // 总价格
        totalPriceView.setText(String.format(getString(R.string.total_price),
                ShoppingCartUtil.sumSelectedPrice(cartAdapter.getItems())));

        // 查看是否全选
        this.allSelected = ShoppingCartUtil.isAllSelected(cartCourses);
        // 查看是否都要删除
        this.allDeletable = ShoppingCartUtil.isAllSelectedToDelete(cartCourses);

        if (this.editMode) {
            this.titleBar.getRight_button().setText(R.string.complete);
            int countSelectedToDelete = ShoppingCartUtil.countSelectedToDelete(cartAdapter.getItems());
            int bottomBarColor = R.color.rgba_FF_65_62;

            if (countSelectedToDelete > 0) {
                this.settleText.setText(String.format(getString(R.string.delete_and_number), countSelectedToDelete));
            } else {
                this.settleText.setText(R.string.delete);
                bottomBarColor = R.color.rgba_cccccc;
            }

            setBottomBarColor(bottomBarColor);

            if (this.allDeletable) {
                this.selectAllIcon.setImageResource(R.drawable.check_ok);
            } else {
                this.selectAllIcon.setImageResource(R.drawable.check_false);
            }

        } else {
            this.titleBar.getRight_button().setText(R.string.edit);

            updateDiscountView();

            // Outside edit mode the count is of items selected for checkout, not of items ticked
            // for deletion.
            final int countSelectedProduct = ShoppingCartUtil.countSelectedProducts(cartAdapter.getItems());

            if (countSelectedProduct > 0) {
                this.settleText.setText(String.format(getString(R.string.toSettle_and_number), countSelectedProduct));
            } else {
                this.settleText.setText(R.string.toSettle);
            }

            setBottomBarColor(R.color.rgba_FF_89_33);

            if (this.allSelected) {
                this.selectAllIcon.setImageResource(R.drawable.check_ok);
            } else {
                this.selectAllIcon.setImageResource(R.drawable.check_false);
            }
        }
    }

    /**
     * EventBus subscriber for the refresh tag. It reloads the cart from the server and ignores the
     * bundle.
     */
    @Subscriber(tag = "refresh")
    public void refresh(Bundle bundle) {
        loadCart();
    }

    @Override
    protected void registerEventBus() {
        // A signed-out user is sent to login and the activity is not registered, so its Subscriber
        // methods receive no events.
        if (!SessionFacade.isSignedIn()) { // 未登录，跳转到登录页
            LoginUtils.startLogin(context);
        } else {
            EventBus.getDefault().register(this);
        }
    }

    @Subscriber(tag = "updateMoney")
    public void updateMoney(Bundle bundle) {
        // A null bundle is ignored. A non-empty vipMsg replaces the VIP text but does not change
        // the strip's visibility. Either way the views are then redrawn.
        if (bundle != null) {
            String vipMsg = bundle.getString("vipMsg");
            if (!TextUtils.isEmpty(vipMsg)) {
                vipMsgView.setText(vipMsg);
            }
            refreshViews();
        }
    }

    /**
     * 监听点击全选
     *
     */
    @Subscriber(tag = "checkAllDelete")
    public void checkAllDelete(Bundle bundle) {
        refreshViews();
    }

    /**
     * Tracks a back tap on the cart page, with only the page name filled in among the built
     * properties.
     */
    final void reportBackClick() {
        Map<String, String> eventPropertyMap =
                EventTracker.buildProperties("购物车", "", "", "", "", "");
        EventTracker.trackEvent("APP-点击-返回", eventPropertyMap);
    }

    private void updateDiscountView() {
        // sumFrontMoney returns the discount as a string, which is parsed with Double.valueOf. A
        // positive amount, for example "5.00", is shown after the total_discount_price text. Zero
        // or less hides the line.
        String front = ShoppingCartUtil.sumFrontMoney(cartAdapter.getItems());

        if (Double.valueOf(front) > 0) {
            this.discountView.setText(getResources().getString(
                    R.string.total_discount_price)
                    + front);
            this.discountView.setVisibility(View.VISIBLE);
        } else {
            this.discountView.setVisibility(View.GONE);
        }

    }

    /**
     * 打开页面
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ShoppingCartActivity.class);
        context.startActivity(intent);
    }

    /* 设置购物车信息 */
    void applyCart(MobileCartBean mobileCartBean) {

        // A null bean leaves the screen unchanged. The order matters: restoreSelection copies
        // flags from the old cartCourses before updateCourseList clears it, and refreshViews then
        // reads the new list.
        if (mobileCartBean != null) {

            // 缓存商品总数
            AppPreferences pf = AppPreferences.getInstance();
            pf.setCartCount(mobileCartBean.getProductCnt());

            String vipMsg = mobileCartBean.getVipMsg();
            updateVipMessage(vipMsg);

            List<SelectCourse> cartList = mobileCartBean.getSelectCourseList();
            restoreSelection(cartList);
            updateCourseList(cartList);
            refreshViews();
        }
    }

    /**
     * The loading indicator is assumed to be the CartRecommendView created in createErrorView; the
     * cast fails otherwise.
     */
    void showMessage(String msg, boolean isLogin) {
        this.loadingIndicator.setMessage(msg);
        ((CartRecommendView) loadingIndicator).setCheckedState(isLogin);
    }

    /**
     * Called by the empty-cart view when its recommendations have loaded: the loading view gives
     * way to it.
     */
    public void onRecommendChanged() {
        hideLoadingView();
    }

    /**
     * Null or empty input leaves cartCourses empty, hides the edit button and shows the empty-cart
     * text in the recommendation view with checked state true. A non-empty list hides the loading
     * and error views and shows the content.
     */
    private void updateCourseList(List<SelectCourse> cartList) {
        cartCourses.clear();

        if (!ListUtils.isEmpty(cartList)) {
            cartCourses.addAll(cartList);
        }

        if (!ListUtils.isEmpty(cartCourses)) {
            hideErrorView();
            hideLoadingView();
            contentLayout.setVisibility(View.VISIBLE);
            titleBar.getRight_button().setVisibility(View.VISIBLE);
            cartAdapter.replaceItems(cartCourses);
        } else {
            // 购物车为空
            titleBar.getRight_button().setVisibility(View.GONE);
            loadingIndicator.setVisible(true);
            showMessage(getString(R.string.shoppingcart_empty), true);
        }
    }

    private void restoreSelection(List<SelectCourse> cartList) {
        // 恢复选中状态
        if (editMode && !ListUtils.isEmpty(cartList)
                && !ListUtils.isEmpty(cartCourses)) {
            for (SelectCourse newCourse : cartList) {
                for (SelectCourse course : cartCourses) {
                    // Since && binds tighter than ||, an item matches by course id only when its
                    // product type is "1", or by non-empty product id for any type. Example: a new
                    // type "1" item with course id C1 takes the flags of the old C1 item even if
                    // their product ids differ. The break keeps only the first match.
                    if (("1".equals(newCourse.getProductType())
                            && !StringUtils.isEmpty(newCourse
                            .getCourseID()) && newCourse.getCourseID()
                            .equals(course.getCourseID()))
                            || !StringUtils.isEmpty(newCourse
                            .getProductID())
                            && newCourse.getProductID().equals(
                            course.getProductID())) {
                        newCourse.setSelected(course.isSelected());
                        newCourse.setSelectedToDeleted(course
                                .isSelectedToDeleted());
                        break;
                    }
                }
            }
        }
    }

    private void setBottomBarColor(int id) {
        Resources resources = getResources();
        bottomBar.setBackgroundColor(resources.getColor(id));
    }

    private void updateVipMessage(String vipMsg) {
        // A non-empty message is trimmed and shown along with the strip; an empty or null one
        // hides the whole strip.
        if (!StringUtils.isEmpty(vipMsg)) {
            vipMsgView.setText(vipMsg.trim());
            vipLayout.setVisibility(View.VISIBLE);
        } else {
            vipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Tracks a tap on the bottom button, storing the button's text under the 按钮名称 property.
     */
    final void reportButtonClick(String name) {
        Map<String, String> eventPropertyMap =
                EventTracker.buildProperties("购物车", "", "", "", "", "");
        eventPropertyMap.put("按钮名称", name);
        EventTracker.trackEvent("APP-点击-功能导航按钮", eventPropertyMap);

    }

    @Override
    public void onBackPressed() {
        // System back follows the same path as onBackAction: the first press leaves edit mode, a
        // later one closes the page.
        onBackAction();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onBackAction() {
        // In edit mode, back only leaves edit mode and redraws. Otherwise the activity finishes.
        // When it was opened with the extra from = H5, the application's shared WebView is
        // reloaded first, if one exists.
        if (editMode) {
            // 取消编辑模式
            editMode = false;
            refreshViews();
            cartAdapter.replaceItems(cartCourses);
        } else {
            if (getIntent().getExtras() != null && "H5".equals(getIntent().getExtras().getString("from"))) {
                ModelApplication mobileApplication = (ModelApplication)
                        BaseVolleyApplication.getInstance();
                // The H5 page that opened the cart is reloaded so it shows the new cart.
                WebViewHolder webViewHolder = mobileApplication.getWebViewHolder();
                if (webViewHolder.getWebView() != null) {
                    webViewHolder.getWebView().reload();
                }
            }

            finish();
        }
    }

    @Override
    protected void onRestart() {
        // Returning to this page always leaves edit mode and reloads the cart behind the loading
        // view.
        super.onRestart();

        this.editMode = false;
        showLoadingView();
        loadCart();
    }

    /**
     * Entering edit mode clears every delete tick and calls f on the recycler adapter before
     * redrawing; leaving edit mode keeps the ticks. The adapter then gets cartCourses again so the
     * rows redraw for the new mode.
     */
    public void toggleEditMode() {
        this.editMode = !this.editMode;
        if (this.editMode) {
            clearSelectedFlags();
            recyclerAdapter.f();
        }

        refreshViews();
        this.cartAdapter.replaceItems(cartCourses);
    }

    /**
     * Leaves edit mode and shows the loading view, as a restart does before the cart reloads.
     */
    final void resetCartState() {
        this.editMode = false;
        showLoadingView();
    }

    public boolean isEditMode() {
        return editMode;
    }

    // 点击任意出隐藏键盘
    public boolean shouldHideKeyboard(View v, MotionEvent event) {
        // Only a focused EditText counts, and its bounds are exclusive. Example: a field at (100,
        // 400) sized 200x80 treats a touch at (150, 450) as inside, so it stays focusable and the
        // method returns false. A touch at x 100 or y 480 is outside, so the field is made
        // unfocusable and the method returns true.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                v.setFocusable(true);
                return false;
            } else {
                v.setFocusable(false);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked for hiding the keyboard, and it then goes through the normal
        // super dispatch. Other actions go straight to the window and, if the window does not
        // consume them, to onTouchEvent.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (shouldHideKeyboard(v, event)) {
                InputMethodManager imm = (InputMethodManager) this
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // v cannot be null here, because shouldHideKeyboard returns true only for a
                // non-null EditText.
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        }
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    @Override
    public LoadingIndicator createErrorView() {
        return new CartRecommendView(this);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_shopping_cart);
    }

    @Override
    protected void initViews() {
        recyclerView = (LRecyclerView) findViewById(R.id.recycler_view);
        vipLayout = (RelativeLayout) findViewById(R.id.ll_vip);
        contentLayout = (RelativeLayout) findViewById(R.id.lr_total);
        vipMsgView = (TextView) findViewById(R.id.tv_ShoppingCart);
        backImage = (ImageView) findViewById(R.id.iv_X);
        settleText = (TextView) findViewById(R.id.tv_settle);
        bottomBar = (LinearLayout) findViewById(R.id.ll_bottom_bar);

        selectAllLabel = (TextView) findViewById(R.id.tv_all);
        totalPriceView = (TextView) findViewById(R.id.tv_priceNum);
        discountView = (TextView) findViewById(R.id.tv_reductionNum);
        selectAllIcon = (ImageView) findViewById(R.id.iv_check);
        // Enlarges the touch area of the select-all icon through UiUtil.
        UiUtil.expandTouchArea(selectAllIcon, 50, 50, 30, 30);
        deleteButton = (TextView) findViewById(R.id.tv_delete);
        deleteLabel = (TextView) findViewById(R.id.tv_delete_number);
    }

    @Override
    protected void initData() {
        // The edit button stays hidden until updateCourseList finds a non-empty cart.
        titleBar.getTitle_text().setText(R.string.shopping_cart1);
        titleBar.getRight_button().setText(R.string.edit);
        titleBar.getRight_button().setVisibility(View.GONE);

        cartAdapter = new CartCourseAdapter(ShoppingCartActivity.this);
        cartAdapter.replaceItems(cartCourses);

        recyclerAdapter = new LRecyclerViewAdapter(cartAdapter);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(this));
        recyclerView.setAdapter(recyclerAdapter);

        showLoadingView();

        // CartRefreshRunnable is posted to this thread's handler to run 500 ms later, while the
        // loading view shown just before stays up.
        new Handler().postDelayed(new CartRefreshRunnable(this), 500L);

        cartAdapter
                .setSelectListener(new CartCourseClickListener(ShoppingCartActivity.this));
    }

    @Override
    protected void initListeners() {
        // Each control gets a listener from this package that holds this activity. The settle text
        // gets CartBottomClickListener, which checks out or deletes depending on the mode.
        titleBar.getLeft_button().setOnClickListener(new CartCheckoutClickListener(this));

        titleBar.getRight_button().setOnClickListener(new CartSubmitClickListener(this));

        backImage.setOnClickListener(new CartCloseClickListener(this));

        settleText.setOnClickListener(new CartBottomClickListener(this));

        selectAllIcon
                .setOnClickListener(new CartSelectAllListener(this));

        recyclerView.setOnRefreshListener(new CartRefreshListener(this));

        loadingIndicator.setRetryListener(new CartActionClickListener(this));
    }

}
