/*
 * Lists law entries for one column or area, fetched page by page with FavouriteRequest and shown
 * in an LRecyclerView built on lawList. findViews reads the extras into requestParams,
 * setListeners builds the views and popups, and initExtras sends the first request. Later requests
 * come from search, sorting, pull to refresh and load more, and all of them go through
 * requestLaws. Each change to requestParams, such as keyword, orderType or start, stays in it for
 * every following request until initRequestParams clears the map. Responses go to
 * ClassesListDataCallback, and showError draws the error layout.
 */
package com.obdera.accmobile.taxrule.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.app.ui.widget.LoadErrLayout;
import com.obdera.accmobile.taxrule.adapter.LawAdapter;
import com.obdera.accmobile.tax.api.ApiType;
import com.obdera.accmobile.tax.request.FavouriteRequest;
import com.obdera.accmobile.taxrule.entity.gsonbean.LawEntity;
import com.obdera.accmobile.taxrule.utils.EditTextUtils;
import com.obdera.accmobile.login.LoginUtils;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.baseui.activity.views.LoadingIndicator;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class ClassesListActivity extends BaseModelActivity implements View.OnClickListener {
    LRecyclerView recyclerView;
    private LRecyclerViewAdapter recyclerAdapter;
    LoadErrLayout errorLayout;
    TextView searchButton;
    private EditText keywordEdit;
    LawAdapter lawAdapter;
    ImageView searchIcon;
    LinearLayout filterLayout;
    PopupWindow orderPopup;
    private PopupWindow confirmPopup;
    private TextView sortNewestView;
    private TextView sortDefaultView;
    private TextView popupOkView;
    private TextView popupCancelView;
    /**
     * Passed to LawAdapter in initRecyclerView; openDetail indexes into it.
     */
    List<LawEntity> lawList = new ArrayList<>();
    /**
     * Starts at 1. Every request whose mode is not 1 resets it to 1.
     */
    int pageIndex = 1;
    private String keyword;
    private String option;
    /**
     * Refers to the ApiType.TAX_SEARCH object itself, not a copy, so parameters added here are
     * seen by any other code using that object.
     */
    private RequestType requestParams = ApiType.TAX_SEARCH;
    /**
     * searchFlag becomes 1 when the search button is used and 0 when the keyword is cleared with
     * the search icon; both paths set sortFlag to 0.
     */
    int sortFlag = 0;
    int searchFlag = 0;
    /**
     * 1 when guests may open only a few details before being asked to log in ("limitType" extra);
     * viewCount counts the details a guest opened.
     */
    int limitType;
    int viewCount;

    /**
     * Called from setListeners; showError and the offline load-more path in requestLaws both use
     * recyclerView, so it must be set before they run.
     */
    private void initRecyclerView() {
        this.recyclerView = (LRecyclerView) findViewById(R.id.classes_list_recycler_view);
        this.lawAdapter = new LawAdapter(this, this.lawList);
        this.recyclerAdapter = new LRecyclerViewAdapter(this.lawAdapter);
        this.recyclerView.setAdapter(this.recyclerAdapter);
        this.recyclerView.setLayoutManager(new DLLinearLayoutManager(getBaseContext()));
        this.recyclerView.setRefreshProgressStyle(2);
        this.recyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        this.recyclerView.setFooterViewColor(R.color.list_footer_text_color, R.color.list_footer_text_color, R.color.list_footer_background);
        this.recyclerAdapter.setOnItemClickListener(new ClassesListItemClickListener(this));
        this.recyclerView.setOnRefreshListener(new ClassesListRefreshListener(this));
        this.recyclerView.setOnLoadMoreListener(new ClassesListLoadMoreListener(this));
        this.recyclerView.setLScrollListener(new ClassesListScrollListener(this));
    }

    @Override
    public LoadingIndicator createErrorView() {
        return super.createErrorView();
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        switch (view.getId()) {
            // Clearing the keyword sends keyword "" and reloads from the first page; mode 2 sends
            // start "1" whatever pageIndex holds.
            case R.id.search_icon:
                this.keywordEdit.setText("");
                this.keyword = this.keywordEdit.getText().toString();
                this.searchButton.setVisibility(View.VISIBLE);
                this.requestParams.addParam("keyword", this.keyword);
                requestLaws(this.pageIndex, 2);
                this.searchFlag = 0;
                this.sortFlag = 0;
                return;
            // text_view is the second button in the confirm popup layout; it closes the popup and
            // opens the login screen.
            case R.id.text_view:
                this.confirmPopup.dismiss();
                LoginUtils.startLogin(this);
                return;
            case R.id.classes_list_search_button:
                // The button hides even when the box is empty, and in that case no request is
                // sent.
                this.searchFlag = 1;
                this.sortFlag = 0;
                this.searchButton.setVisibility(View.GONE);
                if (this.keywordEdit.getText().toString().equals("")) {
                    return;
                }
                this.keyword = this.keywordEdit.getText().toString();
                this.requestParams.addParam("keyword", this.keyword);
                // Mode 3 also restarts at start "1"; afterwards the soft keyboard is toggled with
                // HIDE_NOT_ALWAYS.
                requestLaws(this.pageIndex, 3);
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                return;
            case R.id.popup_ok_view:
                this.confirmPopup.dismiss();
                return;
            // Both sort choices reset to the first page and replace the orderType "0" set by
            // initRequestParams: "1" for the default entry, "2" for the newest entry.
            case R.id.sort_default_view:
                this.orderPopup.dismiss();
                this.pageIndex = 1;
                this.requestParams.addParam("orderType", "1");
                requestLaws(this.pageIndex, 2);
                return;
            case R.id.sort_newest_view:
                this.orderPopup.dismiss();
                this.pageIndex = 1;
                this.requestParams.addParam("orderType", "2");
                requestLaws(this.pageIndex, 2);
                return;
            default:
                return;
        }
    }

    /**
     * Builds a non-cancelable dialog from the same popup_classes_confirm layout that confirmPopup
     * uses, so back presses and outside touches do not close it. Each of its two buttons gets its
     * own listener, and both listeners are given the dialog.
     */
    final void showExitDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCancelable(false);
        dialog.show();
        Window window = dialog.getWindow();
        // The layout is placed on the dialog's window after show(), replacing the window's default
        // content.
        window.setContentView(R.layout.popup_classes_confirm);
        TextView callView = (TextView) window.findViewById(R.id.text_view);
        ((TextView) window.findViewById(R.id.popup_ok_view)).setOnClickListener(new DialogDismissListener(this, dialog));
        callView.setOnClickListener(new DialogCallListener(this, dialog));
    }

    @Override
    protected void setListeners() {
        this.errorLayout = (LoadErrLayout) findViewById(R.id.classes_list_error_layout);
        this.titleBar.getRight_button().setBackgroundResource(R.drawable.ic_classes_list_title_right);
        this.searchIcon = (ImageView) findViewById(R.id.search_icon);
        this.keywordEdit = (EditText) findViewById(R.id.keyword_edit);
        this.searchButton = (TextView) findViewById(R.id.classes_list_search_button);
        this.filterLayout = (LinearLayout) findViewById(R.id.filter_layout);
        View confirmView = LayoutInflater.from(this).inflate(R.layout.popup_classes_confirm, null);
        this.popupOkView = (TextView) confirmView.findViewById(R.id.popup_ok_view);
        this.popupCancelView = (TextView) confirmView.findViewById(R.id.text_view);
        // Both popups are sized to their layouts.
        this.confirmPopup = new PopupWindow(confirmView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View sortView = LayoutInflater.from(this).inflate(R.layout.popup_classes_sort, null);
        this.sortNewestView = (TextView) sortView.findViewById(R.id.sort_newest_view);
        this.sortDefaultView = (TextView) sortView.findViewById(R.id.sort_default_view);
        this.orderPopup = new PopupWindow(sortView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Color 0 is fully transparent, so the sort popup has no visible background of its own.
        this.orderPopup.setBackgroundDrawable(new ColorDrawable(0));
        EditTextUtils.expandTouchArea(this.titleBar.getRight_button(), 20, 20, 25, 50);
        this.searchIcon.setVisibility(View.GONE);
        // The "title" extra is used for both the title bar and the search hint.
        String stringExtra = getIntent().getStringExtra("title");
        if (StringUtils.isNotEmpty(stringExtra)) {
            this.titleBar.getTitle_text().setText(stringExtra);
        }
        // The "option" extra must be present, since equals is called on it. Option "1" selects the
        // regulation-specific hint and is then stored as "0".
        this.option = getIntent().getStringExtra("option");
        if (this.option.equals("1")) {
            this.keywordEdit.setHint("在" + stringExtra + "法规下搜索");
            this.option = "0";
        } else {
            this.keywordEdit.setHint("在" + stringExtra + "下搜索");
        }
        this.keywordEdit.setHintTextColor(getResources().getColor(R.color.classes_keyword_hint));
        // The search button starts disabled, with the filter bar and search icon hidden;
        // keywordEdit gets a ClassesListTextWatcher in updateUI.
        this.searchButton.setEnabled(false);
        this.filterLayout.setVisibility(View.GONE);
        initRecyclerView();
    }

    @Override
    protected void initExtras() {
        // The first load uses mode 2, so start is "1" and pageIndex becomes 1.
        this.loadingView.showView();
        requestLaws(this.pageIndex, 2);
    }

    @Override
    protected void findViews() {
        // Defaults to 0 when the extra is absent.
        this.limitType = getIntent().getIntExtra("limitType", 0);
        initRequestParams();
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_classes_list);
    }

    @Override
    protected void updateUI() {
        this.titleBar.getLeft_button().setOnClickListener(new ClassesListCloseListener(this));
        this.titleBar.getRight_button().setOnClickListener(new ClassesListPopupListener(this));
        this.searchIcon.setOnClickListener(this);
        this.keywordEdit.addTextChangedListener(new ClassesListTextWatcher(this));
        this.searchButton.setOnClickListener(this);
        this.popupOkView.setOnClickListener(this);
        this.popupCancelView.setOnClickListener(this);
        this.sortNewestView.setOnClickListener(this);
        this.sortDefaultView.setOnClickListener(this);
    }

    /**
     * Clears the map first, so parameters left from any earlier use of ApiType.TAX_SEARCH,
     * including keyword and start, are dropped. orderType starts at "0". columnLevel, columnId and
     * area are added only when their extras are non-empty, so an empty extra leaves that key out.
     */
    private void initRequestParams() {
        Intent intent = getIntent();
        this.requestParams.getMap().clear();
        this.requestParams.addParam("orderType", "0");
        if (StringUtils.isNotEmpty(intent.getStringExtra("columnLevel"))) {
            this.requestParams.addParam("columnLevel", intent.getStringExtra("columnLevel"));
        }
        if (StringUtils.isNotEmpty(intent.getStringExtra("columnId"))) {
            this.requestParams.addParam("columnId", intent.getStringExtra("columnId"));
        }
        if (StringUtils.isNotEmpty(intent.getStringExtra("area"))) {
            this.requestParams.addParam("area", intent.getStringExtra("area"));
        }
    }

    /**
     * start is the current start and loadMode the load mode. Mode 1 (load more) moves start on by
     * 10: start=1 sends start "11" and sets pageIndex to 11. Every other mode sends start "1".
     */
    void requestLaws(int start, int loadMode) {
        if (!NetworkUtil.isNetworkAvailable(BaseApplication.context)) {
            this.loadingView.hideView();
            // Offline in load-more mode the list stays visible: a toast is shown, the refresh is
            // completed and setNoMore(false) leaves the footer able to load again. Offline in any
            // other mode the whole list is replaced by the no-network error.
            if (loadMode == 1) {
                ToastUtils.show(this.context, "请检查您的网络", Toast.LENGTH_SHORT);
                this.recyclerView.refreshComplete(10);
                this.recyclerView.setNoMore(false);
                return;
            }
            showError(0);
            return;
        }
        // pageIndex is updated before the request is sent, not when its response arrives.
        if (1 == loadMode) {
            this.pageIndex = start + 10;
        } else {
            this.pageIndex = 1;
        }
        ClassesListDataCallback classesListDataCallback = new ClassesListDataCallback(this, loadMode);
        if (loadMode == 1) {
            this.requestParams.addParam("start", (start + 10) + "");
        } else {
            this.requestParams.addParam("start", "1");
        }
        new FavouriteRequest<>(this.requestParams, classesListDataCallback).execute();
    }

    /**
     * The bundle supplies the extras this activity reads: "title", "option", "limitType",
     * "columnLevel", "columnId" and "area".
     */
    public static void launch(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ClassesListActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * errorType -1 shows the no-data text and 0 the no-network text, both with a retry button
     * wired to ClassesListRefreshClickListener. Any other value, say 2, skips both texts at first
     * and then reaches the end, which sets the no-data text and hides retry.
     */
    void showError(int errorType) {
        this.recyclerView.setVisibility(View.GONE);
        this.errorLayout.setErrLayoutVisible(true);
        if (errorType != -1) {
            if (errorType == 0) {
                this.errorLayout.setErrText("暂无网络，稍后重试");
            }
        } else {
            this.errorLayout.setErrText("暂无法规数据");
        }
        if (errorType == -1 || errorType == 0) {
            this.errorLayout.setRetryVisible(true);
            this.errorLayout.setRetryClickListener(new ClassesListRefreshClickListener(this));
            return;
        }
        this.errorLayout.setErrText("暂无法规数据");
        this.errorLayout.setRetryVisible(false);
    }

    /**
     * position must be a valid index into lawList.
     */
    void openDetail(int position) {
        TaxDetailActivity.launch(this, this.lawList.get(position));
    }
}
