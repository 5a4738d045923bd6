/*
 * Handles the class-exercise list response for ExamCenterFragment. A failed request shows the
 * load-failed message. Empty data, a null first element, or a first element whose code is not 1
 * each show the empty message. Otherwise the first element's center list becomes the fragment's
 * centerList, is saved locally with the subject id and organization name, and is displayed through
 * showCachedData.
 */
package com.obdera.accmobile.exam.center;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.exam.db.ExamCenterStore;
import com.obdera.accmobile.newexam.entity.ClassExerciseData;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.log.Logger;

import java.util.List;

class ClassExerciseCallback implements DataCallback {
    final ExamCenterFragment fragment;

    ClassExerciseCallback(ExamCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        Logger.error("--->", "请求");
        // code:1 表示服务器端返回数据正常
        if (!response.getSuccess()) {
            // Only this failure path passes true as the first argument to showEmptyView; every
            // empty-data path passes false.
            fragment.showEmptyView(true, R.string.class_exercise_load_failed);
            return;
        }
        List<ClassExerciseData> classExerciseData = response.getData();
        if (classExerciseData == null || classExerciseData.size() == 0) {
            fragment.showEmptyView(false, R.string.class_exercise_empty);
            return;
        }

        // Only the first element of the response is used, and any further elements are ignored.
        ClassExerciseData tempClassExercise = classExerciseData.get(0);
        if (tempClassExercise == null) {
            fragment.showEmptyView(false, R.string.class_exercise_empty);
            return;
        }

        if (tempClassExercise.getCode() != 1) {
            // 这里没有数据
            fragment.showEmptyView(false, R.string.class_exercise_empty);
            return;
        }

        // The list is assigned to the fragment and cached before showCachedData runs.
        fragment.centerList = tempClassExercise.getCenterList();
        // 有数据，缓存到本地
        ExamCenterStore.saveCenterList(fragment.centerList, fragment.eduSubjectId, SessionFacade.getOrgName());
        fragment.showCachedData();
    }
}
