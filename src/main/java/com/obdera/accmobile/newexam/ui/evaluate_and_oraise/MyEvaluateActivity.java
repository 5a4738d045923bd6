/*
 * Shows a list of the user's own comments in a RecyclerView with a linear layout manager and a
 * divider between rows. init fills evaluateList with ten entries built from fixed strings.
 * findViews passes whatever evaluateList holds at that moment to an EvaluateAdapter. The remaining
 * lifecycle hooks are empty.
 */
package com.obdera.accmobile.newexam.ui.evaluate_and_oraise;

import android.support.v7.widget.RecyclerView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.exam.adapter3.EvaluateAdapter;
import com.obdera.accmobile.newexam.entity.EvaluateBean;
import com.obdera.accmobile.exam.widget.ListDividerDecoration;
import com.obdera.baseui.widget.DLLinearLayoutManager;

import java.util.ArrayList;

/**
 *
 * 类描述：我的评论<br/>
 */
public class MyEvaluateActivity extends BaseModelFragmentActivity {

    private ArrayList<EvaluateBean> evaluateList;

    @Override
    protected void updateUI() {

    }

    @Override
    protected void init() {
        evaluateList = new ArrayList<EvaluateBean>();
        // Each pass builds a new bean from the same fixed text, so the list holds ten equal rows.
        for (int i = 0; i < 10; i++) {
            EvaluateBean bean = new EvaluateBean("王磊", "回复李强:法律关系的主题这个选项太多,容易漏选,请慎之又慎",
                    "", "LV1", "@王磊:这个题目特别典型,请注意解题思路和方法");
            evaluateList.add(bean);
        }

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_evaluate);

    }

    @Override
    protected void findViews() {
        RecyclerView rvEvaluate = (RecyclerView) findViewById(R.id.rv_evaluate);
        rvEvaluate.setLayoutManager(new DLLinearLayoutManager(this));
        EvaluateAdapter evaluateAdapter = new EvaluateAdapter(evaluateList);
        rvEvaluate.setAdapter(evaluateAdapter);
        ListDividerDecoration mDecor = new ListDividerDecoration(this, 1);
        rvEvaluate.addItemDecoration(mDecor);


    }

    @Override
    protected void setListeners() {

    }
}
