/*
 * Describes a subject tab bar response as a BaseBean whose payload is a list of
 * FeedsTabCourseInfoItem. Each item carries an int subject id, a plain subject name, a
 * selected-state subject name and an int type. The ints read 0 until set.
 */
package com.obdera.accmobile.home.entity;

import com.obdera.accmobile.app.entity.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 类 名 称：FeedsTabCourseInfo
 * 功     能 ：科目TabBar
 */

public class FeedsTabCourseInfo extends BaseBean<List<FeedsTabCourseInfo.FeedsTabCourseInfoItem>>{

    /**
     * Static and Serializable, so an item can be built or serialised on its own, apart from any
     * outer response.
     */
    public static class FeedsTabCourseInfoItem implements Serializable{
        private int eduSubjectId;
        private String eduSubjectName;
        private String selEduSubjectName;
        private int type;

        public int getEduSubjectId() {
            return eduSubjectId;
        }

        public String getEduSubjectName() {
            return eduSubjectName;
        }

        public String getSelEduSubjectName() {
            return selEduSubjectName;
        }

        public int getType() {
            return type;
        }

        public void setEduSubjectId(int eduSubjectId) {
            this.eduSubjectId = eduSubjectId;
        }

        public void setEduSubjectName(String eduSubjectName) {
            this.eduSubjectName = eduSubjectName;
        }

        public void setSelEduSubjectName(String selEduSubjectName) {
            this.selEduSubjectName = selEduSubjectName;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
