/*
 * Handles the board lookup response. When the first bean has a non-empty board id, it opens the
 * board through askFaq with that id and name. Otherwise it toasts that bean's result text.
 */
package com.obdera.accmobile.newexam.doquestion;

import com.obdera.accmobile.newexam.entity.BoardIDBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.StringUtil;
import com.obdera.framework.util.ToastUtil;

import java.util.List;

class UrlBuilder implements DataCallback {
    final NewExamDoQuestionActivity activity;

    UrlBuilder(NewExamDoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse responses) {

        // A failed response shows a fixed toast, while a successful response with a null or empty
        // list shows nothing at all.
        if (!responses.getSuccess()) {
            ToastUtil.showToast(activity, "没有答疑");
            return;
        }
        List<BoardIDBean> beans = responses.getData();
        if (beans != null && beans.size() > 0) {
            String boardID = beans.get(0).getBoardID();
            String boardName = beans.get(0).getBoardName();
            String result = beans.get(0).getResult();
            if (!StringUtil.isEmpty(boardID)) {
                activity.askFaq(boardID, boardName);
            } else {
                ToastUtil.showToast(activity, result);
            }
        }
    }
}
