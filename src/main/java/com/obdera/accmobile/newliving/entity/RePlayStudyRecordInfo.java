/*
 * Process-wide holder for the courseware, subject, subject ID and video of the current player
 * screen. getInstence lazily creates one shared instance whose fields persist until replaced.
 * Setters store the given references, so changes made to those objects elsewhere show here too.
 */
package com.obdera.accmobile.newliving.entity;

import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.coursenew.entity.CourseSubject;
import com.obdera.accmobile.coursenew.entity.Cware;

/***
 * 视频播放界面的相关信息
 *
 */
public class RePlayStudyRecordInfo {
    private static RePlayStudyRecordInfo instance;
    /**
     * 课件
     */
    private Cware cware;
    /**
     * 科目id
     */
    private String eduSubjectID;
    /**
     * 科目
     */
    private CourseSubject subject;
    /**
     * 视频
     */
    private Video video;

    public Cware getCware() {
        return cware;
    }

    public String getEduSubjectID() {
        return eduSubjectID;
    }

    public CourseSubject getSubject() {
        return subject;
    }

    public Video getVideo() {
        return video;
    }

    private RePlayStudyRecordInfo() {
    }

    public static RePlayStudyRecordInfo getInstence() {
        // Same double check as the replay record holder. The unlocked test avoids locking once the
        // instance exists, and the second test inside the lock stops two racing callers from each
        // creating one.
        if (instance == null) {
            synchronized (RePlayStudyRecordInfo.class) {
                if (instance == null) {
                    instance = new RePlayStudyRecordInfo();
                }
            }
        }
        return instance;
    }


    public void setCware(Cware cware) {
        this.cware = cware;
    }

    public void setEduSubjectID(String eduSubjectID) {
        this.eduSubjectID = eduSubjectID;
    }

    public void setSubject(CourseSubject subject) {
        this.subject = subject;
    }

    public void setVideo(Video video) {
        this.video = video;
    }
}
