/*
 * Dispatches SubjectActivity's handler messages by their what code. Codes 500 and 501 end a sync
 * by clearing the downloading flag, closing the download dialog and showing success or failure,
 * then leave the switch and call loadSubjects; 1001 and 1002 select a subject, with 1002 first
 * reloading local subjects; 3001 chooses between the course page, the face-check intro and
 * preparing the courseware; 4001 shows the exam dialog. Every path returns false, so the Handler's
 * own handleMessage also runs.
 */
package com.obdera.accmobile.jijiao.ui;

import android.os.Handler;
import android.os.Message;

import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.face.ExamLogger;
import com.obdera.accmobile.jijiao.face.verify.FaceStatusChecker;
import com.obdera.framework.util.NetworkUtil;

import app.ui.Dialogs;

class SubjectMessageHandler implements Handler.Callback {
    final SubjectActivity activity;

    SubjectMessageHandler(SubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch(msg.what) {
            case 500: {
                this.activity.downloading = false;
                this.activity.downloadManager.dismissDialog();
                this.activity.downloadManager.showSyncSuccess();
                break;
            }
            case 501: {
                this.activity.downloading = false;
                this.activity.downloadManager.dismissDialog();
                this.activity.downloadManager.showSyncFailed();
                break;
            }
            case 1001: {
                this.activity.dismissLoadingDialog();
                this.activity.selectCurrentSubject();
                return false;
            }
            case 1002: {
                // subjects is replaced before the check, so a null or empty local result leads to
                // the load-failed dialog unless the activity is already destroyed.
                this.activity.subjects = this.activity.loadLocalSubjects();
                if(this.activity.subjects != null && this.activity.subjects.size() > 0) {
                    this.activity.selectCurrentSubject();
                    return false;
                }

                if(!this.activity.isDestroyed()) {
                    this.activity.showLoadFailedDialog();
                    return false;
                }

                return false;
            }
            case 3001: {
                Dialogs.hideLoading(this.activity.context);
                // With no stored chapters the course activity opens instead of the courseware
                // being prepared.
                if(this.activity.videoChapters == null || (this.activity.videoChapters.isEmpty())) {
                    this.activity.openCourseActivity();
                    return false;
                }

                String outLine = PageExtra.getJijiaoOutLine();
                // offlineAllowed is 1 only with no network and outline "1", so the expiry check
                // below is skipped only in that case; a connected device always checks, and
                // offline with outline "0" checks too.
                int offlineAllowed = !NetworkUtil.isNetworkConnected(this.activity) && "1".equals(outLine) ? 1 : 0;
                if(FaceStatusChecker.isFaceVerifyRequired() && (NetworkUtil.isNetworkConnected(this.activity) || offlineAllowed == 0)) {
                    // If face verification is required and the time has expired, the face check
                    // opens instead of the player.
                    if(this.activity.isJijiaoTimeExpired()) {
                        ExamLogger.startIntroduceActivity(this.activity.context, "5", "", "3");
                        return false;
                    }
                }

                this.activity.flowManager.prepareCware(this.activity.cware, this.activity.subject, this.activity.videoChapters);
                return false;
            }
            case 4001: {
                // A blank title or message skips the exam dialog entirely.
                if((this.activity.subjectInfo.getTitle().equals("")) || (this.activity.subjectInfo.getMsg().equals(""))) {
                    return false;
                }

                this.activity.showExamDialog(this.activity.subjectInfo.getTitle(), this.activity.subjectInfo.getMsg(), this.activity.subjectInfo.getCanExam());
                return false;
            }
            default: {
                return false;
            }
        }

        // Only messages 500 and 501 reach this line, because every other case returns inside the
        // switch.
        this.activity.loadSubjects();
        return false;
    }
}
