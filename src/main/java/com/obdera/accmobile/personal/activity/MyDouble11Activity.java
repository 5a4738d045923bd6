/*
 * Shows a list of front-money items from a MyDouble11 bean, lets the user tick items one by one or
 * all at once, and places an order for the ticked course ids. The bean comes from the "myDouble11"
 * extra when launch was given one, and otherwise from a network request started in loadPageData;
 * refreshPage renders whatever the data field holds. Selection state lives on the list items
 * themselves, so the adapter, getSelectedCourseIds, isAllSelected and setAllSelected all read or
 * write the same flags. createOrder joins the ticked ids and sends them with the order-init
 * request.
 */
package com.obdera.accmobile.personal.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.webcast.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.ebook.util.ToastHelper;
import com.obdera.accmobile.adapter4.FrontMoneyAdapter;
import com.obdera.accmobile.request.url.ApiRequestType;
import com.obdera.accmobile.personal.net.builder.UploadRequestFactory;
import com.obdera.accmobile.order.config.ShoppingAction;
import com.obdera.accmobile.order.request.PagedRequest;
import com.obdera.accmobile.personal.bean.MyDouble11;
import com.obdera.accmobile.shopping.activities.ChatWebActivity;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;
import app.ui.Dialogs;

import java.util.List;

/**
 * 我的双11
 */
public class MyDouble11Activity extends BaseModelActivity implements View.OnClickListener {

    /**
     * Holds the list of front-money items whose selection flags getSelectedCourseIds and
     * isAllSelected read.
     */
    private RecyclerView recyclerView;
    private Button backButton;
    private TextView chatText;
    private TextView promptText;
    private TextView orderButton;
    private TextView bigFlagText;
    private View promoView;
    /**
     * Null until the first refreshPage with code 1 builds it; later refreshes reuse it and only
     * swap its items.
     */
    private FrontMoneyAdapter adapter;
    /**
     * Its view tag holds the select-all toggle as a Boolean, set to true in setListeners before
     * any click, so onClick can cast it without a null check.
     */
    LinearLayout selectAllLayout;
    ImageView selectAllIcon;
    MyDouble11 data;

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_my_double_11);
    }

    @Override
    protected void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        backButton = (Button) findViewById(R.id.back);
        chatText = (TextView) findViewById(R.id.chat);
        promoView = (View) findViewById(R.id.promo);
        promptText = (TextView) findViewById(R.id.prompt);
        bigFlagText = (TextView) findViewById(R.id.big_flag);
        orderButton = (TextView) findViewById(R.id.place_order);
        selectAllLayout = (LinearLayout) findViewById(R.id.container);
        selectAllIcon = (ImageView) findViewById(R.id.cb_select_all);
    }

    @Override
    public TitleBar createTitleBar() {
        return null;
    }

    @Override
    protected void setListeners() {
        backButton.setOnClickListener(this);
        chatText.setOnClickListener(this);
        orderButton.setOnClickListener(this);
        selectAllLayout.setOnClickListener(this);
        // Because the tag starts at true, the first tap on the select-all row flips it to false
        // and clears every item's selection, and the second tap selects all.
        selectAllLayout.setTag(true);
        errorView.setRetryListener(new MyDouble11ClickListener(this));
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.chat:
                startActivity(new Intent(context, ChatWebActivity.class));
                break;
            case R.id.place_order:
                createOrder();
                break;
            case R.id.container:
                // Example: a tag of true becomes false, setAllSelected(false) clears each item,
                // and the icon switches to the normal drawable; the next tap reverses both.
                boolean tag = (boolean) selectAllLayout.getTag();
                tag = !tag;
                selectAllLayout.setTag(tag);
                setAllSelected(tag);
                if (tag) {
                    selectAllIcon.setImageResource(R.drawable.personal_selected);
                } else {
                    selectAllIcon.setImageResource(R.drawable.personal_normal);
                }
                break;
        }
    }

    @Override
    protected void initData() {
        // A non-null extra is rendered directly with no request; launch leaves the extra out when
        // given null, which sends initData to loadPageData instead.
        data = (MyDouble11) getIntent().getSerializableExtra("myDouble11");
        if (data != null) {
            refreshPage();
        } else {
            loadPageData();
        }
    }

    @Override
    protected void afterInit() {

    }

    public static void launch(Context context, MyDouble11 myDouble11) {
        Intent intent = new Intent(context, MyDouble11Activity.class);
        if (myDouble11 != null) {
            intent.putExtra("myDouble11", myDouble11);
        }
        context.startActivity(intent);
    }

    private void loadPageData() {
        // Without a connection the error view is shown and no request is sent; otherwise the
        // loading view appears first and the request starts with a callback that holds this
        // activity.
        if (NetworkUtil.isConnected(this)) {
            showLoadingView();
            MyDouble11DataCallback dataCallback = new MyDouble11DataCallback(this);
            ApiRequestType apiType = ApiRequestType.MY_DOUBLE_11;
            UploadRequestFactory uploadRequest = new UploadRequestFactory(apiType, dataCallback);
            uploadRequest.start();
        } else {
            showErrorView();
        }

    }

    /**
     * Null data shows the error view, a code other than 1 only toasts the server message, and code
     * 1 fills the list and the footer.
     */
    final void refreshPage() {
        if (data != null) {
            if (data.getCode() == 1) {
                // The layout manager and adapter are attached only once; on later refreshes the
                // same adapter gets the new list and a full notify, so the setup is not repeated.
                if (adapter == null) {
                    recyclerView.setLayoutManager(new DLLinearLayoutManager(this));
                    adapter = new FrontMoneyAdapter(data.getFrontMoneyList());
                    adapter.setOnSelectListener(new ImageToggleListener(this));
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.setItems(data.getFrontMoneyList());
                    adapter.notifyDataSetChanged();
                }
                // Code 103 shows the order tip and greys out and disables the order button, 104
                // shows the other prompt and enables the button in yellow, and any other code
                // hides the whole promo view instead.
                if (data.getActivityCode() == 103) {
                    promptText.setText(getResources().getString(R.string.double_11_order_tip));
                    orderButton.setTextColor(getResources().getColor(R.color.white));
                    orderButton.setBackgroundColor(getResources().getColor(R.color.gray));
                    orderButton.setEnabled(false);
                } else if (data.getActivityCode() == 104) {
                    promptText.setText(getResources().getString(R.string.double_11_order_ok));
                    orderButton.setTextColor(getResources().getColor(R.color.grey_shu));
                    orderButton.setBackgroundColor(getResources().getColor(R.color.yellow));
                    orderButton.setEnabled(true);
                } else {
                    promoView.setVisibility(View.GONE);
                }
                // Comparing from the literal side keeps a null big flag from throwing; null or any
                // value other than "1" hides the text.
                if ("1".equals(data.getBigFlag())) {
                    bigFlagText.setVisibility(View.VISIBLE);
                } else {
                    bigFlagText.setVisibility(View.GONE);
                }
            } else {
                com.obdera.framework.util.ToastUtil.show(context, data.getMsg());
            }
        } else {
            //加载失败
            showErrorView();
        }
    }

    /**
     * Sends the comma-joined ids as "courseIDs"; the order id is only carried into
     * OrderPromptCallback and is not sent as a parameter.
     */
    void requestPromotUrl(String selectedCourseIds, final String orderId) {
        PagedRequest request = new PagedRequest<>(ShoppingAction.GET_COURSE_PROMOT_URL, new OrderPromptCallback(this, orderId));
        request.getRequest().addParam("courseIDs", selectedCourseIds);

        request.start();
    }

    private void createOrder() {
        // Without network the error view replaces the page; with network, an empty selection stops
        // at a toast before the loading dialog is shown.
        if (NetworkUtil.isConnected(this)) {
            String selectedCourseIds = getSelectedCourseIds();
            if (StringUtils.isEmpty(selectedCourseIds)) {
                ToastHelper.show(getApplicationContext(), getResources().getString(R.string.choice_course));
                return;
            }
            Dialogs.showLoading(this, "正在生成订单...");
            PagedRequest mPagedRequest = new PagedRequest<>(ShoppingAction.SHOPPING_GET_ORDER_INIT,
                    new OrderCallback(this));
            //补尾款标识
            mPagedRequest.getRequest().addParam("tailFlag", "1");
            //选择的课程包id
            mPagedRequest.getRequest().addParam("selectCourse", selectedCourseIds);
            //所有课程id
            mPagedRequest.getRequest().addParam("productids", "");
            mPagedRequest.start();
        } else {
            showErrorView();
        }
    }

    /**
     * 获取选中的课程包id
     *
     * @return selectedCourseIds
     */
    final String getSelectedCourseIds() {
        // Starts empty, so null data or an empty list return "", which createOrder treats as
        // nothing selected.
        String selectedCourseIds = "";
        if (data != null) {
            if (data.getFrontMoneyList().size() > 0) {
                List<MyDouble11.FrontMoneyListBean> list = data.getFrontMoneyList();
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSelect()) {
                        // Each selected id gets a trailing comma; for example, items 5 (ticked), 7
                        // (not) and 9 (ticked) build "5,9," and the last comma is cut below to
                        // give "5,9".
                        sb.append(list.get(i).getCourseId() + ",");
                    }
                }
                // This guard is needed because deleteCharAt(-1) would throw when nothing is
                // ticked.
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                selectedCourseIds = sb.toString();
            }
        }
        return selectedCourseIds;
    }

    /**
     * Returns false at the first unticked item; null data or an empty list return true, since
     * there is nothing unticked.
     */
    final boolean isAllSelected() {
        if (data != null) {
            if (data.getFrontMoneyList().size() > 0) {
                List<MyDouble11.FrontMoneyListBean> list = data.getFrontMoneyList();
                for (int i = 0; i < list.size(); i++) {
                    if (!list.get(i).isSelect()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Writes the flag on every item and refreshes the whole list once; null data or an empty list
     * leave everything untouched and skip the adapter call.
     */
    private void setAllSelected(boolean isChecked) {
        if (data != null) {
            if (data.getFrontMoneyList().size() > 0) {
                List<MyDouble11.FrontMoneyListBean> list = data.getFrontMoneyList();
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelect(isChecked);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }
}
