/*
 * Handles a tap on an exam list row, and the path depends on the activity's examMode. In formal
 * mode the tapped position is saved into the activity's selectedPosition, which
 * SelectExamPaperCallback reads later. When face verification is required, the paper is not opened
 * here; otherwise the paper opens directly. In the other mode, the matching mock paper opens at
 * once. After that, the paper's isCanExam flag can add a toast.
 */
package com.obdera.accmobile.jijiao.exam.ui;

import android.view.View;
import android.widget.AdapterView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.jijiao.exam.entity.ExamPaper;
import com.obdera.accmobile.jijiao.face.verify.FaceStatusChecker;
import com.obdera.framework.util.ListUtil;
import com.obdera.framework.util.ToastUtils;

/**
 * 选择考试页面目录列表项点击监听
 */
class SelectExamItemClickListener implements AdapterView.OnItemClickListener {

    final SelectExamActivity activity;

    SelectExamItemClickListener(SelectExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EventTracker.logItemClick(this, parent, view, position, id);

        ExamPaper ePaper = null;

        // 正式考试：记录选中位置后进入试卷
        if ("正式考试".equals(activity.examMode)) {
            // The position is stored before the bounds check, so selectedPosition keeps an
            // out-of-range tap as well. In that case ePaper stays null.
            activity.selectedPosition = position;
            if (!ListUtil.isEmpty(activity.formalPapers) && activity.selectedPosition < ListUtil.size(activity.formalPapers)) {
                ePaper = activity.formalPapers.get(activity.selectedPosition);
            }

            // Face verification takes priority. Even when a paper was found, it is not started
            // here; startFaceVerify runs instead.
            if (FaceStatusChecker.isFaceVerifyRequired()) {
                // 需要人脸验证时先弹出验证框
                activity.startFaceVerify();
            } else if (ePaper != null) {
                activity.startExam(ePaper);
            }
            // 其他考试直接进入试卷
        } else if (!ListUtil.isEmpty(activity.mockPapers) && position < ListUtil.size(activity.mockPapers)) {
            ePaper = activity.mockPapers.get(position);
            activity.startExam(ePaper);
        }

        // 判断是否可以参加本次考试
        if (ePaper != null && "0".equals(ePaper.getIsCanExam())) {
            // This runs after startExam has already been called. A paper whose isCanExam is "0"
            // still shows its moreInfo text as a toast, and this also happens on the face-verify
            // path.
            ToastUtils.showToast(activity.context, ePaper.getMoreInfo());
        }
    }
}
