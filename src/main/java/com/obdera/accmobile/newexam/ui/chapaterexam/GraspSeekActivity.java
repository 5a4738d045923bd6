/*
 * Search screen that lists saved search history, stores each new non-empty query, and opens
 * GraspSeekDetailsActivity with that query and the GraspAdvanceBean it received. History is read
 * from storage again in onResume. showResults switches between an empty message and the result
 * view depending on whether any entries exist. Listener classes attached in setListeners handle
 * the buttons, the keyboard key events and taps on history rows. performSearch, searchEdit and
 * searchHistory are package-visible rather than private.
 */
package com.obdera.accmobile.newexam.ui.chapaterexam;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.newexam.entity.GraspAdvanceBean;
import com.obdera.accmobile.exam.adapter3.StringListAdapter;
import com.obdera.accmobile.exam.db.ExamCenterStore;
import com.obdera.accmobile.report.util.EmptyChecker;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.List;

/**
 * 搜索入口
 */
public class GraspSeekActivity extends BaseModelFragmentActivity {

    private TextView searchButton, emptyView, resultView;
    private LRecyclerView recyclerView;
    private StringListAdapter resultAdapter;
    private ImageView backButton;
    EditText searchEdit;
    List<String> searchHistory;
    /**
     * Read from the launching intent in init and forwarded unchanged to the details screen; it is
     * null if that extra was not supplied.
     */
    private GraspAdvanceBean advanceBean;

    /**
     * The query is trimmed before the emptiness check, so surrounding spaces are neither tested
     * nor saved; an empty query only shows a toast.
     */
    final void performSearch() {
        String ks = searchEdit.getText().toString().trim();
        if (!EmptyChecker.isEmpty(ks)) {
            // History is saved per organisation name before the details screen opens.
            ExamCenterStore.saveSearchHistory(ks, SessionFacade.getOrgName());

            Intent intent = new Intent(this, GraspSeekDetailsActivity.class);
            intent.putExtra("GraspAdvanceBean", advanceBean);
            intent.putExtra("searchText", ks);
            startActivity(intent);
            // The box is cleared and the keyboard hidden after the details screen starts, so the
            // search field is empty on return.
            searchEdit.setText("");
            // close keyboard
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // getSystemService may return null, so the keyboard is hidden only when the manager
            // exists.
            if (imm != null) {
                imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
            }
        } else {
            EbookUtils.showCenterToast(this, "搜索内容不能为空");
        }
    }

    /**
     * A null or empty list shows the empty message and hides the result view; in both cases the
     * list, null included, is passed to the adapter.
     */
    void showResults(List<String> list) {
        if (null != list && list.size() > 0) {
            emptyView.setVisibility(View.GONE);
            resultView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            resultView.setVisibility(View.GONE);
        }
        resultAdapter.setData(list);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.exam_grasp_seek_activity);
    }

    @Override
    protected void findViews() {
        // The base title bar is hidden; this layout provides its own back button and search field.
        titleBarView.hideView();
        searchButton = findViewById(R.id.grasp_seek_search_button);
        backButton = findViewById(R.id.grasp_seek_button_back);
        searchEdit = findViewById(R.id.grasp_seek_edit);
        emptyView = findViewById(R.id.grasp_seek_empty_view);
        resultView = findViewById(R.id.grasp_seek_result_view);
        recyclerView = findViewById(R.id.grasp_seek_recycler_view);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(this));
        resultAdapter = new StringListAdapter();
        // LRecyclerView takes the string adapter wrapped in an LRecyclerViewAdapter;
        // pull-to-refresh and load-more are then switched off for the history list.
        LRecyclerViewAdapter headerAndFooterRecyclerViewAdapter = new LRecyclerViewAdapter(resultAdapter);
        recyclerView.setAdapter(headerAndFooterRecyclerViewAdapter);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
    }

    @Override
    protected void setListeners() {
        searchButton.setOnClickListener(new GraspSeekCloseListener(this));

        backButton.setOnClickListener(new GraspSeekClearListener(this));

        resultView.setOnClickListener(new GraspSeekSaveListener(this));

        // 设置监听软键盘搜索
        searchEdit.setOnKeyListener(new GraspSeekKeyListener(this));

        // The history-tap listener is attached only when findViews has already created the
        // adapter.
        if (null != resultAdapter) {
            resultAdapter.setListener(new GraspSeekHistoryListener(this));
        }
    }


    @Override
    protected void updateUI() {
    }

    @Override
    protected void init() {
        advanceBean = (GraspAdvanceBean) getIntent().getSerializableExtra("GraspAdvanceBean");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // History is reloaded on every resume, so a query saved in performSearch appears on return
        // from the details screen.
        searchHistory = ExamCenterStore.getSearchHistory(SessionFacade.getOrgName());
        showResults(searchHistory);
    }
}
