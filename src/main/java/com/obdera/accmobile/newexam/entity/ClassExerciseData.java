package com.obdera.accmobile.newexam.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The exam centers (整卷练习 groups) of a subject as the center API returns them; code 1 is success.
 */
public class ClassExerciseData implements Serializable {

    private int code;

    public int getCode() {
        return code;
    }

    private List<CenterListBean> centerList;

    public List<CenterListBean> getCenterList() {
        return centerList;
    }

    /**
     * One exam center: its id and name.
     */
    public static class CenterListBean implements Serializable {

        private int centerID;

        public int getCenterID() {
            return centerID;
        }

        private String centerName;

        public String getCenterName() {
            return centerName;
        }
    }
}
