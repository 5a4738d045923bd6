/*
 * Starts a PAPERPART exam request for one centre ID and passes its result to the given callback.
 * When no callback is given, QuestionTypeCallback is used, and it only logs the outcome.
 */
package com.obdera.accmobile.exam.task;

import com.obdera.accmobile.exam.request.model.RequestType;
import com.obdera.accmobile.exam.request.ExamRequest;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.DataCallback;

/**
 * 文件描述：试卷题型加载
 * 
 */
public class PaperPartLoader<S> {


    public void requestPapers(String centerID, DataCallback callback) {
        DataCallback mCallback = callback;
        if (callback == null) {
            // 使用默认的数据处理类
           mCallback = new QuestionTypeCallback(this);
        }
        // The centerID parameter has to be added to the request before start() is called.
        BaseBuilder examRequest = new ExamRequest<>(RequestType.PAPERPART, mCallback);
        examRequest.getRequest().addParam("centerID", centerID);
     
        examRequest.start();
    }

}
