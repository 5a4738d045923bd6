/*
 * DataCallback that fills a SolutionPanel from a build response. A failed response, or a data list
 * that is null or empty, leaves the panel unchanged.
 */
package com.obdera.accmobile.newexam.doquestion.fragment;

import com.obdera.accmobile.newexam.entity.InvolvedTestBean;
import com.obdera.accmobile.newexam.widget.question.SolutionPanel;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

class SolutionLoader implements DataCallback {
    final QuestionFragment owner;
    final SolutionPanel panel;

    SolutionLoader(QuestionFragment owner, SolutionPanel panel) {
        this.owner = owner;
        this.panel = panel;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        if (response.getSuccess()) {
            final List list = response.getData();
            if (list != null && list.size() > 0) {
                // Only the first item is used; it must be an InvolvedTestBean or the cast throws
                // ClassCastException.
                InvolvedTestBean bean = (InvolvedTestBean) list.get(0);
                panel.loadForInvolvedTestData(bean);
            }
        }
    }
}
