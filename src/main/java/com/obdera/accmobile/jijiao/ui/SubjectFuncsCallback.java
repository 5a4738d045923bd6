/*
 * Fills the subject screen's function pager. A successful, non-empty server list is used as it is.
 * On failure or an empty list, a toast is shown and buildFuncList puts in a local default list
 * whose ids count up from "1".
 */
package com.obdera.accmobile.jijiao.ui;

import com.obdera.accmobile.jijiao.entity.Funcs;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class SubjectFuncsCallback implements DataCallback {

    final SubjectActivity activity;

    SubjectFuncsCallback(SubjectActivity activity) {
        this.activity = activity;
    }

    private void buildFuncList(List<Funcs> result) {
        if (result == null) {
            result = new ArrayList<Funcs>();
        }
        // When called from buildDataCallBack, this list is always empty or null, so only the
        // defaults end up in it.
        List<Funcs> funcs = result;
        // When the exam and simulation flags are both "0", the online-exam entry is left out. Four
        // entries with ids "1" to "4" are built instead of five with ids "1" to "5".
        if ("0".equals(activity.region.getIsExam()) && "0".equals(activity.region.getIsSimulation())) {
            // IsExam()和IsSimulation()均为0时，不显示在线考试
            String[] strFuncs = new String[]{"下载课程",
                    "个人信息", "听课记录", "学习流程"};
            // i starts at 1 because it also serves as the id, so the name is read from strFuncs[i
            // - 1]; for i = 1 the id is "1" and the name is the first array entry.
            for (int i = 1; i < 5; i++) {
                Funcs funcs2 = new Funcs();
                funcs2.setId(i + "");
                funcs2.setName(strFuncs[i - 1]);
                funcs.add(funcs2);
            }
        } else {
            String[] strFuncs = new String[]{"下载课程", "个人信息", "听课记录", "学习流程", "在线考试"};
            for (int i = 1; i < 6; i++) {
                Funcs funcs2 = new Funcs();
                funcs2.setId(i + "");
                funcs2.setName(strFuncs[i - 1]);
                funcs.add(funcs2);
            }
        }
        activity.setupViewPager(funcs);
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        activity.loadingView.hideView();
        List<Funcs> result = new ArrayList<Funcs>();
        if (response.isSuccess()) {
            result = response.getData();
            if (result != null && result.size() > 0) {
                activity.setupViewPager(result);
                return;
            } else {
                ToastUtils.showToast(activity.context, "获取功能列表失败");
            }
        } else {
            ToastUtils.showToast(activity.context, "获取功能列表失败");
        }
        buildFuncList(result);
    }
}
