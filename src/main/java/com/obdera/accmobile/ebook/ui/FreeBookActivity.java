/*
 * Runs the free-books home screen. While its views are found, the screen shows a loading view and
 * requests the category list, with FreeBookDataCallback receiving the result. A category strip
 * opens a popup grid built from shopList and selectedFlags, with the window behind it dimmed while
 * the popup is open. The activity registers with EventBus in onCreate and unregisters in
 * onDestroy. It receives updateCount events to refresh the message badge, and onDestroy also wipes
 * the filter preferences.
 */
package com.obdera.accmobile.ebook.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.ebook.adapter.FreeShopAdapter;
import com.obdera.accmobile.bookmall.request.api.ApiType;
import com.obdera.accmobile.bookmall.request.builder.BookMallBuilder;
import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.ebook.entity.freebook.FreeBookClassify;
import com.obdera.accmobile.ebook.widget.BookItemView;
import com.obdera.accmobile.personal.util.NavigationHelper;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.widget.DLGridLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 *
 * 描述：免费好书首页
 */

public class FreeBookActivity<S> extends BaseModelFragmentActivity {
    /**
     * The freeBookScreen preferences are cleared in onDestroy, so filters only last for one visit
     * to this screen.
     */
    SharedPreferences prefs;//缓存栏目筛选数据
    /**
     * 大类集合
     */
    List<FreeBookClassify.FreeShopListBean> shopList;
    /**
     * 大类选中状态保存
     */
    ArrayList<Boolean> selectedFlags;
    /**
     * Package-private, like several other fields here, so the listener and callback classes in
     * this package can read and set them.
     */
    ArrayList<Fragment> fragments = new ArrayList<Fragment>();// 首页fragments
    private LinearLayout classifyLayout;//栏目筛选
    private ImageView arrowImage;//栏目筛选箭头图片
    private RelativeLayout contentLayout;
    private BookItemView titleBar;
    TabLayout tabLayout;
    ViewPager viewPager;
    private View anchorView;

    /**
     * This stays 0 when the typeID extra is missing.
     */
    int typeId;//大类ID
    /**
     * The index of the selected tab, starting at the first tab.
     */
    int pageIndex = 0;//当前tab
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_free_book);
        Intent intent = getIntent();
        if (intent.getStringExtra("typeID") != null) {
            // A non-numeric typeID makes parseInt throw NumberFormatException.
            typeId = Integer.parseInt(intent.getStringExtra("typeID"));
        }
        prefs = getSharedPreferences(
                "freeBookScreen", Context.MODE_PRIVATE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // titleBar is assigned in findViews; until then the badge refresh is skipped.
        if (titleBar != null) {
            NavigationHelper.showMessageCount(titleBar.getSecondTextView());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // commit writes the cleared preferences at once.
        prefs.edit().clear().commit();//清除之前的所有筛选数据
        // This must pair with the register call in onCreate so EventBus keeps no reference to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * 接受消息
     *
     * @param isCommitSucess
     */
    @Subscriber(tag = "updateCount")
    public void getMsg(int isCommitSucess) {
        // The event's int value is ignored; any updateCount event only triggers a badge refresh.
        if (titleBar != null) {
            NavigationHelper.showMessageCount(titleBar.getSecondTextView());
        }
    }

    @Override
    protected void findViews() {
        // The cast matches the BookItemView type that createTitleBar builds.
        titleBar = (BookItemView) baseTitleBar;
        titleBar.setTitle("免费好书");
        contentLayout = (RelativeLayout) findViewById(R.id.content_layout);
        anchorView = findViewById(R.id.view_anchor);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        classifyLayout = (LinearLayout) findViewById(R.id.classify_layout);
        arrowImage = (ImageView) findViewById(R.id.arrow_image);
        viewPager = (ViewPager) findViewById(R.id.view_pager);

        //加载大类
        loadClassify();
    }

    @Override
    protected void init() {
    }

    /**
     * 发起大类请求
     */
    private void loadClassify() {
        /**
         * 大类选中状态保存
         */
        selectedFlags = new ArrayList<>();
        // selectedFlags is replaced before each request, so any earlier selection is lost.
        loadingView.showView();
        //获取不同大类
        new BookMallBuilder<>(ApiType.GETFREEBOOKCLASSIFY, new FreeBookDataCallback(this)).execute();
    }

    /**
     * 按钮点击率
     */
    final void reportButtonClick(String buttonName) {
        // Only the page name is filled in; the other fields are empty strings, and the button name
        // is added under its own key.
        Map<String, String> eventParams = EventTracker.buildEventParams("", "免费好书", "", "", "", "");
        eventParams.put("按钮名称", buttonName);
        EventTracker.trackEvent("APP-点击-功能导航按钮", eventParams);
    }

    /**
     * 显示大类栏目
     */
    void showClassifyPopup() {
        View popContentView = getLayoutInflater().inflate(R.layout.free_book_popup_layout, null);
        LinearLayout contentLayout = (LinearLayout) popContentView.findViewById(R.id.content_layout);//内容区域
        LinearLayout otherLayout = (LinearLayout) popContentView.findViewById(R.id.other_layout);//其他区域
        RecyclerView mRecycler = (RecyclerView) popContentView.findViewById(R.id.list_view);
        mRecycler.setLayoutManager(new DLGridLayoutManager(this, 3));//三列网格布局
        // The adapter gets shopList and selectedFlags as they are when the popup opens, so they
        // should already be filled.
        FreeShopAdapter adapter = new FreeShopAdapter(this, shopList, selectedFlags);
        mRecycler.setAdapter(adapter);

        //创建指定宽高PopupWindow
        final PopupWindow popupWindow = new PopupWindow(popContentView, -1, -2, true);
        //设置PopupWindow大小
        int height = getWindowManager().getDefaultDisplay().getHeight() * 1 / 2;
        contentLayout.getLayoutParams().height = height;


        //设置PopupWindow 可获取焦点、点击外部关闭
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // On older Android versions a PopupWindow only handles outside touches and back presses
        // when it has a background drawable.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        //显示PopupWindow
        popupWindow.showAsDropDown(anchorView, 0, 0);
        // The window behind is dimmed to half opacity; the dismiss listener is expected to restore
        // it.
        setWindowAlpha(0.5f);

        // A tap on the area outside the grid closes the popup.
        otherLayout.setOnClickListener(new PopupDismissClickListener(this, popupWindow));

        popupWindow.setOnDismissListener(new FreeBookPopupDismissListener(this));

        adapter.setOnItemClickListener(new FreeBookPopupItemListener(this, adapter, popupWindow));
    }

    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    @Override
    public TitleBar createTitleBar() {
        // findViews casts baseTitleBar to this type.
        return new BookItemView<>(this);
    }

    @Override
    protected void setListeners() {
        titleBar.getIconView().setOnClickListener(new FreeBookBackClickListener(this));
        titleBar.getContainer().setOnClickListener(new FreeBookBuyClickListener(this));
        classifyLayout.setOnClickListener(new FreeBookActivityClickListener(this));
        tabLayout.setOnTabSelectedListener(new FreeBookTabSelectedListener(this));
    }

    @Override
    protected void updateUI() {

    }
}
