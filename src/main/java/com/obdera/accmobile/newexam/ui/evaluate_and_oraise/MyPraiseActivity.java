/*
 * Shows the user's likes in a RecyclerView with a linear layout manager and a divider decoration
 * built with 1, the same setup MyEvaluateActivity uses. findViews passes the praiseList field, as
 * it stands at that moment, to a PraiseAdapter. init, updateUI and setListeners do nothing, so the
 * screen has no listeners and no data loading of its own.
 */
package com.obdera.accmobile.newexam.ui.evaluate_and_oraise;

import android.support.v7.widget.RecyclerView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.exam.adapter3.PraiseAdapter;
import com.obdera.accmobile.newexam.entity.PraiseBean;
import com.obdera.accmobile.exam.widget.ListDividerDecoration;
import com.obdera.baseui.widget.DLLinearLayoutManager;

import java.util.ArrayList;

public class MyPraiseActivity extends BaseModelFragmentActivity {

    private ArrayList<PraiseBean> praiseList;

    @Override
    protected void updateUI() {
    }

    @Override
    protected void init() {

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_praise);

    }

    @Override
    protected void findViews() {
        RecyclerView rvPraise = (RecyclerView)findViewById(R.id.rv_praise);
        rvPraise.setLayoutManager(new DLLinearLayoutManager(this));
        PraiseAdapter praiseAdapter = new PraiseAdapter(praiseList);
        rvPraise.setAdapter(praiseAdapter);
        ListDividerDecoration mDecor = new ListDividerDecoration(this, 1);
        rvPraise.addItemDecoration(mDecor);
    }

    @Override
    protected void setListeners() {

    }
}
