/*
 * Implements DataCallback with an empty buildDataCallBack, so every build response is ignored; it
 * only keeps the ExamSubmitUtil given at construction.
 */
package com.obdera.accmobile.exam.newexam.util;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class ExamDataCallback implements DataCallback{
    final ExamSubmitUtil uploader;

    ExamDataCallback(ExamSubmitUtil uploader) {
        this.uploader = uploader;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
    }
}
