/*
 * Shows a searchable list of knowledge points taken from a GraspAdvanceBean passed in the intent.
 * init reads the bean and the first search text, findViews builds the list and runs the first
 * filter, and later searches come from the input box through search(). Filtering merges the bean's
 * three point lists into one list of BasicMaterListBean for a single BasicPointAdapter. It also
 * shows an empty-state layout when nothing matches.
 */
package com.obdera.accmobile.newexam.ui.chapaterexam;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.exam.adapter3.BasicPointAdapter;
import com.obdera.accmobile.exam.db.ExamCenterStore;
import com.obdera.accmobile.newexam.entity.GraspAdvanceBean;
import com.obdera.accmobile.report.util.EmptyChecker;
import com.obdera.baseui.widget.DLLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 掌握详情页
 */
public class GraspSeekDetailsActivity extends BaseModelFragmentActivity {

    private String searchText;
    private GraspAdvanceBean graspAdvance;
    private RecyclerView resultList;
    private BasicPointAdapter adapter;
    private RelativeLayout emptyLayout;
    private TextView searchButton;
    private ImageView clearButton;
    EditText searchInput;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_grasp_details);
    }

    @Override
    protected void init() {
        // Either extra may be absent, and a null bean simply gives an empty result list.
        graspAdvance = (GraspAdvanceBean) getIntent().getSerializableExtra("GraspAdvanceBean");
        searchText = getIntent().getStringExtra("searchText");
    }

    @Override
    protected void updateUI() {

    }

    @Override
    protected void findViews() {
        titleBar.hideView();
        searchButton = (TextView) findViewById(R.id.search_button);
        clearButton = (ImageView) findViewById(R.id.search_clear);
        searchInput = (EditText) findViewById(R.id.search_input);
        resultList = (RecyclerView) findViewById(R.id.grasp_details_view);
        emptyLayout = (RelativeLayout) findViewById(R.id.empty_layout);
        resultList.setLayoutManager(new DLLinearLayoutManager(this));
        adapter = new BasicPointAdapter();
        resultList.setAdapter(adapter);
        // This first filter uses the search text from the intent, so init must have run before
        // findViews for searchText to be set.
        filterResults(searchText);
    }

    @Override
    protected void setListeners() {
        searchButton.setOnClickListener(new GraspSeekDetailsCloseListener(this));
        clearButton.setOnClickListener(new GraspSeekDetailsClearListener(this));
        searchInput.setOnKeyListener(new GraspSeekDetailsKeyListener(this));
    }

    /**
     * 过滤搜索结果，并显示
     */
    private void filterResults(String search) {
        // Matching uses String.contains on the point name, so it is case-sensitive and an empty
        // search matches every point. The search and each point name must be non-null. For
        // example, the search "rate" keeps "Interest rate" but not "Rates".
        List<GraspAdvanceBean.BasicMaterListBean> searchList = new ArrayList<>();
        if (graspAdvance != null) {
            // Basic points are added unchanged and in their own order, and they come first in the
            // results.
            if (graspAdvance.getBasicMaterList() != null && graspAdvance.getBasicMaterList().size() > 0) {
                for (int i = 0; i < graspAdvance.getBasicMaterList().size(); i++) {
                    if (graspAdvance.getBasicMaterList().get(i).getPointName().contains(search)) {
                        searchList.add(graspAdvance.getBasicMaterList().get(i));
                    }
                }
            }
            if (graspAdvance.getSkillMaterList() != null && graspAdvance.getSkillMaterList().size() > 0) {
                for (int i = 0; i < graspAdvance.getSkillMaterList().size(); i++) {
                    if (graspAdvance.getSkillMaterList().get(i).getPointName().contains(search)) {
                        // Each matching skill point is copied into a new BasicMaterListBean that
                        // holds only the ID, name, mastery and level, so the adapter receives one
                        // element type.
                        GraspAdvanceBean.BasicMaterListBean basicMaterListBean = new GraspAdvanceBean.BasicMaterListBean();
                        basicMaterListBean.setPointID(graspAdvance.getSkillMaterList().get(i).getPointID());
                        basicMaterListBean.setPointName(graspAdvance.getSkillMaterList().get(i).getPointName());
                        basicMaterListBean.setMastery(graspAdvance.getSkillMaterList().get(i).getMastery());
                        basicMaterListBean.setPointLevel(graspAdvance.getSkillMaterList().get(i).getPointLevel());
                        searchList.add(basicMaterListBean);
                    }
                }
            }
            if (graspAdvance.getNotMaterList() != null && graspAdvance.getNotMaterList().size() > 0) {
                for (int i = 0; i < graspAdvance.getNotMaterList().size(); i++) {
                    // Not-mastered points are converted the same way and added last, so the
                    // results read basic, then skill, then not-mastered.
                    if (graspAdvance.getNotMaterList().get(i).getPointName().contains(search)) {
                        GraspAdvanceBean.BasicMaterListBean basicMaterListBean = new GraspAdvanceBean.BasicMaterListBean();
                        basicMaterListBean.setPointID(graspAdvance.getNotMaterList().get(i).getPointID());
                        basicMaterListBean.setPointName(graspAdvance.getNotMaterList().get(i).getPointName());
                        basicMaterListBean.setMastery(graspAdvance.getNotMaterList().get(i).getMastery());
                        basicMaterListBean.setPointLevel(graspAdvance.getNotMaterList().get(i).getPointLevel());
                        searchList.add(basicMaterListBean);
                    }
                }
            }
        }
        // The empty layout shows only when no list produced a match, which includes the case where
        // no bean was passed.
        if (searchList.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
        if (adapter != null) {
            // The new list is handed to the adapter even when it is empty.
            adapter.setData(searchList);
        }
    }

    final void search() {
        // Trimming means surrounding spaces are neither saved to history nor used in matching.
        String search = searchInput.getText().toString().trim();
        if (!EmptyChecker.isEmpty(search)) {
            // The term is saved to search history under the org name before the results are
            // filtered.
            ExamCenterStore.saveSearchHistory(search, SessionFacade.getOrgName());
            filterResults(search);
            // The keyboard is hidden only after a search goes through, and an empty input leaves
            // it open.
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
            }
        } else {
            EbookUtils.showCenterToast(this, "搜索内容不能为空");
        }
    }
}
