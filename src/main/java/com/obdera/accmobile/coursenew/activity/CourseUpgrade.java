/*
 * Lists the user's courses that can be upgraded, lets the user pick a target class for each
 * course, and sends the picks to the order screen. refreshData loads the list through
 * ContinueStudyLoader into resultList and binds it with refreshAdapter. Each class pick stores the
 * clicked list, appends a one-time placeholder entry and requests the combined price with
 * loadPrice. buildSelectedIds turns the per-course selections into the id string used by both the
 * price request and submitOrder.
 */
package com.obdera.accmobile.coursenew.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.app.ui.widget.TitleBarView;
import com.obdera.accmobile.coursenew.entity.CourseUpgradeBean;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.lesson.adapter.CourseUpgradeAdapter;
import com.obdera.accmobile.mine.constants.FillInKeys;
import com.obdera.accmobile.course.xbxx.ContinueStudyLoader;
import com.obdera.accmobile.shopping.activities.ConfirmOrderH5Act;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.baseui.widget.EmptyViewClickCallBack;
import com.obdera.accmobile.app.ui.widget.StatusView;
import com.obdera.framework.log.Logger;
import app.question.view.ListUtils;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class CourseUpgrade extends BaseModelActivity implements View.OnClickListener {
    private TextView submitButton;
    LRecyclerView recyclerView;
    private CourseUpgradeAdapter upgradeAdapter;
    /**
     * Passed to the adapter on creation and on each later refresh. It is cleared and refilled on
     * every non-empty load, and its selectPosition values drive buildSelectedIds.
     */
    ArrayList<CourseUpgradeBean.ResultBean> resultList = new ArrayList<>();
    private LRecyclerViewAdapter wrapperAdapter;
    private View footerView;
    TextView tipText;
    /**
     * Identity-based set of class lists that already received a placeholder. It compares list
     * instances, not contents, so two lists with equal contents each get their own placeholder,
     * and a list reloaded as a new instance is padded again.
     */
    private final Set<List<CourseUpgradeBean.ResultBean.CanUpgradeClassesListBean>> paddedLists =
            Collections.newSetFromMap(new IdentityHashMap<List<CourseUpgradeBean.ResultBean.CanUpgradeClassesListBean>, Boolean>());

    public static void start(Context context) {
        Intent intent = new Intent(context, CourseUpgrade.class);
        context.startActivity(intent);
    }

    @Override
    protected void findViews() {
        recyclerView = (LRecyclerView) findViewById(R.id.upgrade_recycler_view);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(this));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.dhrg_);
        footerView = View.inflate(this, R.layout.course_footer_view, null);
        ((TextView) footerView.findViewById(R.id.title_text)).setText(R.string.less_classes);
        tipText = (TextView) findViewById(R.id.tip_text);
        submitButton = (TextView) findViewById(R.id.submit_btn);
    }

    @Override
    protected void initData() {
        // Loading starts here, and again on pull-to-refresh and on taps of the empty view.
        refreshData();
    }

    @Override
    protected void init() {
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.course_upgrade);
    }

    @Override
    protected void setListeners() {
        titleBar.getTitle_text().setText(R.string.all_course_upgrade);
        titleBar.getRight_button().setVisibility(View.GONE);
        titleBar.getLeft_button().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TitleBarView) titleBar).setDividerHidden(true);
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        submitButton.setOnClickListener(this);

        errorView.setEmptyViewClickCallBack(new EmptyViewClickCallBack() { // 空布局点击回调
            @Override
            public void onEmptyClick() {
                // From the error state the retry control is made visible before reloading.
                if (((StatusView) errorView).getCurrentStatus() == StatusView.ERROR) {
                    errorView.setRetryVisible(true);
                }
                refreshData();
            }
        });
    }

    /**
     * 刷新界面资源
     */
    private void refreshData() {
        // Offline, no request is made and the network error shows with retry enabled.
        if (NetworkUtil.isConnected(this)) {
            showLoadingView();
            loadCourses();
        } else {
            showError(getResources().getString(R.string.wangluoyichang), true);
        }
    }

    /**
     * 加载课程可升级数据
     */
    public void loadCourses() {
        ContinueStudyLoader.getInstance().getUpgradeCourses(new ContinueStudyLoader.CourseUpgradeLoader() {
            @Override
            protected void onSuccess(CourseUpgradeBean result) {
                CourseUpgrade.this.hideLoadingView();
                CourseUpgrade.this.hideErrorView();
                // A non-empty result replaces resultList and rebinds, and the no-upgrade message
                // still shows if the adapter then reports zero items. An empty result empties the
                // adapter, when one exists, and shows that message without retry.
                List<CourseUpgradeBean.ResultBean> results = result.getResult();
                if (!ListUtils.isEmpty(results)) {
                    resultList.clear();
                    resultList.addAll(results);
                    refreshAdapter();
                    if (upgradeAdapter != null && upgradeAdapter.getItemCount() == 0) {
                        showError(getResources().getString(R.string.no_upgrade_lesson), false);
                    }
                } else {
                    if (upgradeAdapter != null) {
                        upgradeAdapter.setData(new ArrayList<CourseUpgradeBean.ResultBean>());
                        upgradeAdapter.notifyDataSetChanged();
                    }
                    showError(getResources().getString(R.string.no_upgrade_lesson), false);
                }
            }

            @Override
            protected void onError(String errErrorMsg) {
                // A failed load shows the loader's message with retry enabled.
                CourseUpgrade.this.hideLoadingView();
                showError(errErrorMsg, true);
            }
        });
    }

    /**
     * 加载支付价格数据
     */
    final void loadPrice() {
        Logger.debug(TAG, resultList.toString());
        String ids = buildSelectedIds();
        // With nothing selected, no price request is made and the default price hint is shown.
        if (StringUtils.isEmpty(ids)) {
            tipText.setText(getString(R.string.order_price_hint));
        } else {
            EbookUtils.showLoading(context);
            // A loading indicator covers the request. On success the returned string becomes the
            // tip text as it is.
            ContinueStudyLoader.getInstance().getUpgradePrice(ids, new ContinueStudyLoader.CoursePriceLoader() {
                @Override
                protected void onSuccess(String result) {
                    EbookUtils.dismissLoading();
                    tipText.setText(result);
                }

                @Override
                protected void onError(String errErrorMsg) {
                    // On failure the loading indicator started in loadPrice is dismissed here.
                    EbookUtils.dismissLoading();
                    tipText.setText(getString(R.string.order_price_hint));
                }
            });
        }
    }

    final void showError(String error, boolean isError) {
        // An empty message keeps whatever text the error view already had, and isError alone
        // decides whether retry is offered.
        if (!TextUtils.isEmpty(error)) {
            errorView.setErrText(error);
        }
        errorView.setRetryVisible(isError);
        showErrorView();
    }

    /**
     * 刷新适配器
     */
    final void refreshAdapter() {
        // The adapter is built once, on the first non-empty load. Later loads only hand it
        // resultList again.
        if (upgradeAdapter == null) {
            upgradeAdapter = new CourseUpgradeAdapter(resultList);
            upgradeAdapter.setLessListClick(new CourseUpgradeAdapter.LessListClick() {
                @Override
                public void lessClick(int position, List<CourseUpgradeBean.ResultBean.CanUpgradeClassesListBean> classesList) {
                    // A pick records the clicked class list and its position, pads the list with a
                    // placeholder, redraws the list and requests the new price.
                    upgradeAdapter.selectLessList = classesList;
                    addPlaceholderItem(classesList);
                    upgradeAdapter.setSelectPosition(position);
                    upgradeAdapter.notifyDataSetChanged();
                    loadPrice();
                }
            });
            wrapperAdapter = new LRecyclerViewAdapter(upgradeAdapter);
            wrapperAdapter.b(footerView);
            recyclerView.setAdapter(wrapperAdapter);
        } else {
            // Reuses the existing adapter with the refilled list.
            upgradeAdapter.setData(resultList);
            upgradeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 判断是否没有可升级班次
     */
    private boolean noUpgradableClasses() {
        // Nothing counts as upgradable when no adapter exists yet or every course has an empty
        // class list. After a pick, the placeholder makes that course's list non-empty.
        if (upgradeAdapter == null) {
            return true;
        }
        for (CourseUpgradeBean.ResultBean resultBean : resultList) {
            if (ListUtils.isEmpty(resultBean.getCanUpgradeClassesList())) {
                continue;
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * 添加无选中占位布局位置
     */
    private void addPlaceholderItem(List<CourseUpgradeBean.ResultBean.CanUpgradeClassesListBean> classesList) {
        // A placeholder entry titled with the no-upgrade text is appended when a row is
        // clicked, so it lets the user pick no class; it is appended only once per list.
        if (!ListUtils.isEmpty(classesList) && paddedLists.add(classesList)) {
            CourseUpgradeBean.ResultBean.CanUpgradeClassesListBean upgradeClassesListBean
                    = new CourseUpgradeBean.ResultBean.CanUpgradeClassesListBean();
            upgradeClassesListBean.setSelCourseTitle(context.getResources().getString(R.string.no_upgrade_lesson));
            classesList.add(upgradeClassesListBean);
        }
    }

    public String buildSelectedIds() {
        StringBuilder stringBuilder = new StringBuilder();
        for (CourseUpgradeBean.ResultBean resultBean : resultList) {
            // Courses without a selection (-1) or without classes are skipped. Otherwise, the
            // selected class's product id is joined to the course's detail id with an underscore.
            if (resultBean.getSelectPosition() == -1 || ListUtils.isEmpty(resultBean.getCanUpgradeClassesList())) {
                continue;
            }
            CourseUpgradeBean.ResultBean.CanUpgradeClassesListBean classesListBean =
                    resultBean.getCanUpgradeClassesList().get(resultBean.getSelectPosition());
            stringBuilder.append(classesListBean.getProductid())
                    .append("_")
                    .append(resultBean.getDetailId())
                    .append(",");
        }
        String productIds = stringBuilder.toString();
        // Removes the trailing comma. For example, picks p1 for detail d1 and p2 for d2 build
        // "p1_d1,p2_d2,", which is returned as "p1_d1,p2_d2". With no picks the result stays
        // empty.
        if (productIds.length() > 0) {
            productIds = productIds.substring(0, productIds.length() - 1);
        }
        return productIds;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // The click is tracked before the view id is checked.
        if (v.getId() == R.id.submit_btn) {
            submitOrder();
        }
    }

    /**
     * 提交订单
     */
    private void submitOrder() {
        // Two guards run in order: first, no upgradable classes at all; then, no selection. Only
        // after both pass does the order screen open with the id string and the upgrade type key.
        if (noUpgradableClasses()) {
            ToastUtils.showToast(context, R.string.nolessupgrade);
            return;
        }
        String productIds = buildSelectedIds();
        if (StringUtils.isEmpty(productIds)) {
            ToastUtils.showToast(context, R.string.no_upgrade_lesson_select);
            return;
        }
        ConfirmOrderH5Act.startCourseOrder(context, productIds, FillInKeys.COURSE_UPGRADE);
    }
}
