/*
 * Default DataCallback for PaperPartLoader that only logs whether fetching the exam centre's
 * question type IDs succeeded, based on BuildResponse.getSuccess(); it stores no data.
 */
package com.obdera.accmobile.exam.task;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.log.Logger;

/**
 * 题型回调
 * 
 */
class QuestionTypeCallback implements DataCallback {

    QuestionTypeCallback(PaperPartLoader loader) {
        this.loader = loader;
    }

    final PaperPartLoader loader;

    @Override
    public void buildDataCallBack(BuildResponse br) {
        Logger.debug("PaperController", br.getSuccess() ? "考试中心题型ID获取成功" : "考试中心题型ID获取失败");
    }

}
