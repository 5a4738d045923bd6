/*
 * Shows the class description list for one course and can add chosen classes to the cart.
 * findViews reads the intent ids and title and clears the two static selection lists. setListeners
 * looks up views, shows loading and calls requestDescription, whose response goes to
 * ChooseClassDetailsDataCallback built around this activity; freeClumes and the package-private
 * show and refresh methods are what classes in this package can reach. addToCart posts a comma
 * list of course ids to the mobile cart action. Cart count events arrive between registration in
 * init2 and unregistration in onDestroy.
 */
package com.obdera.accmobile.coursefree.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.app.ui.widget.LoadErrLayout;
import com.obdera.accmobile.app.ui.widget.LoadingLayout;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.coursefree.entity.CourseFreeClume;
import com.obdera.accmobile.coursefree.widget.TopLayoutManager;
import com.obdera.accmobile.adapter2.CourseColumnAdapter;
import com.obdera.accmobile.viewfactory.ViewHolderFactory;
import com.obdera.accmobile.coursefree.api.FreeCourseEndpoint;
import com.obdera.accmobile.coursefree.request.FreeRequest;
import com.obdera.accmobile.login.LoginUtils;
import com.obdera.accmobile.order.config.ShoppingAction;
import com.obdera.accmobile.order.request.PagedRequest;
import com.obdera.accmobile.personal.util.NavigationHelper;
import com.obdera.accmobile.shopping.activities.ShoppingCartActivity;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ChooseClassDetailsActivity extends BaseModelActivity implements View.OnClickListener {
    /**
     * Shared by all instances and cleared in findViews, so each new page starts with nothing
     * selected.
     */
    public static List<String> selectedCourseIds = new ArrayList<>();
    public static List<String> selectedFreeIds = new ArrayList<>();
    private RecyclerView recyclerView;
    private RelativeLayout contentLayout;
    private LoadingLayout loadingLayout;
    private LoadErrLayout errorLayout;
    private TextView titleText;
    private TextView cartCountText;
    private ImageView ivCart;
    private ImageView ivBanner;
    private Button backButton;
    /**
     * Title text, taken from the mobileTitle extra rather than from eduSubjectName.
     */
    private String mobileTitle;
    private CourseColumnAdapter adapter;
    String eduSubjectName;
    List<CourseFreeClume> freeClumes;
    String subjectId;
    String courseId;
    String eduSubjectId;//科目id
    private String courseEduId;

    /**
     * Created on the first signed-in addToCart and reused; onDestroy drops it.
     */
    private PagedRequest cartRequest;
    /**
     * Holds the endpoint request used by the last requestDescription call.
     */
    private RequestType describeRequest;

    @Override
    protected void findViews() {
        freeClumes = new ArrayList<>();
        selectedCourseIds.clear();
        selectedFreeIds.clear();
        subjectId = getIntent().getStringExtra("subjectID");
        courseId = getIntent().getStringExtra("courseID");
        eduSubjectId = getIntent().getStringExtra("eduSubjectID");//科目id
        courseEduId = getIntent().getStringExtra("courseEduID");
        mobileTitle = getIntent().getStringExtra("mobileTitle");
        eduSubjectName = getIntent().getStringExtra("eduSubjectName");
    }

    /**
     * Needs the layout from init2 and the ids from findViews. The loading view shows until the
     * description callback changes it.
     */
    @Override
    protected void setListeners() {
        recyclerView = (RecyclerView) findViewById(R.id.choose_class_buy_recycler_view);
        ivBanner = (ImageView) findViewById(R.id.iv_banner);
        contentLayout = (RelativeLayout) findViewById(R.id.choose_class_buy_content_layout);
        loadingLayout = (LoadingLayout) findViewById(R.id.choose_class_buy_loading_layout);
        errorLayout = (LoadErrLayout) findViewById(R.id.choose_class_buy_error_layout);
        titleText = (TextView) findViewById(R.id.choose_class_buy_title_text);
        cartCountText = (TextView) findViewById(R.id.cart_count_text);
        backButton = (Button) findViewById(R.id.choose_class_buy_back_button);
        ivCart = (ImageView) findViewById(R.id.cart_icon);
        recyclerView.setLayoutManager(new TopLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        showLoading();
        requestDescription();
        titleText.setText(mobileTitle);
    }

    @Override
    protected void initExtras() {
    }

    @Override
    protected void updateUI() {
        cartCountText.setOnClickListener(this);
        ivCart.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // Banner taps go to their own listener, not to onClick.
        ivBanner.setOnClickListener(new ChooseClassDetailsBuyClickListener(this));
    }

    /**
     * Sets the layout before the view lookups and registers this activity for updateCount.
     */
    @Override
    protected void init2() {
        setContentView(R.layout.activity_choose_class_details);
        EventBus.getDefault().register(this);
    }

    /**
     * 更新购物车数量
     */
    @Subscriber(tag = "updateCount")
    public void updateCount(int count) {
    	// The count argument is ignored; onResume passes 0 only to trigger the badge refresh.
    	NavigationHelper.showMessageCount(cartCountText);
    }

    /**
     * 获取当前课程描述的数据内容
     */
    final void requestDescription() {
        // Adds the current subject and course ids to GET_FREE_DESRIBLE on every call, then a
        // FreeRequest executes it with a callback that gets this activity.
        describeRequest = FreeCourseEndpoint.GET_FREE_DESRIBLE;
        describeRequest.addParam("subjectID", subjectId);
        describeRequest.addParam("courseID", courseId);
        new FreeRequest<>(describeRequest, new ChooseClassDetailsDataCallback(this)).execute();
    }

    /**
     * 显示内容
     */
    final void showContent() {
        // Same end state as showContentHideError.
        errorLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 显示内容 隐藏异常
     */
    final void showContentHideError() {
        loadingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 显示异常内容
     */
    final void showError(String errorContent) {
        errorLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        // When connected, there is no detail data, so the empty view shows; when not connected,
        // the network error view shows. Each error builds a new retry listener.
        if (NetworkUtil.isConnected(this)) {
            errorLayout.showEmpty(true);
            errorLayout.setErrText("暂无班次详情");

        } else {
            errorLayout.showNetworkError(true);
            errorLayout.setErrText("请连接网络后重试！");
        }
        errorLayout.setRetryClickListener(new ChooseClassDetailsClickListener(this));
    }

    /**
     * 显示loading
     */
    public void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
    }

    /**
     * 更新适配器
     */
    final void refreshAdapter() {
        // The first call builds and attaches the adapter with freeClumes; later calls pass the
        // list again and redraw all rows.
        if (adapter == null) {
            adapter = new CourseColumnAdapter(new ViewHolderFactory(), freeClumes, "");
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setColumns(freeClumes);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 打开购物车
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
     * selectCourseList  加入购物车的数据
     */
    final void addToCart(String selectCourseList) {
        // Signed-out users go to login and nothing is sent. Otherwise the caller's comma-separated
        // selectCourseList is sent with an empty productids; no isFront parameter is added and no
        // loading dialog shows.
        if (!SessionFacade.isSignedIn()) {
            LoginUtils.startLogin(context);
        } else {
            if (cartRequest == null) {
                cartRequest = new PagedRequest<>(ShoppingAction.SHOPPING_GET_MOBILE_CART, new ChooseClassDetailsCartCallback(this));
            }
            cartRequest.getRequestType().addParam("productids", "");
            cartRequest.getRequestType().addParam("selectCourse", selectCourseList);
            cartRequest.getRequestType().addParam("isCart", "0");
            cartRequest.getRequestType().addParam("isProductNum", "0");
            cartRequest.execute();
        }

    }

    @Override
    public TitleBar initTitleBar() {
        return null;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);//统计点击事件
        switch (v.getId()) {
            // The cart icon opens the cart or login, and the back button closes the page.
            case R.id.cart_icon:
                openCart(context);
                break;
            case R.id.choose_class_buy_back_button:
                finish();
                break;
            default:
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops the cached cart request when the page is destroyed.
        if (cartRequest != null) {
            cartRequest = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the cart badge each time the page comes back to the foreground.
        updateCount(0);
    }
}
