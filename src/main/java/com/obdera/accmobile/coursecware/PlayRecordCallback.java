/*
 * Receives LastPositionResolver's answer for a continue-listening request and either starts the
 * player at the saved position or shows a toast. Every playback field is read from the owning
 * StudyTabFragment's lastPosition through the listener that created this callback, so that
 * position must still be non-null when the result arrives.
 */
package com.obdera.accmobile.coursecware;

import com.obdera.accmobile.course.studyview.LastPositionResolver;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.newliving.entity.RePlayStudyRecordInfo;
import com.obdera.accmobile.permission.PlayerLauncher;
import com.obdera.framework.util.ToastUtil;

class PlayRecordCallback implements LastPositionResolver.CwareResultCallback {
    private final ContinueListenClickListener continueListenClickListener;

    PlayRecordCallback(ContinueListenClickListener continueListenClickListener) {
        this.continueListenClickListener = continueListenClickListener;
    }

    @Override
    public void onResult(boolean unsupported, Cware cware) {

        //记录最后一次点击的课件信息
        RePlayStudyRecordInfo.getInstence().setCware(cware);
        // The cware and subject are stored in the shared RePlayStudyRecordInfo before the support
        // check, so they are recorded even when playback is refused.
        RePlayStudyRecordInfo.getInstence().setEduSubjectID(continueListenClickListener.owner.lastPosition.getEduSubjectID());
        //判断是否支持播放该课件,不支持做提示，支持跳转播放页面
        //播放课件，打开课件播放器
        if (!unsupported) {
            // Resumes from getNextBegineTime and passes the saved buy flag.
            PlayerLauncher.startPlayerWithLastPosition(continueListenClickListener.owner.getContext(),
                    "",
                    continueListenClickListener.owner.lastPosition.getEduSubjectID(),
                    "",
                    continueListenClickListener.owner.lastPosition.getVideoID(),
                    continueListenClickListener.owner.lastPosition.getCwID(),
                    continueListenClickListener.owner.lastPosition.getCwareUrl(),
                    continueListenClickListener.owner.lastPosition.getCwareID(),
                    continueListenClickListener.owner.lastPosition.getCwareName(),
                    continueListenClickListener.owner.lastPosition.getCwareImg(),
                    "",
                    continueListenClickListener.owner.lastPosition.getNextBegineTime(),
                    continueListenClickListener.owner.lastPosition.isBuy());
        } else {
            ToastUtil.showToast(continueListenClickListener.owner.getContext(), "此课件类型暂不支持音频播放");
        }
    }
}
