/*
 * Drives the FAQ tab of the scan result screen for one scanned question or knowledge point.
 * setSource stores the source and its board id and starts a FaqListRequest; ListResultHandler
 * merges each reply into faqs and then calls showListView or showEmptyView, and refresh and
 * load-more repeat that request. Asking goes through submitAsk, which opens FaqAskActivity, shows
 * the purchase dialog, or first sends a CheckSupportRequest handled by PurchaseCheckHandler.
 * accessState, boardId, faqs and pageIndex are shared with these handlers and listeners, and an
 * accessState of 2 puts asking and loading more behind the purchase dialog.
 */
package com.obdera.accmobile.scan.view;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.faq.activities.FaqAskActivity;
import com.obdera.accmobile.faq.entity.FaqAskInfo;
import com.obdera.accmobile.faq.entity.FaqScan;
import com.obdera.accmobile.scan.entity.ScanFaq;
import com.obdera.accmobile.scan.entity.ScanPoint;
import com.obdera.accmobile.scan.entity.ScanQuestion;
import com.obdera.accmobile.scan.entity.ScanResult;
import com.obdera.accmobile.scan.view.dialog.DialogAnimation;
import com.obdera.accmobile.scan.view.dialog.LoadingHelper;
import com.obdera.accmobile.scan.view.dialog.ScanDialog;
import com.obdera.accmobile.scancore.adapter.FaqListAdapter;
import com.obdera.accmobile.scan.callback.ResultCallback;
import com.obdera.accmobile.scan.request.CheckSupportRequest;
import com.obdera.accmobile.scan.request.FaqListRequest;
import com.obdera.baseui.widget.XListView;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;
import com.obdera.webcast.R;

import java.util.ArrayList;
import java.util.List;

public class ScanFaqPanel implements FaqListAdapter.FaqClickListener, XListView.RefreshListener {
    private View rootView;
    private ViewStub emptyStub;
    private ViewStub listStub;

    private Button retryButton;

    /**
     * Null until showListView inflates the list stub; handlers check it before touching the list.
     */
    XListView faqList;
    private FaqListAdapter faqAdapter;

    Context context;
    /**
     * A non-null questionLoader stops requestQuestions from sending, so onRefresh and onLoadMore
     * clear it first to let each gesture send a new request.
     */
    FaqListRequest questionLoader;// 载入答疑列表
    CheckSupportRequest faqLoader;// 检查免费权限
    LoadingHelper loadingDialog;

    private ScanQuestion question;
    ScanPoint point;
    private ScanResult result;

    /**
     * Stays null until the first successful page arrives and then only grows, because refreshes
     * merge into it instead of replacing it.
     */
    List<ScanFaq> faqs;
    /**
     * 1-based position of the next item to request; ListResultHandler sets it to the item count
     * plus one.
     */
    int pageIndex = 1;
    private int pageSize = 10;

    private TextView purchaseTip;// 不可提问时候的提示
    private LinearLayout noMoreLayout;// 已显示全部

    /**
     * Set after the first footer measurement so that measureFooter does not run again until reload
     * clears it.
     */
    private boolean measured = false;// 是否已经测量过

    /**
     * Starts at 0 and is set from replies: 1 lets submitAsk open the ask page directly, and 2
     * sends asking, item taps and load-more to the purchase dialog.
     */
    int accessState;// 用户访问权

    /**
     * Holds the source's board id as text; "0" makes submitAsk check with the server, and the
     * reply may supply the real id.
     */
    String boardId;// 目前的答疑板块

    /** 构造方法 */
    public ScanFaqPanel(Context context) {
        this.context = context;
        loadingDialog = new LoadingHelper(context);
        inflateRoot();
    }

    /**
     * 显示购买对话框
     */
    final void showPurchaseDialog(String message) {
        ScanDialog dialog = ScanDialog.create(context);
        dialog.setIcon(R.drawable.close_dialog_icon);// 设置图标
        dialog.setTitle("购买课程");// 设置标题
        dialog.setTitleColor("#000000");
        dialog.setMessage(message);
        dialog.setMessageColor("#000000");
        dialog.setBackground(context.getResources().getDrawable(
                R.drawable.dialog_blue_selector));
        dialog.setCancelable(true);// 设置是否允许返回键关闭
        dialog.setDuration(500);
        dialog.setAnimation(DialogAnimation.SlideBottom);// 入场动画
        dialog.setNegativeText("免费看课");
        dialog.setPositiveText("立即购买");
        dialog.setNegativeText("取消");// 取消按钮
        // The negative button only dismisses the dialog; the positive one dismisses it and opens
        // the course center.
        dialog.setNegativeListener(new PurchaseDialogCancelListener(this));// 点击动作：关闭对话框
        dialog.setPositiveListener(new PurchaseDialogConfirmListener(this));// 点击动作：打开选课中心
        dialog.show();
    }

    /**
     * 打开继续提问页面
     */
    private void openAgainAsk(ScanFaq faq) {
        // Builds the same request as openAskPage but marks it as a follow-up on the tapped faq; if
        // neither question nor point is set, an empty FaqScan is sent.
        FaqAskInfo info = new FaqAskInfo();
        info.setAskType(4);
        info.setBoardID(boardId);

        FaqScan faqScan = new FaqScan();
        if (question != null) {
            // 来源为问题
            faqScan.setAskOrAgainAsk("continu_ask");
            faqScan.setAskScanPoint("3");// q，p
            faqScan.setScanQuestion(question);
            faqScan.setScanResult(result);
            faqScan.setScanFaq(faq);
        } else if (point != null) {
            // 来源为知识点
            faqScan.setAskOrAgainAsk("continu_ask");
            faqScan.setAskScanPoint("4");
            // 知识点
            faqScan.setScanPoint(point);
            faqScan.setScanResult(result);
            faqScan.setScanFaq(faq);
        }

        info.setFaqScan(faqScan);
        // 打开提问界面
        FaqAskActivity.start(context, info);
    }

    private ResultCallback loadHandler = new PurchaseCheckHandler(this);

    /**
     * 检查当前用户是否可以提问
     */
    private void loadAnswer(String boardId) {
        // When offline, only a toast appears and no loading dialog or request is made.
        if (NetworkUtil.isConnected(context)) {
            loadingDialog.show(R.string.fetch_data_loading);
            // Without a point, the check is sent with a null point id, as for a scanned question.
            if (point != null) {
                faqLoader = new CheckSupportRequest(context, boardId,
                        point.getPointID(), loadHandler);
            } else {
                faqLoader = new CheckSupportRequest(context, boardId, null,
                        loadHandler);
            }
            faqLoader.send();
        } else {
            ToastUtils.show(context,
                    R.string.cdm_sdk_get_data_fail);
        }
    }

    /**
     * 购买提示和重试按钮的点击监听
     */
    View.OnClickListener actionClickListener = new ActionClickListener(this);

    /**
     * Every list request uses this one handler, so first loads, refreshes and load-more replies
     * all pass through ListResultHandler.
     */
    private ResultCallback listHandler = new ListResultHandler(this);

    /**
     * 追加查询到的答疑条目
     */
    void appendFaqs(List<ScanFaq> faqs) {
        // contains relies on ScanFaq's equals to find duplicates; for example, refreshing a list
        // that already holds the first 10 items adds none of them again.
        if (this.faqs == null) {
            this.faqs = new ArrayList<ScanFaq>();
        }
        for (ScanFaq scanFaq : faqs) {
            // 检查重复
            if (!this.faqs.contains(scanFaq)) {
                this.faqs.add(scanFaq);// 追加数据
            }
        }
    }

    /**
     * 打开提问界面
     */
    final void openAskPage() {
        // Question takes precedence over point, as in setSource; the board id may have just been
        // filled in by PurchaseCheckHandler.
        FaqAskInfo info = new FaqAskInfo();
        info.setAskType(4);// 答疑类型
        info.setBoardID(boardId);// 设定答疑板块
        FaqScan scan = new FaqScan();
        if (question != null) {
            scan.setAskOrAgainAsk("ask");
            scan.setAskScanPoint("3"); // q,p,无数据
            scan.setScanQuestion(question);// 问题数据
            scan.setScanResult(result);// 结果数据
        } else if (point != null) {
            scan.setAskOrAgainAsk("ask");
            scan.setAskScanPoint("4");
            scan.setScanPoint(point);// 知识点
            scan.setScanResult(result);// 结果数据
        }
        info.setFaqScan(scan);
        // 打开提问页
        FaqAskActivity.start(context, info);
    }

    /**
     * 显示ListView
     */
    final void showListView() {
        // The stub is inflated and its views found and wired only on the first call, while faqList
        // is still null; later calls only refresh the data.
        if (rootView != null && faqList == null) {
            rootView.setBackgroundColor(context.getResources().getColor(
                    R.color.scan_field_list_background));
            listStub = (ViewStub) rootView.findViewById(R.id.scan_field_list);
            listStub.inflate();
            faqList = (XListView) rootView.findViewById(R.id.scan_field_list);
            listContainer = (RelativeLayout) rootView
                    .findViewById(R.id.scan_faq_list_container);

            purchaseTip = (TextView) rootView.findViewById(R.id.faq_purchase_tip);
            noMoreLayout = (LinearLayout) rootView.findViewById(R.id.no_more_layout);
            purchaseTip.setOnClickListener(actionClickListener);
            purchaseBar = (LinearLayout) rootView.findViewById(R.id.faq_purchase_bar);
            purchaseBar.setOnClickListener(new PurchaseBarClickListener(this));
            // 设置监听器
            faqList.setRefreshListener(this);
            faqList.setPullRefreshEnable(true);// 开启下拉
            faqList.setPullLoadEnable(false);// 关闭自动上拉加载
        }
        refreshList();
    }

    private LinearLayout purchaseBar;// 购买条
    private RelativeLayout listContainer;// 列表容器

    /**
     * 显示空界面
     */
    final void showEmptyView() {
        // The empty stub is inflated at most once; later calls leave the screen unchanged.
        if (rootView != null && emptyStub == null) {
            rootView.setBackgroundColor(context.getResources().getColor(
                    R.color.white));
            emptyStub = (ViewStub) rootView
                    .findViewById(R.id.scan_field_empty_result);
            emptyStub.inflate();
            retryButton = (Button) rootView.findViewById(R.id.scan_faq_result_button);
            // 提交提问请求
            retryButton.setOnClickListener(actionClickListener);
        }
    }

    /**
     * 从布局生成ROOTVIEW
     */
    private void inflateRoot() {
        rootView = LayoutInflater.from(context).inflate(R.layout.scan_field_faq,
                null);
    }

    /**
     * 设置列表数据
     */
    private void refreshList() {
        // More than 10 items turns load-more on at once, for example 11 items after two pages;
        // measureFooter may change it again.
        if (faqs.size() > 10) {
            faqList.setPullLoadEnable(true);
        }

        // faqs must already hold data, because faqs.size() above throws on null.
        if (faqAdapter == null) {// 没有Adapter则生成Adapter
            faqAdapter = new FaqListAdapter(context, faqs);
            faqList.setAdapter(faqAdapter);
            faqAdapter.setFaqClickListener(this);// 设置监听
        } else {
            faqAdapter.setFaqs(faqs);
        }
        // A zero height means the container has not been laid out yet, so measurement waits for
        // ViewLayoutListener; otherwise it runs now, but only when the access state is 2.
        if (listContainer.getHeight() == 0) {
            listContainer.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewLayoutListener(this));
        } else {
            if (accessState == 2) {
                measureFooter(faqList);// 可以直接测量
            }
        }
    }

    /**
     * 获取根View
     */
    public View getView() {
        return rootView;
    }

    /**
     * Measures the height of the given list and shows the footer view
     * depending on the result. If the list's height is smaller than that of its
     * container, there is enough space for both the list items and the footer
     * view, so the footer is shown and loading more is disabled. Otherwise,
     * loading more is enabled.
     *
     * @param listView the list for which to measure the height.
     */
    public void measureFooter(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        // Returns early when there is no adapter or after an earlier measurement.
        if (adapter == null || measured) {
            return;
        }
        // 零初始化
        int totalHeight = 0;
        // Each row is built, measured with no size limit and added to the total; for example,
        // three 120 px rows give 360, which in an 800 px container shows the no-more footer and
        // turns loading off.
        for (int i = 0; i < adapter.getCount(); i++) {
            // 获取子view
            View listItem = adapter.getView(i, null, listView);
            // 测量子View
            listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // 获取测量尺寸
            totalHeight += listItem.getMeasuredHeight();
            Log.w("HEIGHT" + i, String.valueOf(totalHeight));
        }
        if (totalHeight < listContainer.getHeight()) {
            noMoreLayout.setVisibility(View.VISIBLE);// 显示全部
            faqList.setPullLoadEnable(false);// 禁用加载
        } else {
            faqList.setPullLoadEnable(true);// 其余情况启用
        }
        measured = true;// 已测量
    }

    /**
     * 点击答疑条目
     */
    @Override
    public void onFaqClick(ScanFaq faq) {
        // 判定消费权限
        if (accessState == 2) {
            // 不可消费
            showPurchaseDialog("用户您好，购买课程后将可以免费获得高质量答疑服务");
            return;
        }
        // Any state other than 2 opens the follow-up ask page for the tapped item.
        openAgainAsk(faq);// 打开继续提问页面
    }

    /**
     * 设置数据源
     */
    public void setSource(ScanQuestion question, ScanPoint point, ScanResult result) {
        // A question wins over a point. With neither, the source and board id stay as they were
        // and requestQuestions sends nothing. The board id is the numeric id as text, so 0 becomes
        // "0".
        this.result = result;
        if (question != null) {
            this.question = question;
            boardId = question.getBoardID() + "";
        } else if (point != null) {
            this.point = point;
            boardId = point.getBoardID() + "";
        }
        requestQuestions();// 请求答疑列表
    }

    /**
     * 提交提问请求
     */
    public void submitAsk() {
        // State 1 with a known board opens the ask page at once, and state 2 shows the purchase
        // dialog. State 1 with board "0", and every other state such as the initial 0, first asks
        // the server through loadAnswer.
        if (accessState == 1) {
            if (!"0".equals(boardId)) {
                openAskPage();
                return;
            }
        } else if (accessState == 2) {
            showPurchaseDialog("用户您好，购买课程后将可以免费获得高质量答疑服务");
            return;
        }

        loadAnswer(boardId);// 提问
    }

    /**
     * 重试请求数据
     */
    public void reload() {
        // Clearing measured lets the footer be measured again after the reload's reply.
        measured = false;// 再次测量尺寸
        onRefresh();
    }

    private void requestQuestions() {
        if (NetworkUtil.isConnected(context)) {
            // The loading dialog and request are skipped while an earlier request is still held.
            if (questionLoader == null) {
                loadingDialog.show(R.string.fetch_data_loading);
                // 加载信息
                if (question != null) {
                    // The type argument is "0" for a question and "1" for a point. The two indexes
                    // are the start and the start plus pageSize, for example "11" and "21" for the
                    // second page.
                    questionLoader = new FaqListRequest(context, "0", question,
                            null, String.valueOf(pageIndex), String.valueOf(pageIndex
                            + pageSize), listHandler);
                } else if (point != null) {
                    questionLoader = new FaqListRequest(context, "1", null, point,
                            String.valueOf(pageIndex), String.valueOf(pageIndex
                            + pageSize), listHandler);
                }
                // 请求数据
                if (questionLoader != null) {
                    questionLoader.send();
                }
            }
        } else {
            ToastUtils.show(context, R.string.cdm_sdk_get_data_fail);
            // When offline, the indicators are stopped here because no reply will arrive to stop
            // them.
            if (faqList != null) {
                faqList.stopRefresh();
                faqList.stopLoadMore();
            }
        }
    }

    @Override
    public void onLoadMore() {
        // The load-more indicator is stopped at once because no request follows.
        if (accessState == 2) {
            showPurchaseDialog("用户您好，购买课程后将可以免费获得高质量答疑服务");
            faqList.stopLoadMore();
        } else {
            questionLoader = null;// 重置实例
            requestQuestions();// 加载数据
        }
    }

    @Override
    public void onRefresh() {
        // Restarting at 1 while faqs keeps its items means the first page is merged into the list
        // rather than replacing it.
        pageIndex = 1;
        questionLoader = null;// 清空实例
        requestQuestions();// 加载数据
    }
}
